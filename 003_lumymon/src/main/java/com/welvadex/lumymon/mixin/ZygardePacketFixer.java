package com.welvadex.lumymon.mixin;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.IdDispatchCodec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs after every id-dispatched packet decode, not only Cobblemon ones.
 */
@Mixin(IdDispatchCodec.class)
public class ZygardePacketFixer {
    /**
     * At TAIL the decoded object is already built; leftover bytes are discarded instead of
     * reaching later readability checks.
     */
    @Inject(method = "decode(Ljava/lang/Object;)Ljava/lang/Object;", at = @At("TAIL"))
    private void lumymon$finalSanitization(Object bufferObj, CallbackInfoReturnable<Object> cir) {
        // Ensure we are actually looking at a Netty ByteBuf
        if (bufferObj instanceof ByteBuf buf) {
            // Skipping exactly the readable count leaves readerIndex equal to writerIndex, so
            // nothing remains afterwards.
            int remaining = buf.readableBytes();
            if (remaining > 0) {
                // We manually skip the bytes to 'empty' the buffer.
                buf.skipBytes(remaining);
            }
        }
    }
}
