// Stand-in for Minecraft 1.21.1 (Mojang names): the in-game HUD; draws nothing itself, then Fabric's HUD callbacks run.
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;

public class Gui {
    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.options.hideGui) return;
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, deltaTracker);
    }
}
