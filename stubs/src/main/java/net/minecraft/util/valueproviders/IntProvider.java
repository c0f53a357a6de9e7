// Stand-in for Minecraft 1.21.1 (Mojang names): a source of ints (e.g. experience dropped by an ore).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int sample(RandomSource random);
}
