/*
 * Presents an item stack's BLOCK_ENTITY_DATA component as a 14-slot container, reading the slots
 * in on construction and writing them back into that same stack after each change, so the item
 * itself carries the contents.
 */
package com.welvadex.lumymon.inventory;

import com.welvadex.lumymon.item.ApricornItems;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class ApricornBoxItemInventory extends SimpleContainer {
    private final ItemStack stack;
    private final HolderLookup.Provider registryLookup;

    public ApricornBoxItemInventory(ItemStack stack, HolderLookup.Provider registryLookup) {
        super(14);
        // Both fields are set before loading because setItem calls setChanged, which runs save and
        // needs them.
        this.stack = stack;
        this.registryLookup = registryLookup;

        CustomData nbtComponent = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        if (nbtComponent != null) {
            // copyTag reads a copy so loading leaves the stored tag untouched; slots absent from
            // it stay empty.
            CompoundTag nbt = nbtComponent.copyTag();
            NonNullList<ItemStack> list = NonNullList.withSize(14, ItemStack.EMPTY);
            
            // Load items from the CompoundTag
            ContainerHelper.loadAllItems(nbt, list, registryLookup);
            
            for (int i = 0; i < 14; i++) {
                this.setItem(i, list.get(i));
            }
        }
    }

    @Override
    public void setChanged() {
        super.setChanged();
        this.save();
    }

    public void save() {
        NonNullList<ItemStack> list = NonNullList.withSize(14, ItemStack.EMPTY);
        for (int i = 0; i < 14; i++) {
            list.set(i, this.getItem(i));
        }
        CompoundTag nbt = new CompoundTag();
        ContainerHelper.saveAllItems(nbt, list, registryLookup);
        // The id records which block entity type the saved data belongs to.
        nbt.putString("id", "lumymon:apricorn_box_entity");
        this.stack.set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(nbt));
    }

    @Override
    public boolean stillValid(Player player) {
        // The container stays usable only while the backing stack still holds an item.
        return !this.stack.isEmpty();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Placement depends only on the item; the slot number is ignored.
        return ApricornItems.isValidItem(stack);
    }
}
