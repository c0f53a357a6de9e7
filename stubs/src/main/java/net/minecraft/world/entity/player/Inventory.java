// Stand-in for Minecraft 1.21.1 (Mojang names): a player's inventory: 36 main slots (0-8 hotbar), 4 armour, 1 offhand.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    public static final int INVENTORY_SIZE = 36;
    public static final int SELECTION_SIZE = 9;
    public static final int SLOT_OFFHAND = 40;
    public static final int NOT_FOUND_INDEX = -1;

    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }

    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < SELECTION_SIZE; }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return NOT_FOUND_INDEX;
    }

    private boolean hasRemainingSpaceForItem(ItemStack here, ItemStack stack) {
        return !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack) && here.isStackable() && here.getCount() < getMaxStackSize(here);
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getItem(selected), stack)) return selected;
        if (hasRemainingSpaceForItem(getItem(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < items.size(); i++) if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        return NOT_FOUND_INDEX;
    }

    /** Adds the whole stack if it fits (the stack shrinks by what was taken); true if anything moved in full. */
    public boolean add(ItemStack stack) { return add(NOT_FOUND_INDEX, stack); }

    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) return false;
        // Any damageable or unstackable stack goes whole into one free slot here; the game takes
        // this path only for damaged stacks and also sets the pop animation time.
        if (stack.isDamageableItem() || !stack.isStackable()) {
            if (slot == NOT_FOUND_INDEX) slot = getFreeSlot();
            if (slot >= 0) {
                items.set(slot, stack.copyAndClear());
                return true;
            }
            if (player.hasInfiniteMaterials()) {
                stack.setCount(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = stack.getCount();
            if (slot == NOT_FOUND_INDEX) stack.setCount(addResource(stack));
            else stack.setCount(addResource(slot, stack));
        } while (!stack.isEmpty() && stack.getCount() < before);
        if (stack.getCount() == before && player.hasInfiniteMaterials()) {
            stack.setCount(0);
            return true;
        }
        return stack.getCount() < before;
    }

    private int addResource(ItemStack stack) {
        int slot = getSlotWithRemainingSpace(stack);
        if (slot == NOT_FOUND_INDEX) slot = getFreeSlot();
        return slot == NOT_FOUND_INDEX ? stack.getCount() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int count = stack.getCount();
        ItemStack here = getItem(slot);
        if (here.isEmpty()) {
            here = stack.copyWithCount(0);
            setItem(slot, here);
        }
        int move = Math.min(count, getMaxStackSize(here) - here.getCount());
        if (move <= 0) return count;
        // Unlike the game, no pop animation time is set on the grown stack.
        here.grow(move);
        return count - move;
    }

    public void placeItemBackInInventory(ItemStack stack) { placeItemBackInInventory(stack, true); }

    /** Puts the stack in (selected slot first); whatever does not fit is dropped at the player. */
    public void placeItemBackInInventory(ItemStack stack, boolean sendPacket) {
        while (!stack.isEmpty()) {
            int slot = getSlotWithRemainingSpace(stack);
            if (slot == NOT_FOUND_INDEX) slot = getFreeSlot();
            if (slot == NOT_FOUND_INDEX) {
                player.drop(stack, false);
                break;
            }
            int move = stack.getMaxStackSize() - getItem(slot).getCount();
            // sendPacket is ignored here; when it is true the game sends the changed slot to a
            // server player's client.
            if (add(slot, stack.split(move))) continue;
        }
    }

    private NonNullList<ItemStack> compartmentFor(int[] slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot[0] < list.size()) return list;
            slot[0] -= list.size();
        }
        return null;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        int[] s = {slot};
        NonNullList<ItemStack> list = compartmentFor(s);
        return list != null && !list.get(s[0]).isEmpty() ? list.get(s[0]).split(amount) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        int[] s = {slot};
        NonNullList<ItemStack> list = compartmentFor(s);
        if (list == null || list.get(s[0]).isEmpty()) return ItemStack.EMPTY;
        ItemStack st = list.get(s[0]);
        list.set(s[0], ItemStack.EMPTY);
        return st;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        int[] s = {slot};
        NonNullList<ItemStack> list = compartmentFor(s);
        if (list != null) list.set(s[0], stack);
    }

    @Override
    public ItemStack getItem(int slot) {
        int[] s = {slot};
        NonNullList<ItemStack> list = compartmentFor(s);
        return list == null ? ItemStack.EMPTY : list.get(s[0]);
    }

    @Override public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }

    @Override
    public boolean isEmpty() {
        for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.isEmpty()) return false;
        return true;
    }

    public boolean contains(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack)) return true;
        return false;
    }

    /** Ticks each stack's item (inventoryTick), as the player's tick does. */
    public void tick() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack s = list.get(i);
                if (!s.isEmpty()) s.inventoryTick(player.level(), player, i, selected == i);
            }
        }
    }

    /**
     * Does nothing here, while the game increments a change counter.
     */
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return player.isAlive(); }

    @Override
    public void clearContent() { for (NonNullList<ItemStack> list : compartments) list.clear(); }

    @Override public Component getName() { return Component.translatable("container.inventory"); }

    public ListTag save(ListTag tag) {
        var registries = player.registryAccess();
        for (int i = 0; i < items.size(); i++) saveSlot(tag, items.get(i), i, registries);
        for (int i = 0; i < armor.size(); i++) saveSlot(tag, armor.get(i), 100 + i, registries);
        for (int i = 0; i < offhand.size(); i++) saveSlot(tag, offhand.get(i), 150 + i, registries);
        return tag;
    }

    private static void saveSlot(ListTag tag, ItemStack stack, int slot, net.minecraft.core.HolderLookup.Provider registries) {
        if (stack.isEmpty()) return;
        CompoundTag c = new CompoundTag();
        c.putByte("Slot", (byte) slot);
        tag.add(stack.save(registries, c));
    }

    public void load(ListTag tag) {
        clearContent();
        var registries = player.registryAccess();
        for (int i = 0; i < tag.size(); i++) {
            CompoundTag c = tag.getCompound(i);
            int slot = c.getByte("Slot") & 255;
            ItemStack stack = ItemStack.parse(registries, c).orElse(ItemStack.EMPTY);
            if (slot < items.size()) items.set(slot, stack);
            else if (slot >= 100 && slot < 100 + armor.size()) armor.set(slot - 100, stack);
            else if (slot >= 150 && slot < 150 + offhand.size()) offhand.set(slot - 150, stack);
        }
    }
}
