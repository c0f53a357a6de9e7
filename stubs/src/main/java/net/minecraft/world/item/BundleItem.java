// Stand-in for Minecraft 1.21.1 (Mojang names): the bundle, which takes items in and gives them back on right-click in a menu.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.component.BundleContents;

public class BundleItem extends Item {
    public BundleItem(Properties properties) {
        super(properties.component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    }

    /** Carried bundle right-clicked on a slot: takes the slot's stack in, or puts the last stored stack into the slot. */
    @Override
    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
        // Unlike the game, a stack of several bundles is not refused, and no sounds play.
        if (action != ClickAction.SECONDARY) return false;
        BundleContents contents = stack.get(DataComponents.BUNDLE_CONTENTS);
        if (contents == null) return false;
        List<ItemStack> items = new ArrayList<>(contents.items());
        ItemStack inSlot = slot.getItem();
        if (inSlot.isEmpty()) {
            if (!items.isEmpty()) {
                ItemStack out = items.remove(0);
                ItemStack rest = slot.safeInsert(out);
                if (!rest.isEmpty()) items.add(0, rest);
            }
        } else if (inSlot.getItem().canFitInsideContainerItems()) {
            int room = BundleContents.MAX_WEIGHT - new BundleContents(items).weight();
            int fits = Math.min(inSlot.getCount(), room / BundleContents.weightOf(inSlot));
            if (fits > 0) insert(items, slot.safeTake(inSlot.getCount(), fits, player));
        }
        stack.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(items));
        return true;
    }

    /** A stack right-clicked onto the bundle's slot: stores it, or with an empty cursor takes one stored stack out. */
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action == ClickAction.SECONDARY && slot.allowModification(player)) {
            BundleContents contents = stack.get(DataComponents.BUNDLE_CONTENTS);
            if (contents == null) return false;
            List<ItemStack> items = new ArrayList<>(contents.items());
            if (other.isEmpty()) {
                if (!items.isEmpty()) access.set(items.remove(0));
            } else if (other.getItem().canFitInsideContainerItems()) {
                int room = BundleContents.MAX_WEIGHT - new BundleContents(items).weight();
                int fits = Math.min(other.getCount(), room / BundleContents.weightOf(other));
                if (fits > 0) insert(items, other.split(fits));
            }
            stack.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(items));
            return true;
        }
        return false;
    }

    private static void insert(List<ItemStack> items, ItemStack stack) {
        for (ItemStack s : items) {
            // A matching stack grows in place, while the game moves it to the front, so the next
            // stack taken out can differ.
            if (ItemStack.isSameItemSameComponents(s, stack)) {
                s.grow(stack.getCount());
                return;
            }
        }
        items.add(0, stack);
    }
}
