// Stand-in for Cobblemon: a Pokémon in the world (entity type cobblemon:pokemon); it carries its Pokemon and
// saves it with the entity.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PokemonEntity extends LivingEntity {
    private Pokemon pokemon;

    public PokemonEntity(Level world, Pokemon pokemon) {
        this(CobblemonEntities.POKEMON, world, pokemon);
    }

    /** The entity type's factory (an entity loaded from a save gets its Pokémon from readAdditionalSaveData). */
    public PokemonEntity(EntityType<? extends PokemonEntity> type, Level world) {
        this(type, world, new Pokemon());
    }

    public PokemonEntity(EntityType<? extends PokemonEntity> type, Level world, Pokemon pokemon) {
        super(type, world);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("Pokemon", pokemon.saveToNBT(new CompoundTag()));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Pokemon")) pokemon = new Pokemon().loadFromNBT(tag.getCompound("Pokemon"));
    }

    @Override
    public String toString() {
        return "PokemonEntity[" + pokemon + " @ " + getX() + "," + getY() + "," + getZ() + "]";
    }
}
