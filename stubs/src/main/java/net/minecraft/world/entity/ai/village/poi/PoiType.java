// Stand-in for Minecraft 1.21.1 (Mojang names): a point-of-interest type (the block states that count as it).
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;
import net.minecraft.world.level.block.state.BlockState;

public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
    public PoiType {
        matchingStates = Set.copyOf(matchingStates);
    }

    public boolean is(BlockState state) { return matchingStates.contains(state); }
}
