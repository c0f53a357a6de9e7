// Stand-in for Minecraft 1.21.1 (Mojang names): render state switches; nothing is drawn, so these do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}
    public static void enableBlend() {}
    public static void disableBlend() {}
}
