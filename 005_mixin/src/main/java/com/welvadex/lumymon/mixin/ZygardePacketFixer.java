package com.welvadex.lumymon.mixin;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9136;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9136.class)
public class ZygardePacketFixer {

    // Discards any bytes left unread in the buffer after decoding
    @Inject(method = "decode(Ljava/lang/Object;)Ljava/lang/Object;", at = @At("TAIL"))
    private void lumymon$finalSanitization(Object bufferObj, CallbackInfoReturnable<Object> cir) {
        if (bufferObj instanceof ByteBuf buf) {
            int remaining = buf.readableBytes();
            if (remaining > 0) {
                // Runs at TAIL, so any bytes the decoder left behind are consumed and the buffer
                // ends fully read.
                buf.skipBytes(remaining);
            }
        }
    }
}
