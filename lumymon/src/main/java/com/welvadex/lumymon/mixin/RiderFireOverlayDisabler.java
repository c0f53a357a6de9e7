/*
 * Suppresses the first-person fire overlay while the local player rides a Pokémon entity whose
 * primary or secondary type is Fire; in every other case renderFire runs as usual.
 */
package com.welvadex.lumymon.mixin;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ScreenEffectRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into ScreenEffectRenderer; the injected handler runs before renderFire and can cancel it for the
 * current frame.
 */
@Mixin(ScreenEffectRenderer.class)
public class RiderFireOverlayDisabler {

    @Inject(method = "renderFire(Lnet/minecraft/client/Minecraft;Lcom/mojang/blaze3d/vertex/PoseStack;)V", at = @At("HEAD"), cancellable = true)
    private static void hideFireWhenRidingFireType(Minecraft client, PoseStack matrices, CallbackInfo ci) {
        // Returns early, leaving the overlay drawn, when there is no local player or the vehicle
        // is not a PokemonEntity; the pattern binding supplies pokemonEntity below.
        if (client.player == null || !(client.player.getVehicle() instanceof PokemonEntity pokemonEntity)) return;

        Pokemon pokemon = pokemonEntity.getPokemon();
        String primaryType = pokemon.getPrimaryType().getName().toLowerCase();
        // A null secondary type is replaced here so the comparison below cannot throw, leaving the
        // primary type to decide alone.
        String secondaryType = pokemon.getSecondaryType() != null ? pokemon.getSecondaryType().getName().toLowerCase() : "";

        if (primaryType.equals("fire") || secondaryType.equals("fire")) {
            ci.cancel();
        }
    }
}
