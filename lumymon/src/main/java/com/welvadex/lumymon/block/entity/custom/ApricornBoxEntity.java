/*
 * A block entity that stores fourteen item slots, saves them to and loads them from the block's
 * NBT data, and opens an ApricornBoxScreenHandler built on itself. Item insertion is limited to
 * stacks that ApricornItems.isValidItem accepts, both for direct placement and through any face.
 */
package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.entity.ImplementedInventory;
import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.item.ApricornItems;
import com.welvadex.lumymon.screen.custom.ApricornBoxScreenHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ApricornBoxEntity extends BlockEntity implements MenuProvider, ImplementedInventory {
    /**
     * The list has a fixed size of fourteen and every slot starts as ItemStack.EMPTY, so contents
     * change only by setting slots, never by adding or removing them.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.withSize(14, ItemStack.EMPTY);

    public ApricornBoxEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.APRICORN_BOX_ENTITY, pos, state);
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        // This returns the field itself rather than a copy, so writes through it change the stored
        // contents.
        return inventory;
    }


    @Override
    public void loadAdditional(CompoundTag nbt, HolderLookup.Provider registryLookup) {
        super.loadAdditional(nbt, registryLookup);
        // The items are read back into the existing fixed list, so the key and format written by
        // saveAdditional must match.
        ContainerHelper.loadAllItems(nbt, this.inventory, registryLookup);
    }
    @Override
    public void saveAdditional(CompoundTag nbt, HolderLookup.Provider registryLookup) {
        super.saveAdditional(nbt, registryLookup);
        ContainerHelper.saveAllItems(nbt, this.inventory, registryLookup);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.lumymon.apricorn_box");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        // The entity itself is passed as the container, so the menu's slots act on this entity's
        // list.
        return new ApricornBoxScreenHandler(syncId, playerInventory, this);
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) {
        // The slot and side are ignored, so every face applies the same check as canPlaceItem.
        return ApricornItems.isValidItem(stack);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return ApricornItems.isValidItem(stack);
    }

    @Override
    public void onBroken(BlockState state, Level world, BlockPos pos, Player player) {
    }
}
