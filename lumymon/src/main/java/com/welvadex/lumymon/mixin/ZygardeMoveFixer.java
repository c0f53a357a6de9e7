package com.welvadex.lumymon.mixin;

import com.cobblemon.mod.common.api.moves.Move;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Pseudo with remap off lets this apply to a Kotlin companion class that may not be present at
 * load time.
 */
@Pseudo
@Mixin(targets = "com/cobblemon/mod/common/api/moves/Move$Companion", remap = false)
public class ZygardeMoveFixer {
    // Returns null instead of reading a move from an empty buffer
    @Inject(
            method = "loadFromBuffer(Lnet/minecraft/network/RegistryFriendlyByteBuf;)Lcom/cobblemon/mod/common/api/moves/Move;",
            at = @At("HEAD"),
            cancellable = true,
            require = 0 // Set to 0 so it doesn't fail if the target method is missing
    )
    private void lumymon$preventEmptyBufferCrash(RegistryFriendlyByteBuf buffer, CallbackInfoReturnable<Move> cir) {
        // A null or fully consumed buffer makes the load return null, so callers must handle a
        // missing move.
        if (buffer == null || buffer.readableBytes() < 1) {
            cir.setReturnValue(null);
        }
    }
}
