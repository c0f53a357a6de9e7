// Stand-in for Minecraft 1.21.1 (Mojang names): a kind of world-generation feature (no generation runs).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/**
 * Holds only a name for toString; Minecraft's abstract Feature is built from a codec and has a
 * place method that sets blocks.
 */
public class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> ORE = new Feature<>("ore");
    public static final Feature<OreConfiguration> SCATTERED_ORE = new Feature<>("scattered_ore");

    private final String name;

    protected Feature(String name) { this.name = name; }

    @Override public String toString() { return "Feature[" + name + "]"; }
}
