// Stand-in for Cobblemon: Cobblemon's entity types (registered by Cobblemon.initialize()).
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class CobblemonEntities {
    /**
     * Every Pokémon gets a fixed 0.6 by 0.6 box here; Cobblemon sizes each by species.
     */
    public static final EntityType<PokemonEntity> POKEMON =
            EntityType.Builder.<PokemonEntity>of((type, level) -> new PokemonEntity(type, level), MobCategory.CREATURE).sized(0.6f, 0.6f).build("pokemon");

    private CobblemonEntities() {
    }

    static void register() {
        Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("cobblemon", "pokemon"), POKEMON);
    }
}
