// Stand-in for Minecraft 1.21.1 (Mojang names): read/write access to one stack slot (e.g. the cursor).
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    SlotAccess NULL = new SlotAccess() {
        @Override public boolean set(ItemStack stack) { return false; }
    };

    boolean set(ItemStack stack);
}
