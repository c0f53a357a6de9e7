/*
 * Silences sound from the raid crystal block entity's tick by replacing its level playSound call
 * with a method that does nothing.
 */
package com.welvadex.lumymon.mixin;

import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * This is to mute the tick sound of the Raid Crystal.
 */
@Mixin(value = RaidCrystalBlockEntity.class, remap = false)
public class RaidCrystalMuffler {

    /**
     * Each matching playSound call inside tick is routed here instead of to Level; the class
     * disables remapping because the target belongs to another mod, while this injector re-enables
     * it so the Minecraft names in the descriptors are resolved.
     */
    @Redirect(
            method = "tick(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;playSound(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/core/BlockPos;Lnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FF)V"),
            remap = true
    )
    private void lumymon$stopCrystalSound(
            Level instance,
            Player player,
            BlockPos pos,
            SoundEvent sound,
            SoundSource category,
            float volume,
            float pitch
    ) {
        // By keeping this empty, the sound is prevented from playing
    }
}
