/*
 * Registers a RaidCrystalOverlay instance as a HUD render callback when init is called.
 */
package com.welvadex.lumymon.compat;

import com.welvadex.lumymon.screen.client.RaidCrystalOverlay;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class RaidCompat {

    public static void init() {
        HudRenderCallback.EVENT.register(new RaidCrystalOverlay());
    }
}
