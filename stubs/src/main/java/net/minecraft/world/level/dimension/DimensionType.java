// Stand-in for Minecraft 1.21.1 (Mojang names): the type of a dimension (sky light, ceiling, beds, height).
package net.minecraft.world.level.dimension;

/**
 * Carries none of these settings here, unlike Minecraft's record.
 */
public record DimensionType() {}
