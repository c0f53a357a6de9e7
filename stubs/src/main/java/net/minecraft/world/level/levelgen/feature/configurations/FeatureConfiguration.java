// Stand-in for Minecraft 1.21.1 (Mojang names): the configuration of a feature.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {}
