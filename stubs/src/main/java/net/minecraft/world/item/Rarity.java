// Stand-in for Minecraft 1.21.1 (Mojang names): how rare an item is (colours its name).
package net.minecraft.world.item;

/**
 * These constants carry no text style here, unlike Minecraft, where each one styles the item name.
 */
public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC;
}
