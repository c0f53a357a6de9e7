package com.welvadex.lumymon.mixin;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into class_4603; the injected handler runs before method_23070 and can cancel it for the
 * current frame.
 */
@Mixin(class_4603.class)
public class RiderFireOverlayDisabler {

    @Inject(method = "method_23070(Lnet/minecraft/class_310;Lnet/minecraft/class_4587;)V", at = @At("HEAD"), cancellable = true)
    private static void hideFireWhenRidingFireType(class_310 client, class_4587 matrices, CallbackInfo ci) {
        // Bails out when there is no player or the player's vehicle is not a PokemonEntity, so the
        // original method runs unchanged.
        if (client.field_1724 == null || !(client.field_1724.method_5854() instanceof PokemonEntity pokemonEntity)) return;

        Pokemon pokemon = pokemonEntity.getPokemon();
        String primaryType = pokemon.getPrimaryType().getName().toLowerCase();
        // A missing secondary type becomes an empty string, so the equals check below is false
        // instead of throwing.
        String secondaryType = pokemon.getSecondaryType() != null ? pokemon.getSecondaryType().getName().toLowerCase() : "";

        // Type names are lowercased first, so "Fire" or "FIRE" also match.
        if (primaryType.equals("fire") || secondaryType.equals("fire")) {
            ci.cancel();
        }
    }
}
