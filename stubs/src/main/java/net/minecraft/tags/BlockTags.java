// Stand-in for Minecraft 1.21.1 (Mojang names): vanilla block tag names (contents come from data/minecraft/tags/block/*.json).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Only four of the game's vanilla block tags are declared here.
 */
public final class BlockTags {
    public static final TagKey<Block> BEDS = create("beds");
    public static final TagKey<Block> TERRACOTTA = create("terracotta");
    public static final TagKey<Block> STONE_ORE_REPLACEABLES = create("stone_ore_replaceables");
    public static final TagKey<Block> DEEPSLATE_ORE_REPLACEABLES = create("deepslate_ore_replaceables");

    private BlockTags() {}

    private static TagKey<Block> create(String name) {
        return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name));
    }
}
