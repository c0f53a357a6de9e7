/*
 * A furnace-style menu for the forge that reuses the furnace's slot and data layout, swaps in a
 * fuel slot taking only lava buckets, and handles shift-clicks itself. Shift-clicks send lava to
 * the fuel slot and magmatic clusters to the input slot.
 */
package com.welvadex.lumymon.screen.custom;

import com.welvadex.lumymon.item.ModItems;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class StarkForgeScreenHandler extends FurnaceMenu {

    public StarkForgeScreenHandler(int syncId, Inventory playerInventory){
        // Sized with the furnace's own counts, so slot and data indices match a menu built on a
        // real forge.
        this(syncId, playerInventory, new SimpleContainer(SLOT_COUNT), new SimpleContainerData(DATA_COUNT)); //create empty inventories
    }

    public StarkForgeScreenHandler(int syncId, Inventory playerInventory, Container inventory, ContainerData propertyDelegate){
        // The furnace slots and data slots are built on the given inventory and properties.
        super(syncId, playerInventory, inventory, propertyDelegate);

        // Rejects inventories smaller than 3.
        this.checkContainerSize(inventory, SLOT_COUNT);
        inventory.startOpen(playerInventory.player);

        // Fuel Slot (1) - replaces the default slot so it only accepts the fuel item
        this.slots.set(FUEL_SLOT, new Slot(inventory, FUEL_SLOT, 56, 53) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.LAVA_BUCKET);
            }
        });

    }

    @Override
    public ItemStack quickMoveStack(Player player, int invSlot){
        ItemStack newStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(invSlot);

        if(slot.hasItem()){
            ItemStack originalStack = slot.getItem();
            newStack = originalStack.copy();

            // Slots 0 to 2 are input, fuel and result, 3 to 29 the main inventory and 30 to 38 the
            // hotbar. Moving out goes in reverse, so the hotbar fills first.
            if(invSlot < 3){
                if(!this.moveItemStackTo(originalStack, 3, 39, true)){
                    return ItemStack.EMPTY;
                }
                slot.onQuickCraft(originalStack, newStack);
            }

            else if(originalStack.is(Items.LAVA_BUCKET)){
                // A full fuel slot ends the move here instead of falling back to a main-to-hotbar
                // shuffle.
                if(!this.moveItemStackTo(originalStack, 1, 2, false)) return ItemStack.EMPTY;

            }
            else if(originalStack.is(ModItems.MAGMATIC_CLUSTER)){
                if(!this.moveItemStackTo(originalStack, 0, 1, false)) return ItemStack.EMPTY;

            }
            else if(invSlot < 30){
                if(!this.moveItemStackTo(originalStack, 30, 39, false)){
                    return ItemStack.EMPTY;
                }
            }else if(invSlot < 39){
                if (!this.moveItemStackTo(originalStack, 3, 30, false)) {
                    return ItemStack.EMPTY;
                }
            }

            if(originalStack.isEmpty()){
                slot.setByPlayer(ItemStack.EMPTY);
            }else {
                slot.setChanged();
            }
            // If nothing moved, empty is returned so the caller stops repeating the move.
            if(originalStack.getCount() == newStack.getCount()){
                return ItemStack.EMPTY;
            }

            slot.onTake(player, originalStack);
        }

        // The copy taken before the move.
        return newStack;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes once the player is out of reach of the forge or the forge is removed.
        return super.stillValid(player);
    }

}
