/*
 * Intercepts the blur step of Screen background rendering so InsufficientRamScreen and
 * WelcomeScreen draw their backgrounds unblurred, while every other screen still gets the usual
 * blur.
 */
package com.welvadex.lumymon.mixin;

import com.welvadex.lumymon.screen.client.InsufficientRamScreen;
import com.welvadex.lumymon.screen.client.WelcomeScreen;

import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * This is for the screens to remove their background blur.
 */
@Mixin(Screen.class)
public abstract class CustomScreenBlurDisabler {

    /**
     * Exposes renderBlurredBackground so the redirect below can still run it for screens that keep
     * their blur.
     */
    @Invoker("renderBlurredBackground")
    protected abstract void invokeApplyBlur(float vanillaDeltaTicks);

    @Redirect(
            method = "renderBackground(Lnet/minecraft/client/gui/GuiGraphics;IIF)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/Screen;renderBlurredBackground(F)V")
    )
    private void lumymon$redirectApplyBlur(Screen instance, float vanillaDeltaTicks) {
        if (instance instanceof InsufficientRamScreen) {
            return;
        }

        if (instance instanceof WelcomeScreen) {
            return;
        }

        // Any screen not matched above falls through to the normal blur call.
        this.invokeApplyBlur(vanillaDeltaTicks);
    }
}
