// Stand-in for Cobblemon: the item that displays a Pokémon (species + aspects kept in the
// cobblemon:pokemon_item component of the stack).
package com.cobblemon.mod.common.item;

import java.util.Set;

import org.joml.Vector4f;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.pokemon.Species;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PokemonItem extends Item {
    /** What a Pokémon-model stack shows: the species id, its aspects and an optional tint. */
    public record PokemonItemComponent(ResourceLocation species, Set<String> aspects, Vector4f tint) {
    }

    public PokemonItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack from(Species species, Set<String> aspects, int count, Vector4f tint) {
        ItemStack stack = new ItemStack(CobblemonItems.POKEMON_MODEL, count);
        stack.set(CobblemonItems.POKEMON_ITEM_COMPONENT, new PokemonItemComponent(species.getResourceIdentifier(), Set.copyOf(aspects), tint));
        return stack;
    }
}
