/*
 * An item type whose stacks always show the enchantment glint, ignoring the stack's own data.
 */
package com.welvadex.lumymon.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ShinyItem extends Item {
    public ShinyItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // The stack argument is never read, so even unenchanted stacks glow.
        return true;
    }
}
