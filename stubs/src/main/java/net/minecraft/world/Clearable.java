// Stand-in for Minecraft 1.21.1 (Mojang names): something whose contents can be cleared.
package net.minecraft.world;

public interface Clearable {
    void clearContent();
}
