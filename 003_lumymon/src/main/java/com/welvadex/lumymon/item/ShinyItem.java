package com.welvadex.lumymon.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * An item that always shows the enchantment glint, whatever its components say.
 */
public class ShinyItem extends class_1792 {
    public ShinyItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // True for every stack, so the glint shows even on stacks without enchantments.
        return true;
    }
}
