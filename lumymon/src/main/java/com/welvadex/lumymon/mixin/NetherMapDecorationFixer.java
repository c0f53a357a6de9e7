/*
 * After MapItemSavedData.addDecoration returns, in the Nether only, this replaces the decoration
 * just stored under the given key with a copy whose rotation byte is recomputed from the rotation
 * argument in degrees. Type, x and y come from the stored record, and the text comes from the
 * method's text argument.
 */
package com.welvadex.lumymon.mixin;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MapItemSavedData.class)
public abstract class NetherMapDecorationFixer {
    /**
     * The map's decorations keyed by decoration key; this code reads the entry and then overwrites
     * it in place.
     */
    @Shadow @Final Map<String, MapDecoration> decorations;
    @Shadow @Final public ResourceKey<Level> dimension;

    /**
     * RETURN injects before every return point, so this runs only once the original method has
     * finished storing, or skipping, the decoration.
     */
    @Inject(
            method = "addDecoration(Lnet/minecraft/core/Holder;Lnet/minecraft/world/level/LevelAccessor;Ljava/lang/String;DDDLnet/minecraft/network/chat/Component;)V",
            at = @At("RETURN")
    )
    private void lumymon$fixRotationOnReturn(Holder<MapDecorationType> type, LevelAccessor world, String key, double x, double z, double rotation, Component text, CallbackInfo ci) {
        // Maps of every other dimension keep the decoration exactly as stored.
        if (this.dimension != Level.NETHER) return;

        // Check if the decoration was added to this map
        if (this.decorations.containsKey(key)) {
            MapDecoration messyDecoration = this.decorations.get(key);

            // Offset the rotation by 8 degrees away from zero before it is truncated to a step.
            double adjustedRotation = rotation + (rotation < 0 ? -8.0 : 8.0);

            // Convert degrees into the 16-step rotation byte.
            byte correctRotationByte = (byte) ((adjustedRotation * 16.0 / 360.0));

            // Example: 90 degrees becomes 98, and 98*16/360 ≈ 4.36 truncates to 4. For -90 the
            // value is -98, which truncates toward zero to -4. A null text gives an empty
            // Optional.
            MapDecoration fixedDecoration = new MapDecoration(
                    messyDecoration.type(),
                    messyDecoration.x(),
                    messyDecoration.y(),
                    correctRotationByte,
                    Optional.ofNullable(text)
            );

            // Overwrite the record with the corrected rotation.
            this.decorations.put(key, fixedDecoration);
        }
    }
}
