// Stand-in for Minecraft 1.21.1 (Mojang names): the game window (no real window: a handle and a size).
package com.mojang.blaze3d.platform;

public final class Window {
    private final long handle;
    private int width;
    private int height;
    /**
     * Fixed here; Minecraft sets it from the GUI scale option.
     */
    private double guiScale = 2.0;

    public Window(long handle, int width, int height) {
        this.handle = handle;
        this.width = width;
        this.height = height;
    }

    public long getWindow() { return handle; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getGuiScaledWidth() { return (int) Math.ceil(width / guiScale); }
    public int getGuiScaledHeight() { return (int) Math.ceil(height / guiScale); }
}
