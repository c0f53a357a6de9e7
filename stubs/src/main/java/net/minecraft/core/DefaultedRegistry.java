// Stand-in for Minecraft 1.21.1 (Mojang names): a registry answering a default entry (e.g. air) for unknown ids.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
