// Stand-in for Minecraft 1.21.1 (Mojang names): a set of enabled feature flags.
package net.minecraft.world.flag;

import java.util.Set;

/**
 * Keeps flag names in an immutable string set, whereas the game packs flags as bits of a long.
 */
public final class FeatureFlagSet {
    private final Set<String> flags;

    public FeatureFlagSet(Set<String> flags) { this.flags = Set.copyOf(flags); }

    public static FeatureFlagSet of(String... flags) { return new FeatureFlagSet(Set.of(flags)); }

    public boolean contains(String flag) { return flags.contains(flag); }
    public Set<String> names() { return flags; }

    @Override public boolean equals(Object o) { return o instanceof FeatureFlagSet f && f.flags.equals(flags); }
    @Override public int hashCode() { return flags.hashCode(); }
    @Override public String toString() { return "FeatureFlagSet" + flags; }
}
