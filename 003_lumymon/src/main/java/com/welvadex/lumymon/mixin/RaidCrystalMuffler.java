package com.welvadex.lumymon.mixin;

import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * This is to mute the tick sound of the Raid Crystal.
 */
@Mixin(value = RaidCrystalBlockEntity.class, remap = false)
public class RaidCrystalMuffler {

    /**
     * Redirects the play sound call inside the crystal's tick. remap is true here because the
     * target is a Minecraft method, while the mixin itself is not remapped.
     */
    @Redirect(
            method = "tick(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8396(Lnet/minecraft/class_1657;Lnet/minecraft/class_2338;Lnet/minecraft/class_3414;Lnet/minecraft/class_3419;FF)V"),
            remap = true
    )
    private void lumymon$stopCrystalSound(
            class_1937 instance,
            class_1657 player,
            class_2338 pos,
            class_3414 sound,
            class_3419 category,
            float volume,
            float pitch
    ) {
        // By keeping this empty, the sound is prevented from playing
    }
}
