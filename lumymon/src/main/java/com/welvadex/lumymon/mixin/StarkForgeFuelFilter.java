/*
 * Makes Stark Forge block entities accept only a lava bucket as fuel by overriding the burn
 * duration that furnace logic looks up; other furnaces keep vanilla fuel values.
 */
package com.welvadex.lumymon.mixin;

import com.welvadex.lumymon.block.entity.custom.StarkForgeEntity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractFurnaceBlockEntity.class)
public class StarkForgeFuelFilter {

    @Inject(method = "getBurnDuration", at = @At("HEAD"), cancellable = true)
    private void lumymon$onlyLavaInStarkForge(ItemStack fuel, CallbackInfoReturnable<Integer> cir) {
        // The cast to Object is needed because the mixin class itself is unrelated to
        // StarkForgeEntity at compile time.
        if ((Object) this instanceof StarkForgeEntity) {
            if (!fuel.is(Items.LAVA_BUCKET)) {
                // Setting the value cancels the vanilla lookup, so coal burns for 0 ticks here,
                // while a lava bucket falls through to its normal duration.
                cir.setReturnValue(0);
            }
        }
    }
}
