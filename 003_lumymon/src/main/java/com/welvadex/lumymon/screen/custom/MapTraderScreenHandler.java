package com.welvadex.lumymon.screen.custom;

import com.welvadex.lumymon.block.entity.custom.MapTraderEntity;
import com.welvadex.lumymon.component.ModComponents;
import com.welvadex.lumymon.screen.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class MapTraderScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_3913 propertyDelegate;
    public final MapTraderEntity blockEntity;
    public final class_1657 player;

    /**
     * Block slots 0–3: map input, structure key, duplicate-find modifier, output. Player slots
     * follow at 4–30, then the hotbar at 31–39.
     */
    private static final int BLOCK_INVENTORY_SIZE = 4;

    public MapTraderScreenHandler(int syncId, class_1661 playerInventory, class_2586 blockEntity, class_3913 arrayPropertyDelegate) {
        super(ModScreenHandlers.MAP_TRADER_SCREEN_HANDLER, syncId);

        this.player = playerInventory.field_7546;
        this.blockEntity = (MapTraderEntity) blockEntity;
        this.inventory = (class_1263) blockEntity;
        this.propertyDelegate = arrayPropertyDelegate;

        // Two synced values: index 0 is progress and index 1 is max progress.
        this.method_17360(arrayPropertyDelegate);
        this.method_7621(new class_1735(inventory, 0, 23, 34) {
            @Override public int method_7675() { return 1; }
            @Override public boolean method_7680(class_1799 stack) { return stack.method_7909() == class_1802.field_8895; }
        });
        this.method_7621(new MapTraderKeySlot(inventory, 1, 45, 34, this.blockEntity, this.player));
        this.method_7621(new class_1735(inventory, 2, 67, 34) { @Override public int method_7675() { return 1; } @Override public boolean method_7680(class_1799 stack) { return stack.method_57826(ModComponents.DISALLOW_DUPLICATE_FINDS); } });
        this.method_7621(new class_1735(inventory, 3, 123, 34) {
            // The output slot can be taken from but never inserted into.
            @Override public boolean method_7680(class_1799 stack) { return false; }
            @Override public void method_7667(class_1657 player, class_1799 stack) { super.method_7667(player, stack); }
        });
        this.addPlayerInventorySlots(playerInventory);
        this.addPlayerHotbarSlots(playerInventory);
    }

    public MapTraderScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        // Looks up the block entity at pos in the player's own world. It is cast to
        // MapTraderEntity, so another block entity there fails the cast.
        this(syncId, playerInventory, playerInventory.field_7546.method_37908().method_8321(pos), new class_3919(2));
    }

    public MapTraderScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        this(syncId, playerInventory, buf.method_10811());
    }

    @Override
    public void method_7609(class_1263 inventory) { super.method_7609(inventory); }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);

        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            int blockInventoryEnd = BLOCK_INVENTORY_SIZE; // 4 slots
            int playerInventoryStart = blockInventoryEnd;
            int playerHotbarStart = playerInventoryStart + 27;

            // The output is moved to the player range hotbar-first, then method_7670 receives both
            // the remaining stack and the original copy.
            if (invSlot == 3) {
                if (!this.method_7616(originalStack, playerInventoryStart, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(originalStack, newStack);
            } else if (invSlot >= playerInventoryStart) {
                boolean successfulBlockInsertion = false;
                boolean isMap = originalStack.method_7909() == class_1802.field_8895;
                boolean isModifierCandidate = originalStack.method_57826(ModComponents.DISALLOW_DUPLICATE_FINDS);
                boolean isKeyCandidate = originalStack.method_57826(ModComponents.STRUCTURE_NAME);

                // The order of these tries matters. A stack that is both a modifier and a key
                // candidate lands in the modifier slot.
                if (isMap && this.method_7616(originalStack, 0, 1, false)) { successfulBlockInsertion = true; }
                if (!successfulBlockInsertion && isModifierCandidate && this.method_7616(originalStack, 2, 3, false)) { successfulBlockInsertion = true; }
                if (!successfulBlockInsertion && isKeyCandidate && this.method_7616(originalStack, 1, 2, false)) { successfulBlockInsertion = true; }
                if (!successfulBlockInsertion) {
                    // If no block slot takes the stack, it moves between the main inventory (4–30)
                    // and the hotbar (31–39).
                    if (invSlot < playerHotbarStart) {
                        if (!this.method_7616(originalStack, playerHotbarStart, this.field_7761.size(), false)) return class_1799.field_8037;
                    } else {
                        if (!this.method_7616(originalStack, playerInventoryStart, playerHotbarStart, false)) return class_1799.field_8037;
                    }
                }
            } else {
                if (!this.method_7616(originalStack, playerInventoryStart, this.field_7761.size(), true)) return class_1799.field_8037;
            }

            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            // If the count did not change, nothing moved. Returning empty ends the repeated
            // shift-click loop.
            if (originalStack.method_7947() == newStack.method_7947()) return class_1799.field_8037;
            slot.method_7667(player, originalStack);
        }
        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        if (this.blockEntity == null) { return false; }
        return this.inventory.method_5443(player);
    }

    public boolean isCrafting() { return propertyDelegate.method_17390(0) > 0; }

    public int getScaledArrowProgress() {
        int progress = this.propertyDelegate.method_17390(0);
        int maxProgress = this.propertyDelegate.method_17390(1);
        int arrowPixelSize = 24;
        // Multiplying before dividing keeps integer precision. For example, progress 12 of 48
        // gives 12 * 24 / 48 = 6 pixels. A max of 0 yields 0 instead of dividing by zero.
        return maxProgress <= 0 ? 0 : progress * arrowPixelSize / maxProgress;
    }

    private void addPlayerInventorySlots(class_1661 playerInventory) {
        // Player inventory indices 9–35 sit at y 84, 102 and 120.
        for (int i = 0; i < 3; ++i) { for (int l = 0; l < 9; ++l) { this.method_7621(new class_1735(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18)); } }
    }
    private void addPlayerHotbarSlots(class_1661 playerInventory) {
        for (int i = 0; i < 9; ++i) { this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142)); }
    }
}
