// Stand-in for Minecraft 1.21.1 (Mojang names): something with a lower-case serialized name (enum block-state values, directions).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
