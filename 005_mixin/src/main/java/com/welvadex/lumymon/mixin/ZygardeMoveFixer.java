/*
 * Guards Move.Companion.loadFromBuffer at its head: when the incoming buffer is null or has no
 * readable bytes, the call returns null at once instead of reading a move from it.
 */
package com.welvadex.lumymon.mixin;

import com.cobblemon.mod.common.api.moves.Move;

import net.minecraft.class_9129;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com/cobblemon/mod/common/api/moves/Move$Companion", remap = false)
public class ZygardeMoveFixer {

    // It forces the method to return null immediately if the buffer is missing or empty
    @Inject(method = "loadFromBuffer(Lnet/minecraft/class_9129;)Lcom/cobblemon/mod/common/api/moves/Move;", at = @At("HEAD"), cancellable = true, require = 0)
    private void lumymon$preventEmptyBufferCrash(class_9129 buffer, CallbackInfoReturnable<Move> cir) {
        if (buffer == null || buffer.readableBytes() < 1) {
            cir.setReturnValue(null);
        }
    }
}
