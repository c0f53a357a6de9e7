// Stand-in for Minecraft 1.21.1 (Mojang names): marks a block that can hold water (its WATERLOGGED property).
package net.minecraft.world.level.block;

/**
 * Unlike Minecraft's, no bucket fill or drain.
 */
public interface SimpleWaterloggedBlock {
}
