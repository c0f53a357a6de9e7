// Stand-in for Cobblemon: a species (name, id, types) — creates Pokémon of itself.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public final class Species {
    private final ResourceLocation resourceIdentifier;
    private final String name;
    private final ElementalType primaryType;
    private final ElementalType secondaryType;

    public Species(ResourceLocation resourceIdentifier, String name, ElementalType primaryType, ElementalType secondaryType) {
        this.resourceIdentifier = resourceIdentifier;
        this.name = name;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
    }

    /** The display name, e.g. "Heatran". */
    public String getName() {
        return name;
    }

    public ResourceLocation getResourceIdentifier() {
        return resourceIdentifier;
    }

    public MutableComponent getTranslatedName() {
        return Component.translatable("cobblemon.species." + resourceIdentifier.getPath() + ".name");
    }

    public ElementalType getPrimaryType() {
        return primaryType;
    }

    /** Null for single-type species. */
    public ElementalType getSecondaryType() {
        return secondaryType;
    }

    public Pokemon create(int level) {
        Pokemon pokemon = new Pokemon();
        pokemon.setSpecies(this);
        pokemon.setLevel(level);
        return pokemon;
    }

    @Override
    public String toString() {
        return resourceIdentifier.toString();
    }
}
