/*
 * Defines configured ore features for five custom ores and the keys that name them. Each ore pairs
 * a rule test, matching either one block or a block tag, with the ore's default state. bootstrap
 * wraps that single target in a scattered-ore configuration of size 1 and registers it under a
 * lumymon key. The keys are public so the placed-feature bootstrap can look these entries up,
 * which only works when this registry is filled first.
 */
package com.welvadex.lumymon.world;

import com.welvadex.lumymon.block.ModBlocks;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

public class ModConfiguredFeatures {

        /**
         * Keys are created eagerly at class load, each becoming lumymon:<name> in the
         * configured-feature registry. A name with characters invalid in a resource path makes
         * that class load fail.
         */
        public static final ResourceKey<ConfiguredFeature<?, ?>> DRAGON_ORE_KEY = registryKey("dragon_ore");
        public static final ResourceKey<ConfiguredFeature<?, ?>> ELECTRON_ORE_KEY = registryKey("electron_ore");
        public static final ResourceKey<ConfiguredFeature<?, ?>> ICE_ORE_KEY = registryKey("ice_ore");
        public static final ResourceKey<ConfiguredFeature<?, ?>> ROCK_ORE_KEY = registryKey("rock_ore");
        public static final ResourceKey<ConfiguredFeature<?, ?>> STEEL_ORE_KEY = registryKey("steel_ore");


        public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {

            // BlockMatchTest matches only that exact block, so dragon, electron and ice ore
            // replace nothing but sculk, sandstone or packed ice respectively.
            RuleTest sculkReplaceables = new BlockMatchTest(Blocks.SCULK);
            RuleTest sandReplaceables = new BlockMatchTest(Blocks.SANDSTONE);
            RuleTest iceReplaceables = new BlockMatchTest(Blocks.PACKED_ICE);
            // TagMatchTest accepts any block in the tag, so rock ore can replace every terracotta
            // colour and steel ore any block in the deepslate-ore-replaceables tag.
            RuleTest clayReplaceables = new TagMatchTest(BlockTags.TERRACOTTA);
            RuleTest steelReplaceables = new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES);

            // Each list holds a single target, so a placement attempt that meets a non-matching
            // block leaves that block untouched.
            List<OreConfiguration. TargetBlockState> overworldDragonOres = List.of(
                    OreConfiguration.target(sculkReplaceables, ModBlocks.DRAGON_ORE.defaultBlockState()));

            List<OreConfiguration. TargetBlockState> overworldElectronOres = List.of(
                    OreConfiguration.target(sandReplaceables, ModBlocks.ELECTRON_ORE.defaultBlockState()));

            List<OreConfiguration. TargetBlockState> overworldIceOres = List.of(
                    OreConfiguration.target(iceReplaceables, ModBlocks.ICE_ORE.defaultBlockState()));

            List<OreConfiguration. TargetBlockState> overworldRockOres = List.of(
                    OreConfiguration.target(clayReplaceables, ModBlocks.ROCK_ORE.defaultBlockState()));

            List<OreConfiguration. TargetBlockState> overworldSteelOres = List.of(
                    OreConfiguration.target(steelReplaceables, ModBlocks.STEEL_ORE.defaultBlockState()));

            // The scattered-ore feature picks its block count as nextInt(size + 1), so size 1
            // gives zero or one block per attempt. How many attempts are made and where comes from
            // the placed features keyed on these entries.
            register(context, DRAGON_ORE_KEY, Feature.SCATTERED_ORE, new OreConfiguration(overworldDragonOres, 1));
            register(context, ELECTRON_ORE_KEY, Feature.SCATTERED_ORE, new OreConfiguration(overworldElectronOres, 1));
            register(context, ICE_ORE_KEY, Feature.SCATTERED_ORE, new OreConfiguration(overworldIceOres, 1));
            register(context, ROCK_ORE_KEY, Feature.SCATTERED_ORE, new OreConfiguration(overworldRockOres, 1));
            register(context, STEEL_ORE_KEY, Feature.SCATTERED_ORE, new OreConfiguration(overworldSteelOres, 1));
        }

        public static ResourceKey<ConfiguredFeature<?, ?>> registryKey(String name) {
            return ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath("lumymon", name));
        }

        /**
         * The type parameters tie the configuration to the feature's own config type, so pairing
         * an OreConfiguration with a feature expecting another config fails to compile.
         */
        private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(BootstrapContext<ConfiguredFeature<?, ?>> context,
                                                                                             ResourceKey<ConfiguredFeature<?, ?>> key, F feature, FC configuration) {
            context.register(key, new ConfiguredFeature<>(feature, configuration));
        }
    }
