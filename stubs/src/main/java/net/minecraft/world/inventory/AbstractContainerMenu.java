// Stand-in for Minecraft 1.21.1 (Mojang names): a menu (screen handler): slots, synced data, clicks and shift-clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

/**
 * Holds a menu's slots, its synced int data (read as one flat index range across the added
 * ContainerData, in the order they were added) and the stack carried by the cursor, and applies
 * click actions to them, with moveItemStackTo as the shift-click helper that subclasses use.
 */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;

    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    @Nullable private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected static void checkContainerSize(Container container, int min) {
        int size = container.getContainerSize();
        if (size < min) throw new IllegalArgumentException("Container size " + size + " is smaller than expected " + min);
    }

    protected static void checkContainerDataCount(ContainerData data, int min) {
        int n = data.getCount();
        if (n < min) throw new IllegalArgumentException("Container data count " + n + " is smaller than expected " + min);
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }

    /** The synced ints, in the order their ContainerData were added. */
    public int getDataValue(int index) {
        for (ContainerData d : dataSlots) {
            if (index < d.getCount()) return d.get(index);
            index -= d.getCount();
        }
        throw new IndexOutOfBoundsException();
    }

    /** Host: how many synced ints the menu has. */
    public int getDataCount() {
        int n = 0;
        for (ContainerData d : dataSlots) n += d.getCount();
        return n;
    }

    /**
     * An index past the end is silently ignored here, while the game's lookup in its data slot
     * list throws.
     */
    public void setData(int index, int value) {
        for (ContainerData d : dataSlots) {
            if (index < d.getCount()) { d.set(index, value); return; }
            index -= d.getCount();
        }
    }

    public Slot getSlot(int index) { return slots.get(index); }

    public NonNullList<ItemStack> getItems() {
        NonNullList<ItemStack> items = NonNullList.create();
        for (Slot s : slots) items.add(s.getItem());
        return items;
    }

    public ItemStack getCarried() { return carried; }

    public void setCarried(ItemStack stack) { this.carried = stack; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) { return true; }

    public void slotsChanged(Container container) { broadcastChanges(); }

    /**
     * Empty body here; the game's version sends changed slots, the carried stack and data values
     * to the menu's listeners and the client.
     */
    public void broadcastChanges() {}

    /** Closing the menu: anything still carried goes back to the player (or is dropped). */
    public void removed(Player player) {
        if (player instanceof ServerPlayer && !carried.isEmpty()) {
            if (player.isAlive() && !player.isRemoved()) player.getInventory().placeItemBackInInventory(carried);
            else player.drop(carried, false);
            carried = ItemStack.EMPTY;
        }
    }

    /** Host method (what a click packet does): PICKUP (button 0/1), QUICK_MOVE and PICKUP_ALL. */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        // Only PICKUP, QUICK_MOVE and PICKUP_ALL act here; SWAP, CLONE, THROW and QUICK_CRAFT
        // clicks fall through and do nothing, unlike the game.
        ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
        if (type == ClickType.QUICK_MOVE) {
            if (slotId < 0) return;
            Slot slot = slots.get(slotId);
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
        } else if (type == ClickType.PICKUP) {
            if (slotId == SLOT_CLICKED_OUTSIDE) {
                if (!carried.isEmpty()) {
                    if (action == ClickAction.PRIMARY) { player.drop(carried, true); carried = ItemStack.EMPTY; }
                    else player.drop(carried.split(1), true);
                }
                return;
            }
            if (slotId < 0) return;
            Slot slot = slots.get(slotId);
            ItemStack inSlot = slot.getItem();
            if (carried.overrideStackedOnOther(slot, action, player)) return;
            if (inSlot.overrideOtherStackedOnMe(carried, slot, action, player, createCarriedSlotAccess())) return;
            if (inSlot.isEmpty()) {
                if (!carried.isEmpty()) {
                    int n = action == ClickAction.PRIMARY ? carried.getCount() : 1;
                    carried = slot.safeInsert(carried, n);
                }
            } else if (slot.mayPickup(player)) {
                if (carried.isEmpty()) {
                    int n = action == ClickAction.PRIMARY ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                    slot.tryRemove(n, Integer.MAX_VALUE, player).ifPresent(taken -> {
                        carried = taken;
                        slot.onTake(player, taken);
                    });
                } else if (slot.mayPlace(carried)) {
                    if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                        int n = action == ClickAction.PRIMARY ? carried.getCount() : 1;
                        carried = slot.safeInsert(carried, n);
                    } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                        ItemStack old = inSlot;
                        slot.setByPlayer(carried);
                        carried = old;
                    }
                } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                    slot.tryRemove(inSlot.getCount(), carried.getMaxStackSize() - carried.getCount(), player).ifPresent(taken -> {
                        carried.grow(taken.getCount());
                        slot.onTake(player, taken);
                    });
                }
            }
            slot.setChanged();
        } else if (type == ClickType.PICKUP_ALL && slotId >= 0) {
            Slot clickedSlot = slots.get(slotId);
            if (carried.isEmpty() || clickedSlot.hasItem() && clickedSlot.mayPickup(player)) return;
            // One forward pass over all slots here; the game makes two passes, leaving
            // already-full stacks for the second, and walks the slots backwards when the button is
            // not 0.
            for (Slot s : slots) {
                if (carried.getCount() >= carried.getMaxStackSize()) break;
                if (s.hasItem() && canItemQuickReplace(s, carried, true) && s.mayPickup(player) && canTakeItemForPickAll(carried, s)) {
                    ItemStack here = s.getItem();
                    ItemStack taken = s.safeTake(here.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
                    carried.grow(taken.getCount());
                }
            }
        }
    }

    private SlotAccess createCarriedSlotAccess() {
        return new SlotAccess() {
            @Override public boolean set(ItemStack stack) { carried = stack; return true; }
        };
    }

    public static boolean canItemQuickReplace(@Nullable Slot slot, ItemStack stack, boolean ignoreCount) {
        boolean empty = slot == null || !slot.hasItem();
        if (!empty && ItemStack.isSameItemSameComponents(stack, slot.getItem())) {
            return slot.getItem().getCount() + (ignoreCount ? 0 : stack.getCount()) <= stack.getMaxStackSize();
        }
        return empty;
    }

    /** Moves as much of the stack as fits into slots [start, end): first onto matching stacks, then into empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack here = slot.getItem();
                if (!here.isEmpty() && ItemStack.isSameItemSameComponents(stack, here)) {
                    int max = slot.getMaxStackSize(here);
                    int total = here.getCount() + stack.getCount();
                    if (total <= max) {
                        stack.setCount(0);
                        here.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (here.getCount() < max) {
                        stack.shrink(max - here.getCount());
                        here.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.isEmpty()) {
            for (int k = 0; k < end - start; k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    int max = slot.getMaxStackSize(stack);
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
