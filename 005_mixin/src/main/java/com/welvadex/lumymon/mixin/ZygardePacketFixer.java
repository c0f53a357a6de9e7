package com.welvadex.lumymon.mixin;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9136;
import net.minecraft.class_9139;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9136.class)
public class ZygardePacketFixer {

    // Dispatched bodies being decoded on this thread; a nested decode is a field of a larger packet
    @Unique
    private static final ThreadLocal<int[]> lumymon$bodiesDecoding = ThreadLocal.withInitial(() -> new int[1]);

    @Redirect(method = "decode(Ljava/lang/Object;)Ljava/lang/Object;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9139;decode(Ljava/lang/Object;)Ljava/lang/Object;"))
    private Object lumymon$decodeBody(class_9139<Object, Object> serializer, Object buffer) {
        int[] depth = lumymon$bodiesDecoding.get();
        depth[0]++;
        try {
            return serializer.decode(buffer);
        } finally {
            depth[0]--;
        }
    }

    // Discards any bytes left unread in the buffer after decoding a whole packet
    @Inject(method = "decode(Ljava/lang/Object;)Ljava/lang/Object;", at = @At("TAIL"))
    private void lumymon$finalSanitization(Object bufferObj, CallbackInfoReturnable<Object> cir) {
        if (bufferObj instanceof ByteBuf buf && lumymon$bodiesDecoding.get()[0] == 0) {
            int remaining = buf.readableBytes();
            if (remaining > 0) {
                // Runs at TAIL, so any bytes the decoder left behind are consumed and the buffer
                // ends fully read; a decode nested in another packet leaves later fields' bytes.
                buf.skipBytes(remaining);
            }
        }
    }
}
