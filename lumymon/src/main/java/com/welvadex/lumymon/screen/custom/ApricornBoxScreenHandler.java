/*
 * Builds the menu for a 14-slot apricorn box: fourteen filtered box slots first, then 27
 * main-inventory and 9 hotbar slots, so menu indices 0-13 are the box and 14-49 are the player's.
 * One player-inventory index can be locked. That slot refuses placing and taking, and the pick-all
 * and shift-click overrides also skip it. The box container is told when the menu opens and again
 * when it is removed.
 */
package com.welvadex.lumymon.screen.custom;

import com.welvadex.lumymon.item.ApricornItems;
import com.welvadex.lumymon.screen.ModScreenHandlers;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ApricornBoxScreenHandler extends AbstractContainerMenu {
    /**
     * Backing box storage; its own stillValid decides whether the menu stays open.
     */
    private final Container inventory;
    // Player inventory slot that can't be moved; -1 for none
    private final int lockedSlotIndex;

    /**
     * Y of the first box row; the second row uses 61, which is 19 pixels lower rather than one
     * SLOT_SIZE.
     */
    private static final int APRICORN_BOX_Y_START = 42;
    private static final int VERTICAL_GAP_BOX_TO_PLAYER = 6;
    private static final int SLOT_SIZE = 18;
    private static final int PLAYER_INVENTORY_OFFSET = -1;

    // --- CONSTRUCTORS ---
    public ApricornBoxScreenHandler(int syncId, Inventory playerInventory) {
        // A fresh 14-slot SimpleContainer passes the size check below, and -1 means no slot is
        // locked.
        this(syncId, playerInventory, new SimpleContainer(14), -1);
    }

    public ApricornBoxScreenHandler(int syncId, Inventory playerInventory, Container inventory) {
        this(syncId, playerInventory, inventory, -1); // Default -1 (no lock)
    }

    // Full Constructor
    public ApricornBoxScreenHandler(int syncId, Inventory playerInventory, Container inventory, int lockedSlotIndex) {
        super(ModScreenHandlers.APRICORN_BOX_SCREEN_HANDLER, syncId);
        // Throws if the container has fewer than 14 slots, because the loops below index box slots
        // 0 to 13.
        checkContainerSize(inventory, 14);
        this.inventory = inventory;
        this.lockedSlotIndex = lockedSlotIndex;
        // Paired with stopOpen in removed().
        inventory.startOpen(playerInventory.player);

        // --- CONTAINER SLOTS ---
        int APRICORN_ROW_2_Y = 61;
        for (int col = 0; col < 7; ++col) {
            // First row holds box indices 0-6 at x = 26 + col * 18; for example, col 6 lands at x
            // 134.
            this.addSlot(new ApricornFilteredSlot(inventory, col, 26 + col * SLOT_SIZE, APRICORN_BOX_Y_START));
        }
        for (int col = 0; col < 7; ++col) {
            this.addSlot(new ApricornFilteredSlot(inventory, 7 + col, 26 + col * SLOT_SIZE, APRICORN_ROW_2_Y));
        }

        // --- PLAYER SLOTS (Main Inventory) ---
        int playerInvY = 84;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Maps to player inventory indices 9-35, since 0-8 are the hotbar; for example,
                // row 2, col 8 gives 8 + 18 + 9 = 35. lockedSlotIndex is compared in this
                // inventory index space, not in the menu's slot numbering.
                int slotIndex = col + row * 9 + 9;
                // Check if this slot is the locked one
                if (lockedSlotIndex != -1 && slotIndex == lockedSlotIndex) {
                    this.addSlot(new PlayerLockedSlot(playerInventory, slotIndex, 8 + col * SLOT_SIZE, playerInvY + row * SLOT_SIZE));
                } else {
                    this.addSlot(new Slot(playerInventory, slotIndex, 8 + col * SLOT_SIZE, playerInvY + row * SLOT_SIZE));
                }
            }
        }

        // --- PLAYER HOTBAR ---
        for (int col = 0; col < 9; ++col) {
            int slotIndex = col; // Hotbar index
            if (lockedSlotIndex != -1 && slotIndex == lockedSlotIndex) {
                // The hotbar sits 58 pixels below the first main row, at y 142.
                this.addSlot(new PlayerLockedSlot(playerInventory, slotIndex, 8 + col * SLOT_SIZE, playerInvY + 58));
            } else {
                this.addSlot(new Slot(playerInventory, slotIndex, 8 + col * SLOT_SIZE, playerInvY + 58));
            }
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return this.inventory.stillValid(player);
    }

    // --- PREVENT DOUBLE CLICK "PICK ALL" ---
    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        // The instanceof check stops box slots that share the same container index from matching
        // the lock, so a double-click gather never pulls from the locked player slot.
        if (lockedSlotIndex >= 0 && slot.container instanceof Inventory && slot.getContainerSlot() == lockedSlotIndex) {
            return false;
        }
        return super.canTakeItemForPickAll(stack, slot);
    }

    // --- THE SHIFT-CLICK LOGIC ---
    @Override
    public ItemStack quickMoveStack(Player player, int invSlot) {
        ItemStack newStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(invSlot);
        if (slot != null && slot.hasItem()) {
            ItemStack originalStack = slot.getItem();
            // The copy is what is returned on success, so the caller sees the stack as it was
            // before the move.
            newStack = originalStack.copy();

            // Block shift-clicking FROM the locked slot completely
            if (lockedSlotIndex >= 0 && slot.container instanceof Inventory && slot.getContainerSlot() == lockedSlotIndex) {
                // Checked after the copy but before any move, so nothing leaves the locked slot.
                return ItemStack.EMPTY;
            }

            // Container -> Player
            if (invSlot < 14) {
                // From a box slot, the stack moves into menu slots 14-49, searched from the end,
                // so the hotbar fills before the main inventory.
                if (!this.moveItemStackTo(originalStack, 14, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            }
            // Player -> Container, only if the slot allows taking the item
            else if (slot.mayPickup(player) && !this.moveItemStackTo(originalStack, 0, 14, false)) {
                return ItemStack.EMPTY;
            }

            if (originalStack.isEmpty()) {
                // Empties the slot when the whole stack moved; otherwise setChanged marks the
                // partly moved source.
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return newStack;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.inventory.stopOpen(player);
    }

    // --- HELPER CLASSES ---

    // Player slot that can't be picked up from or placed into
    private class PlayerLockedSlot extends Slot {
        /**
         * Both mayPlace and mayPickup return false, so clicks cannot change this slot.
         */
        public PlayerLockedSlot(Container inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }
        @Override
        public boolean mayPlace(ItemStack stack) { return false; }
        @Override
        public boolean mayPickup(Player playerIn) { return false; }
    }

    /**
     * Box slot that accepts only stacks ApricornItems.isValidItem allows; taking items out is not
     * restricted.
     */
    private static class ApricornFilteredSlot extends Slot {
        public ApricornFilteredSlot(Container inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }
        @Override
        public boolean mayPlace(ItemStack stack) {
            return ApricornItems.isValidItem(stack);
        }
    }
}
