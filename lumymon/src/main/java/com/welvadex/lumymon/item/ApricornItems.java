/*
 * Decides whether an item stack is an apricorn item or the apricorn box by looking up the stack's
 * registry id and comparing it with fixed ids. Both checks reject empty stacks first, then resolve
 * the item through the built-in item registry, so a match depends only on namespace and path and
 * never on stack size or stack data.
 */
package com.welvadex.lumymon.item;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ApricornItems {
    public static final String LUMYMON_MOD_ID = "lumymon";
    public static final String COBBLEMON_MOD_ID = "cobblemon";
    
    /**
     * Matching is done by id, so isApricornBox works without a reference to the registered item
     * object.
     */
    public static final ResourceLocation APRICORN_BOX_ID = ResourceLocation.fromNamespaceAndPath(LUMYMON_MOD_ID, "apricorn_box");
    
    // Cobblemon items accepted as apricorn items
    private static final Set<ResourceLocation> VALID_ITEMS = Set.of(
        // Apricorns
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "red_apricorn"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "blue_apricorn"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "yellow_apricorn"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "green_apricorn"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "pink_apricorn"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "white_apricorn"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "black_apricorn"),
        
        // Apricorn Seeds
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "red_apricorn_seed"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "blue_apricorn_seed"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "yellow_apricorn_seed"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "green_apricorn_seed"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "pink_apricorn_seed"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "white_apricorn_seed"),
        ResourceLocation.fromNamespaceAndPath(COBBLEMON_MOD_ID, "black_apricorn_seed")
    );

    /**
     * Check if an item stack is a valid apricorn item
     */
    public static boolean isValidItem(ItemStack stack) {
        // An empty stack returns false before any registry lookup.
        if (stack.isEmpty()) return false;
        
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // The set holds fourteen cobblemon ids: seven apricorns and seven seeds. A match needs
        // both namespace and path to be equal, so cobblemon:red_apricorn passes but
        // lumymon:red_apricorn does not.
        return VALID_ITEMS.contains(id);
    }
    
    /**
     * Check if an item stack is an apricorn box
     */
    public static boolean isApricornBox(ItemStack stack) {
        if (stack.isEmpty()) return false;
        
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Calling equals on the constant means a null id gives false instead of an exception.
        return APRICORN_BOX_ID.equals(id);
    }
}
