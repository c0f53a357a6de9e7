package com.welvadex.lumymon.mixin;

import com.welvadex.lumymon.block.entity.custom.StarkForgeEntity;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2609;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2609.class)
public class StarkForgeFuelFilter {

    @Inject(method = "getFuelTime", at = @At("HEAD"), cancellable = true)
    private void lumymon$onlyLavaInStarkForge(class_1799 fuel, CallbackInfoReturnable<Integer> cir) {
        // Cast to Object so the check compiles even though the mixin class is unrelated to
        // StarkForgeEntity.
        if ((Object) this instanceof StarkForgeEntity) {
            // Here any other stack gets fuel time 0; the accepted item keeps its usual time.
            if (!fuel.method_31574(class_1802.field_8187)) {
                cir.setReturnValue(0);
            }
        }
    }
}
