/*
 * Places the five configured ores in the world by wrapping each in a placed feature with its own
 * modifiers and vertical band. bootstrap resolves the configured features through the context
 * lookup, then pairs each holder with modifiers built by ModOrePlacement and an absolute uniform
 * height range. getOrThrow fails the bootstrap if the matching configured key was not registered.
 * The public placed keys are what biome modifications reference to add the ores to generation.
 */
package com.welvadex.lumymon.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class ModPlacedFeatures {

        public static final ResourceKey<PlacedFeature> DRAGON_ORE_PLACED_KEY = registryKey("dragon_ore_placed");
        public static final ResourceKey<PlacedFeature> ELECTRON_ORE_PLACED_KEY = registryKey("electron_ore_placed");
        public static final ResourceKey<PlacedFeature> ICE_ORE_PLACED_KEY = registryKey("ice_ore_placed");
        public static final ResourceKey<PlacedFeature> ROCK_ORE_PLACED_KEY = registryKey("rock_ore_placed");
        public static final ResourceKey<PlacedFeature> STEEL_ORE_PLACED_KEY = registryKey("steel_ore_placed");

        public static void bootstrap(BootstrapContext<PlacedFeature> context) {
            // The lookup yields holders rather than bare values, so each placed feature refers to
            // its configured entry by key.
            HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context. lookup(Registries. CONFIGURED_FEATURE);

            // HeightRangePlacement.uniform draws each attempt's Y evenly between the two absolute
            // anchors, inclusive, so dragon ore spans Y -60 to 0, with 30 passed as the count.
            register(context, DRAGON_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.DRAGON_ORE_KEY),
                    ModOrePlacement. modifiersWithCount(30,
                            HeightRangePlacement.uniform(VerticalAnchor.absolute(-60), VerticalAnchor.absolute(0))));
            // Electron ore is the only entry built with modifiersWithRarity rather than a count,
            // here given 1 and a band from Y 30 to 90.
            register(context, ELECTRON_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.ELECTRON_ORE_KEY),
                  ModOrePlacement.modifiersWithRarity(1,
                            HeightRangePlacement.uniform(VerticalAnchor. absolute(30), VerticalAnchor. absolute(90))));
            register(context, ICE_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.ICE_ORE_KEY),
                    ModOrePlacement.modifiersWithCount(3,
                            HeightRangePlacement. uniform(VerticalAnchor. absolute(65), VerticalAnchor. absolute(125))));
            register(context, ROCK_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.ROCK_ORE_KEY),
                    ModOrePlacement.modifiersWithCount(2,
                            HeightRangePlacement.uniform(VerticalAnchor. absolute(75), VerticalAnchor. absolute(135))));
            register(context, STEEL_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.STEEL_ORE_KEY),
                    ModOrePlacement.modifiersWithCount(1,
                            HeightRangePlacement.uniform(VerticalAnchor. absolute(-50), VerticalAnchor. absolute(10))));

        }

        public static ResourceKey<PlacedFeature> registryKey(String name) {
            return ResourceKey.create(Registries. PLACED_FEATURE, ResourceLocation. fromNamespaceAndPath("lumymon", name));
        }

        /**
         * List.copyOf gives the placed feature an unmodifiable list and throws on a null modifier,
         * so later changes to the caller's list cannot alter it.
         */
        private static void register(BootstrapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> configuration,
                                     List<PlacementModifier> modifiers) {
            context.register(key, new PlacedFeature(configuration, List. copyOf(modifiers)));
        }

        /**
         * Varargs form that wraps the modifiers with List.of, which likewise rejects nulls, and
         * passes them to the list overload.
         */
        private static<FC extends FeatureConfiguration, F extends Feature<FC>> void register(BootstrapContext<PlacedFeature> context,
                                                                                            ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> configuration, PlacementModifier... modifiers) {
            register(context, key, configuration, List.of(modifiers));
        }
    }
