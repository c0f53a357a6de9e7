// Stand-in for Minecraft 1.21.1 (Mojang names): marker for whatever owns a set of holders.
package net.minecraft.core;

public interface HolderOwner<T> {
}
