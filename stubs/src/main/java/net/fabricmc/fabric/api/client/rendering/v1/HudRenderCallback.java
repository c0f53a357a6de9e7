// Stand-in for Fabric API: draws on the HUD after the vanilla HUD (fired by Gui.render).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(HudRenderCallback.class,
            listeners -> (drawContext, tickCounter) -> {
                for (HudRenderCallback l : listeners) l.onHudRender(drawContext, tickCounter);
            });

    void onHudRender(GuiGraphics drawContext, DeltaTracker tickCounter);
}
