// Stand-in for Cobblemon: the spawn action of a Pokémon spawn detail.
package com.cobblemon.mod.common.api.spawning.detail;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

public class PokemonSpawnAction extends SpawnAction<PokemonEntity> {
    public PokemonSpawnAction(PokemonSpawnDetail detail) {
        super(detail);
    }
}
