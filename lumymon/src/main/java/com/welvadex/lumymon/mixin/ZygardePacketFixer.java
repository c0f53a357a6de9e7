package com.welvadex.lumymon.mixin;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.IdDispatchCodec;
import net.minecraft.network.codec.StreamCodec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs after every id-dispatched packet decode, not only Cobblemon ones.
 */
@Mixin(IdDispatchCodec.class)
public class ZygardePacketFixer {
    /**
     * Dispatched bodies being decoded on this thread; a dispatch codec decoded inside another one
     * is a field of a larger packet, whose later fields are still in the buffer.
     */
    @Unique
    private static final ThreadLocal<int[]> lumymon$bodiesDecoding = ThreadLocal.withInitial(() -> new int[1]);

    @Redirect(method = "decode(Ljava/lang/Object;)Ljava/lang/Object;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/network/codec/StreamCodec;decode(Ljava/lang/Object;)Ljava/lang/Object;"))
    private Object lumymon$decodeBody(StreamCodec<Object, Object> serializer, Object buffer) {
        int[] depth = lumymon$bodiesDecoding.get();
        depth[0]++;
        try {
            return serializer.decode(buffer);
        } finally {
            depth[0]--;
        }
    }

    /**
     * At TAIL the decoded object is already built; leftover bytes of a whole packet are discarded
     * instead of reaching later readability checks.
     */
    @Inject(method = "decode(Ljava/lang/Object;)Ljava/lang/Object;", at = @At("TAIL"))
    private void lumymon$finalSanitization(Object bufferObj, CallbackInfoReturnable<Object> cir) {
        // Ensure we are actually looking at a Netty ByteBuf, decoded as a whole packet
        if (bufferObj instanceof ByteBuf buf && lumymon$bodiesDecoding.get()[0] == 0) {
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
