/*
 * Wraps an inventory and world as recipe input; slot reads and the size come straight from the
 * inventory, and get is a second way to read the same slot.
 */
package com.welvadex.lumymon.recipe;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_9695;

public record MapTraderRecipeInput(class_1263 inventory, class_1937 world) implements class_9695 {

    @Override
    public class_1799 method_59984(int slot) {
        return inventory.method_5438(slot);
    }

    public class_1799 get(int index) {
        return inventory.method_5438(index);
    }

    @Override
    public int method_59983() {
        return inventory.method_5439();
    }
}
