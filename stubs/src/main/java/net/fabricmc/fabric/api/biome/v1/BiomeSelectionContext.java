// Stand-in for Fabric API: what a biome selector is asked about one biome.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public interface BiomeSelectionContext {
    ResourceKey<Biome> getBiomeKey();

    static BiomeSelectionContext of(ResourceKey<Biome> key) {
        return () -> key;
    }
}
