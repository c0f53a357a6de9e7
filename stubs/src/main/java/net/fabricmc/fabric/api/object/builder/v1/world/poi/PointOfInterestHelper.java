// Stand-in for Fabric API: creates a point-of-interest type for blocks and registers it.
package net.fabricmc.fabric.api.object.builder.v1.world.poi;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class PointOfInterestHelper {
    private PointOfInterestHelper() {
    }

    public static PoiType register(ResourceLocation id, int ticketCount, int searchDistance, Block... blocks) {
        Set<BlockState> states = new HashSet<>();
        for (Block block : blocks) states.addAll(block.getStateDefinition().getPossibleStates());
        // Only adds the registry entry; Fabric API also maps each state to the type for PoiTypes
        // lookups.
        return Registry.register(BuiltInRegistries.POINT_OF_INTEREST_TYPE, id, new PoiType(Set.copyOf(states), ticketCount, searchDistance));
    }
}
