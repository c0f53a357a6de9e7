package com.welvadex.lumymon.world;

import java.util.List;

import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

/**
 * Placement lists for the ores: the count or rarity first, then a spread within the chunk, the
 * height range and the biome filter.
 */
public class ModOrePlacement {

    /**
     * Each of count attempts per chunk is moved to a random column in the chunk; the height
     * modifier then picks its y, and the biome filter drops positions outside the feature's
     * biomes.
     */
    public static List<PlacementModifier> modifiersWithCount(int count, PlacementModifier heightModifier) {
        return List.of(CountPlacement.of(count), InSquarePlacement.spread(), heightModifier, BiomeFilter.biome());
    }

    /**
     * One attempt on average every chance chunks, so 1 means one attempt in every chunk.
     */
    public static List<PlacementModifier> modifiersWithRarity(int chance, PlacementModifier heightModifier) {
        return List.of(RarityFilter.onAverageOnceEvery(chance), InSquarePlacement.spread(), heightModifier, BiomeFilter.biome());
    }
}
