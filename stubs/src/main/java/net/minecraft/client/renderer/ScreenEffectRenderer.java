// Stand-in for Minecraft 1.21.1 (Mojang names): overlays drawn over the view (fire when burning); records, draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;

public class ScreenEffectRenderer {
    /** Number of times the burning overlay was drawn. */
    public static int fireOverlaysRendered;

    public static void renderScreenEffect(Minecraft minecraft, PoseStack poseStack) {
        if (minecraft.player != null && !minecraft.player.isSpectator() && minecraft.player.isOnFire()) {
            renderFire(minecraft, poseStack);
        }
    }

    private static void renderFire(Minecraft minecraft, PoseStack poseStack) {
        poseStack.pushPose();
        fireOverlaysRendered++;
        poseStack.popPose();
    }
}
