// Stand-in for Cobblemon: Cobblemon's items and item components used here (registered by Cobblemon.initialize()).
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.item.PokemonItem;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class CobblemonItems {
    public static final PokemonItem POKEMON_MODEL = new PokemonItem(new Item.Properties().stacksTo(1));
    public static final DataComponentType<PokemonItem.PokemonItemComponent> POKEMON_ITEM_COMPONENT =
            DataComponentType.<PokemonItem.PokemonItemComponent>builder().build();

    private CobblemonItems() {
    }

    static void register() {
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.fromNamespaceAndPath("cobblemon", "pokemon_item"), POKEMON_ITEM_COMPONENT);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("cobblemon", "pokemon_model"), POKEMON_MODEL);
    }
}
