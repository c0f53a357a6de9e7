package com.welvadex.lumymon.mixin;

import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks bundle clicks on crafting, ghost and result slots of Sophisticated screen handlers to prevent a dupe.
 */
@Mixin(BundleItem.class)
public class BundleDupeFixer {
    /**
     * Runs before the vanilla bundle click logic; returning false cancels the click so the bundle
     * cannot move items.
     */
    @Inject(method = "overrideOtherStackedOnMe(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/inventory/Slot;Lnet/minecraft/world/inventory/ClickAction;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/entity/SlotAccess;)Z", at = @At("HEAD"), cancellable = true)
    private void lumymon$preventSophisticatedBundleInteraction(
            ItemStack stack,
            ItemStack otherStack,
            Slot slot,
            ClickAction clickType,
            Player player,
            SlotAccess cursorStackReference,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // The current screen handler can be null, so the guard avoids a null dereference.
        if (player.containerMenu != null) {
            // Matching uses lowercased class names, so any handler whose class name contains
            // "sophisticated" is caught, whatever its package.
            String handlerName = player.containerMenu.getClass().getName().toLowerCase();
            String slotName = slot.getClass().getName().toLowerCase();
            if (handlerName.contains("sophisticated")) {
                // Only clicks of the SECONDARY type on crafting, ghost or result slots are
                // blocked; other slots and click types keep normal bundle behaviour.
                if ((slotName.contains("crafting") || slotName.contains("ghost") || slotName.contains("result"))
                        && clickType == ClickAction.SECONDARY) {
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
