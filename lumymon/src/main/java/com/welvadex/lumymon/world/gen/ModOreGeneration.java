/*
 * Hooks the placed ore features into biome generation through Fabric's biome modification API.
 * Each call selects biomes by key and adds one placed feature to the underground-ores decoration
 * step. An ore only appears where both the biome and its replaceable block occur; for example,
 * dragon ore needs sculk inside the deep dark.
 */
package com.welvadex.lumymon.world.gen;

import com.welvadex.lumymon.world.ModPlacedFeatures;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;

public class ModOreGeneration {
        public static void generateOres() {
            BiomeModifications.addFeature(BiomeSelectors.includeByKey(Biomes. DEEP_DARK),
                    GenerationStep.Decoration. UNDERGROUND_ORES, ModPlacedFeatures. DRAGON_ORE_PLACED_KEY);

            BiomeModifications.addFeature(BiomeSelectors.includeByKey(Biomes. DESERT),
                    GenerationStep.Decoration. UNDERGROUND_ORES, ModPlacedFeatures. ELECTRON_ORE_PLACED_KEY);

            // includeByKey with several keys matches a biome equal to any one of them.
            BiomeModifications.addFeature(BiomeSelectors.includeByKey(Biomes. ICE_SPIKES, Biomes.FROZEN_OCEAN, Biomes.FROZEN_PEAKS),
                        GenerationStep.Decoration. UNDERGROUND_ORES, ModPlacedFeatures. ICE_ORE_PLACED_KEY);

            BiomeModifications.addFeature(BiomeSelectors.includeByKey(Biomes.BADLANDS, Biomes.ERODED_BADLANDS, Biomes.WOODED_BADLANDS),
                    GenerationStep.Decoration. UNDERGROUND_ORES, ModPlacedFeatures.ROCK_ORE_PLACED_KEY);

            BiomeModifications.addFeature(BiomeSelectors.includeByKey(Biomes. DRIPSTONE_CAVES),
                    GenerationStep.Decoration. UNDERGROUND_ORES, ModPlacedFeatures.STEEL_ORE_PLACED_KEY);

            }
    }
