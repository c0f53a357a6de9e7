// Stand-in for Minecraft 1.21.1 (Mojang names): a block bone meal can grow.
package net.minecraft.world.level.block;

/**
 * Unlike Minecraft, this declares no bone meal methods.
 */
public interface BonemealableBlock {
}
