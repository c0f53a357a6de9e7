package com.welvadex.lumymon.mixin;

import com.mojang.serialization.Lifecycle;

import net.minecraft.class_5219;
import net.minecraft.class_7196;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * This is to disable the experimental world warnings.
 */
@Mixin(class_7196.class)
public abstract class DisableExperimentalWarning {

    /**
     * Every lifecycle read at this call is reported as stable, so the world is treated as not
     * experimental.
     */
    @Redirect(
            method = "method_57775(Lnet/minecraft/class_32$class_5143;Lnet/minecraft/class_6904;Lnet/minecraft/class_3283;Ljava/lang/Runnable;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5219;method_29588()Lcom/mojang/serialization/Lifecycle;")
    )
    private Lifecycle lumymon$alwaysReturnStableLifecycle(class_5219 saveProperties) {
        return Lifecycle.stable();
    }

    /**
     * Forces the boolean parameter at index 4 to true on entry, bypassing the warning screen
     * whatever the caller passed.
     */
    @ModifyVariable(
            method = "method_41892(Lnet/minecraft/class_310;Lnet/minecraft/class_525;Lcom/mojang/serialization/Lifecycle;Ljava/lang/Runnable;Z)V",
            at = @At("HEAD"),
            argsOnly = true,
            index = 4
    )
    private static boolean lumymon$forceBypassWarnings(boolean original) {
        return true;
    }
}
