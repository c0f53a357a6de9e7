// Stand-in for Cobblemon: the event streams mods subscribe to.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.events.cooking.PokeSnackSpawnPokemonEvent;
import com.cobblemon.mod.common.api.reactive.EventObservable;

public final class CobblemonEvents {
    private CobblemonEvents() {
    }

    public static final EventObservable<PokeSnackSpawnPokemonEvent.Pre> POKE_SNACK_SPAWN_POKEMON_PRE = new EventObservable<>();
}
