/*
 * Builds the container menu for the map trader block: four block slots (map, key, modifier,
 * output), then 27 main-inventory slots and 9 hotbar slots, plus two synced integers. The server
 * passes the block entity and its data holder. The client reads a block position from the packet
 * buffer and starts from a blank two-value holder that syncing fills in. Shift-click routing in
 * quickMoveStack depends on this exact slot order, and the progress helpers read the synced values
 * for the screen.
 */
package com.welvadex.lumymon.screen.custom;

import com.welvadex.lumymon.block.entity.custom.MapTraderEntity;
import com.welvadex.lumymon.component.ModComponents;
import com.welvadex.lumymon.screen.ModScreenHandlers;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;

public class MapTraderScreenHandler extends AbstractContainerMenu {
    private final Container inventory;
    private final ContainerData propertyDelegate;
    public final MapTraderEntity blockEntity;
    public final Player player;

    /**
     * Menu indices 0 to 3 belong to the block, so the player's main inventory starts at index 4
     * and the hotbar at 31.
     */
    private static final int BLOCK_INVENTORY_SIZE = 4;

    public MapTraderScreenHandler(int syncId, Inventory playerInventory, BlockEntity blockEntity, ContainerData arrayPropertyDelegate) {
        super(ModScreenHandlers.MAP_TRADER_SCREEN_HANDLER, syncId);

        this.player = playerInventory.player;
        // The same object is cast both to MapTraderEntity and to Container, so the block entity
        // passed in must be both.
        this.blockEntity = (MapTraderEntity) blockEntity;
        this.inventory = (Container) blockEntity;
        this.propertyDelegate = arrayPropertyDelegate;

        // Registering the holder syncs both values to the client: index 0 is the current progress
        // and index 1 its maximum, as getScaledArrowProgress reads them.
        this.addDataSlots(arrayPropertyDelegate);
        // Map input accepts only plain maps, one item at a time.
        this.addSlot(new Slot(inventory, 0, 23, 34) {
            @Override public int getMaxStackSize() { return 1; }
            @Override public boolean mayPlace(ItemStack stack) { return stack.getItem() == Items.MAP; }
        });
        this.addSlot(new MapTraderKeySlot(inventory, 1, 45, 34, this.blockEntity, this.player));
        // Modifier slot accepts one item, and only one that carries the duplicate-finds component.
        this.addSlot(new Slot(inventory, 2, 67, 34) { @Override public int getMaxStackSize() { return 1; } @Override public boolean mayPlace(ItemStack stack) { return stack.has(ModComponents.DISALLOW_DUPLICATE_FINDS); } });
        // Output slot lets players take items but refuses every placement.
        this.addSlot(new Slot(inventory, 3, 123, 34) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }
            @Override public void onTake(Player player, ItemStack stack) { super.onTake(player, stack); }
        });
        this.addPlayerInventorySlots(playerInventory);
        this.addPlayerHotbarSlots(playerInventory);
    }

    public MapTraderScreenHandler(int syncId, Inventory playerInventory, BlockPos pos) {
        // On the client both synced values start at zero until the data slots receive updates.
        this(syncId, playerInventory, playerInventory.player.level().getBlockEntity(pos), new SimpleContainerData(2));
    }

    public MapTraderScreenHandler(int syncId, Inventory playerInventory, FriendlyByteBuf buf) {
        this(syncId, playerInventory, buf.readBlockPos());
    }

    @Override
    public void slotsChanged(Container inventory) { super.slotsChanged(inventory); }

    @Override
    public ItemStack quickMoveStack(Player player, int invSlot) {
        ItemStack newStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(invSlot);

        if (slot != null && slot.hasItem()) {
            ItemStack originalStack = slot.getItem();
            newStack = originalStack.copy();
            // With 40 slots in total, main inventory spans 4 to 30 and the hotbar 31 to 39.
            int playerInventoryStart = BLOCK_INVENTORY_SIZE;
            int playerHotbarStart = playerInventoryStart + 27;

            // The output is moved to the player range hotbar-first, then onQuickCraft receives both
            // the remaining stack and the original copy.
            if (invSlot == 3) {
                if (!this.moveItemStackTo(originalStack, playerInventoryStart, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
                slot.onQuickCraft(originalStack, newStack);
            } else if (invSlot >= playerInventoryStart) {
                boolean successfulBlockInsertion = false;
                // Insertion is tried in a fixed order: map slot, then modifier slot, then key
                // slot. A stack matching several tests lands in the first slot that accepts it.
                boolean isMap = originalStack.getItem() == Items.MAP;
                boolean isModifierCandidate = originalStack.has(ModComponents.DISALLOW_DUPLICATE_FINDS);
                boolean isKeyCandidate = originalStack.has(ModComponents.STRUCTURE_NAME);

                if (isMap && this.moveItemStackTo(originalStack, 0, 1, false)) { successfulBlockInsertion = true; }
                if (!successfulBlockInsertion && isModifierCandidate && this.moveItemStackTo(originalStack, 2, 3, false)) { successfulBlockInsertion = true; }
                if (!successfulBlockInsertion && isKeyCandidate && this.moveItemStackTo(originalStack, 1, 2, false)) { successfulBlockInsertion = true; }
                if (!successfulBlockInsertion) {
                    // If no block slot takes the stack, it moves between main inventory and hotbar
                    // instead.
                    if (invSlot < playerHotbarStart) {
                        if (!this.moveItemStackTo(originalStack, playerHotbarStart, this.slots.size(), false)) return ItemStack.EMPTY;
                    } else {
                        if (!this.moveItemStackTo(originalStack, playerInventoryStart, playerHotbarStart, false)) return ItemStack.EMPTY;
                    }
                }
            } else {
                // Items from input slots 0 to 2 go back to the player, filling from the end of the
                // hotbar first.
                if (!this.moveItemStackTo(originalStack, playerInventoryStart, this.slots.size(), true)) return ItemStack.EMPTY;
            }

            if (originalStack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
            // An unchanged count means nothing moved. Returning EMPTY stops the caller from
            // repeating the quick move.
            if (originalStack.getCount() == newStack.getCount()) return ItemStack.EMPTY;
            slot.onTake(player, originalStack);
        }
        return newStack;
    }

    @Override
    public boolean stillValid(Player player) {
        // A null block entity makes the menu invalid instead of failing on the container check.
        if (this.blockEntity == null) { return false; }
        return this.inventory.stillValid(player);
    }

    public boolean isCrafting() { return propertyDelegate.get(0) > 0; }

    public int getScaledArrowProgress() {
        int progress = this.propertyDelegate.get(0);
        int maxProgress = this.propertyDelegate.get(1);
        int arrowPixelSize = 24;
        // For example, progress 30 of 120 gives 30 * 24 / 120 = 6 pixels. A zero or negative
        // maximum yields 0 and avoids division by zero.
        return maxProgress <= 0 ? 0 : progress * arrowPixelSize / maxProgress;
    }

    private void addPlayerInventorySlots(Inventory playerInventory) {
        // The +9 skips player inventory indices 0 to 8, which are the hotbar, on an 18-pixel grid
        // starting at (8, 84).
        for (int row = 0; row < 3; ++row) { for (int col = 0; col < 9; ++col) { this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18)); } }
    }
    private void addPlayerHotbarSlots(Inventory playerInventory) {
        // Hotbar indices 0 to 8 sit in one row at y 142, below the main grid.
        for (int i = 0; i < 9; ++i) { this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142)); }
    }
}
