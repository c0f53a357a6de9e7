// Stand-in for Minecraft 1.21.1 (Mojang names): the furnace's fuel slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FurnaceFuelSlot extends Slot {
    private final AbstractFurnaceMenu menu;

    public FurnaceFuelSlot(AbstractFurnaceMenu menu, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.menu = menu;
    }

    @Override
    public boolean mayPlace(ItemStack stack) { return menu.isFuel(stack) || isBucket(stack); }

    @Override
    public int getMaxStackSize(ItemStack stack) { return isBucket(stack) ? 1 : super.getMaxStackSize(stack); }

    public static boolean isBucket(ItemStack stack) { return stack.is(Items.BUCKET); }
}
