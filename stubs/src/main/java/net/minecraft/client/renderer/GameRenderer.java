// Stand-in for Minecraft 1.21.1 (Mojang names): the world/screen renderer; here only the menu blur pass, counted.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class GameRenderer {
    private final Minecraft minecraft;
    /** Number of blur passes run so far (a screen background blur each). */
    public int blurEffectsProcessed;

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public void processBlurEffect(float partialTick) { blurEffectsProcessed++; }
}
