package com.welvadex.lumymon.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Container over the list returned by getItems(); every container method is a default reading and
 * writing that list, so an implementer only supplies the list and onBroken.
 */
public interface ImplementedInventory extends WorldlyContainer {

    NonNullList<ItemStack> getItems();

    /**
     * Called by the block when it is removed; player is null when no player broke it.
     */
    void onBroken(BlockState state, Level world, BlockPos pos, Player player);

    @Override
    default int getContainerSize() {
        return getItems().size();
    }

    @Override
    default boolean isEmpty() {
        for (ItemStack stack : getItems()) {
            if (!stack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    default ItemStack getItem(int slot) {
        // A slot outside 0 to size minus one throws, since the list is read directly.
        return getItems().get(slot);
    }

    @Override
    default ItemStack removeItem(int slot, int amount) {
        ItemStack result = ContainerHelper.removeItem(getItems(), slot, amount);
        // Marks the block changed only when something was actually taken.
        if (!result.isEmpty()) setChanged();
        return result;
    }

    @Override
    default ItemStack removeItemNoUpdate(int slot) {
        // Takes the whole stack without calling setChanged.
        return ContainerHelper.takeItem(getItems(), slot);
    }

    @Override
    default void setItem(int slot, ItemStack stack) {
        // Stores the stack as given. It makes no setChanged call and does not cap the stack at its
        // limit.
        getItems().set(slot, stack);
    }

    @Override
    default void clearContent() {
        // NonNullList.clear refills a fixed-size list with the empty stack, so the slot count
        // stays the same.
        getItems().clear();
    }

    // Implementers are block entities; like the mod's other containers, the menu closes once the
    // block is gone or the player is out of reach.
    @Override
    default boolean stillValid(Player player) {
        return Container.stillValidBlockEntity((BlockEntity) this, player);
    }

    // Every slot is open from every side.
    @Override
    default int[] getSlotsForFace(Direction side) {
        int[] slots = new int[getItems().size()];
        for (int i = 0; i < slots.length; i++) slots[i] = i;
        return slots;
    }

    @Override
    default boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
        return true;
    }

    @Override
    default boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        return true;
    }
}
