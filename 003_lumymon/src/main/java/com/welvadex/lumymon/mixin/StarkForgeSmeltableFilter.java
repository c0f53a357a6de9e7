package com.welvadex.lumymon.mixin;

import com.welvadex.lumymon.item.ModItems;

import net.minecraft.class_1720;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1720.class)
public class StarkForgeSmeltableFilter {

    @Inject(method = "isSmeltable", at = @At("HEAD"), cancellable = true)
    private void lumymon$markAsSmeltable(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // No type check here, so this cluster counts as smeltable for every instance of the target
        // class; other stacks keep the original result.
        if (stack.method_31574(ModItems.MAGMATIC_CLUSTER)) {
            cir.setReturnValue(true);
        }
    }
}
