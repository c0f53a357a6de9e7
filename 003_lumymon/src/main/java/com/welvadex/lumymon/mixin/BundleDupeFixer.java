package com.welvadex.lumymon.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_5536;
import net.minecraft.class_5537;
import net.minecraft.class_5630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks bundle clicks on crafting, ghost and result slots of Sophisticated screen handlers to prevent a dupe.
 */
@Mixin(class_5537.class)
public class BundleDupeFixer {
    /**
     * Runs before the vanilla bundle click logic; returning false cancels the click so the bundle
     * cannot move items.
     */
    @Inject(method = "method_31566(Lnet/minecraft/class_1799;Lnet/minecraft/class_1799;Lnet/minecraft/class_1735;Lnet/minecraft/class_5536;Lnet/minecraft/class_1657;Lnet/minecraft/class_5630;)Z", at = @At("HEAD"), cancellable = true)
    private void lumymon$preventSophisticatedBundleInteraction(
            class_1799 stack,
            class_1799 otherStack,
            class_1735 slot,
            class_5536 clickType,
            class_1657 player,
            class_5630 cursorStackReference,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // The current screen handler can be null, so the guard avoids a null dereference.
        if (player.field_7512 != null) {
            // Matching uses lowercased class names, so any handler whose class name contains
            // "sophisticated" is caught, whatever its package.
            String handlerName = player.field_7512.getClass().getName().toLowerCase();
            String slotName = slot.getClass().getName().toLowerCase();
            if (handlerName.contains("sophisticated")) {
                // Only clicks of the field_27014 type on crafting, ghost or result slots are
                // blocked; other slots and click types keep normal bundle behaviour.
                if ((slotName.contains("crafting") || slotName.contains("ghost") || slotName.contains("result"))
                        && clickType == class_5536.field_27014) {
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
