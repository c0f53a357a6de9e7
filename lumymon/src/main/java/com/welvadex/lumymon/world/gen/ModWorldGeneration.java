/*
 * Registers the resin decorator type in the built-in tree-decorator registry and then wires up ore
 * generation. It should be called once, during initialization, before registries freeze.
 */
package com.welvadex.lumymon.world.gen;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class ModWorldGeneration {
    public static final TreeDecoratorType<ResinTreeDecorator> RESIN_TREE_DECORATOR = new TreeDecoratorType<>(ResinTreeDecorator.CODEC);
    public static void generateModWorldGen() {
        Registry.register(BuiltInRegistries.TREE_DECORATOR_TYPE, ResourceLocation.fromNamespaceAndPath("minecraft", "resin_clump"), RESIN_TREE_DECORATOR);
        ModOreGeneration.generateOres();
    }
}
