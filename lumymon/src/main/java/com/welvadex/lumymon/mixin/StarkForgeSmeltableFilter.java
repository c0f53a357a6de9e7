/*
 * Makes every furnace menu report magmatic clusters as smeltable before the vanilla recipe check
 * runs; other stacks still go through the normal check.
 */
package com.welvadex.lumymon.mixin;

import com.welvadex.lumymon.item.ModItems;

import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractFurnaceMenu.class)
public class StarkForgeSmeltableFilter {

    @Inject(method = "canSmelt", at = @At("HEAD"), cancellable = true)
    private void lumymon$markAsSmeltable(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (stack.is(ModItems.MAGMATIC_CLUSTER)) {
            // Setting the return value cancels the rest of canSmelt, so no matching recipe is
            // needed for this item.
            cir.setReturnValue(true);
        }
    }
}
