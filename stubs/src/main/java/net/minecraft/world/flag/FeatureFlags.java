// Stand-in for Minecraft 1.21.1 (Mojang names): the known feature flag sets.
package net.minecraft.world.flag;

public class FeatureFlags {
    /**
     * Holds only vanilla here, unlike Minecraft's set of every flag.
     */
    public static final FeatureFlagSet VANILLA_SET = FeatureFlagSet.of("minecraft:vanilla");
    public static final FeatureFlagSet DEFAULT_FLAGS = VANILLA_SET;
}
