// Stand-in for Cobblemon: events around a Poké Snack spawning a Pokémon. Pre is fired before the spawn runs;
// cancelling it stops the spawn.
package com.cobblemon.mod.common.api.events.cooking;

import com.cobblemon.mod.common.api.events.Cancelable;
import com.cobblemon.mod.common.api.spawning.detail.SpawnAction;

public interface PokeSnackSpawnPokemonEvent {
    SpawnAction<?> getSpawnAction();

    final class Pre extends Cancelable implements PokeSnackSpawnPokemonEvent {
        private final SpawnAction<?> spawnAction;

        public Pre(SpawnAction<?> spawnAction) {
            this.spawnAction = spawnAction;
        }

        @Override
        public SpawnAction<?> getSpawnAction() {
            return spawnAction;
        }
    }
}
