/*
 * Runs a furnace-like machine with input, fuel and output slots that cooks StarkForging recipes
 * using only lava buckets as fuel. The static tick, run on the server, counts down burn time,
 * looks up the recipe for the input, consumes a lava bucket for 500 ticks when not burning and
 * output fits, advances cook progress to the recipe's cook time, and then crafts. The LIT block
 * state changes only when burning starts or stops. Four counters reach the vanilla FurnaceMenu
 * through propertyDelegate, and the menu works on the slots through this Container.
 */
package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.custom.StarkForge;
import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.recipe.ModRecipes;
import com.welvadex.lumymon.recipe.StarkForging;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class StarkForgeEntity extends BlockEntity implements MenuProvider, Container {
    // 0: Input, 1: Fuel (Lava Bucket), 2: Output
    private final NonNullList<ItemStack> inventory = NonNullList.withSize(AbstractFurnaceMenu.SLOT_COUNT, ItemStack.EMPTY);
    /**
     * The index order follows the furnace menu: 0 is remaining burn, 1 is total burn of the
     * current fuel, 2 is cook progress and 3 is cook total. Unknown indices read as 0 and writes
     * to them are ignored.
     */
    protected final ContainerData propertyDelegate = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> burnTime;
                case 1 -> fuelTime;
                case 2 -> cookTime;
                case 3 -> cookTimeTotal;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> burnTime = value;
                case 1 -> fuelTime = value;
                case 2 -> cookTime = value;
                case 3 -> cookTimeTotal = value;
            }
        }

        @Override
        public int getCount() {
            return AbstractFurnaceMenu.DATA_COUNT;
        }
    };

    /**
     * Only burnTime and cookTime are saved. After a load, fuelTime stays 0 until the next bucket,
     * and cookTimeTotal stays 0 until the next cooking tick sets it.
     */
    private int burnTime;
    private int fuelTime;
    private int cookTime;
    private int cookTimeTotal;

    public StarkForgeEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STARK_FORGE_ENTITY, pos, state);
    }

    // Used by MenuProvider
    public Component getDisplayName() {
        return Component.translatable("container.lumymon.stark_forge");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        // The menu uses this entity as its container and propertyDelegate for its progress and
        // flame data.
        return new FurnaceMenu(syncId, playerInventory, this, this.propertyDelegate);
    }

    /**
     * The countdown runs before the fuel check. So when burnTime drops from 1 to 0 and a recipe
     * can proceed, a waiting bucket refills it to 500 in the same tick, and LIT does not flicker.
     */
    public static void tick(Level world, BlockPos pos, BlockState state, StarkForgeEntity entity) {
        if (world.isClientSide) return;

        boolean initialBurningState = entity.burnTime > 0;
        boolean dirty = false;

        // 1. Reduce burn time
        if (entity.burnTime > 0) {
            entity.burnTime--;
        }

        // 2. Check for Stark Forging Recipe
        ItemStack input = entity.inventory.get(AbstractFurnaceMenu.INGREDIENT_SLOT);
        ItemStack fuel = entity.inventory.get(AbstractFurnaceMenu.FUEL_SLOT);

        // Looked up every tick; null when the input matches no StarkForging recipe.
        StarkForging recipe = world.getRecipeManager()
                .getRecipeFor(ModRecipes.STARK_FORGING_TYPE, new SingleRecipeInput(input), world)
                .map(RecipeHolder::value)
                .orElse(null);

        // 3. Fuel Logic
        if (entity.burnTime <= 0 && entity.canAcceptRecipeOutput(recipe)) {
            // No other fuel is accepted; the fuel slot is replaced with one empty bucket.
            if (fuel.is(Items.LAVA_BUCKET)) {
                entity.fuelTime = 500;
                entity.burnTime = 500;
                entity.inventory.set(AbstractFurnaceMenu.FUEL_SLOT, new ItemStack(Items.BUCKET)); // Empty the bucket
                dirty = true;
            }
        }

        // 4. Cooking Logic
        if (entity.burnTime > 0 && entity.canAcceptRecipeOutput(recipe)) {
            entity.cookTime++;
            // Refreshed every cooking tick from the recipe. For example, with a cook time of 200,
            // one bucket (500 ticks) finishes two items. The remaining 100 ticks of progress are
            // lost when burning stops.
            entity.cookTimeTotal = recipe.getCookTime();

            if (entity.cookTime >= entity.cookTimeTotal) {
                entity.cookTime = 0;
                entity.craftItem(recipe);
                dirty = true;
            }
        } else {
            // Progress resets whenever burning stops, the input is removed or the output cannot
            // take the result.
            entity.cookTime = 0;
        }

        // 5. Update Block State (LIT property)
        if (initialBurningState != (entity.burnTime > 0)) {
            dirty = true;
            state = state.setValue(StarkForge.LIT, entity.burnTime > 0);
            // UPDATE_ALL both notifies neighbours and sends the change to clients.
            world.setBlock(pos, state, Block.UPDATE_ALL);
        }

        // Progress increments alone do not mark the entity changed; only fuel use, crafting or a
        // LIT change do.
        if (dirty) {
            setChanged(world, pos, state);
        }
    }

    /**
     * Refuses an empty input or missing recipe. Otherwise the output must be empty, or hold the
     * same item with room left: 60 held plus a result of 5 exceeds 64, so cooking pauses.
     */
    private boolean canAcceptRecipeOutput(@Nullable StarkForging recipe) {
        if (recipe == null || this.inventory.get(AbstractFurnaceMenu.INGREDIENT_SLOT).isEmpty()) {
            return false;
        } else {
            ItemStack resultStack = recipe.getResultItem(null);
            ItemStack outputSlot = this.inventory.get(AbstractFurnaceMenu.RESULT_SLOT);
            if (outputSlot.isEmpty()) {
                return true;
            } else if (!ItemStack.isSameItem(outputSlot, resultStack)) {
                return false;
            } else {
                return outputSlot.getCount() + resultStack.getCount() <= outputSlot.getMaxStackSize();
            }
        }
    }

    /**
     * Only called after canAcceptRecipeOutput passed in the same tick, so a non-empty output
     * already holds the same item with room.
     */
    private void craftItem(StarkForging recipe) {
        if (recipe == null) return;
        ItemStack resultStack = recipe.getResultItem(null);
        this.inventory.get(AbstractFurnaceMenu.INGREDIENT_SLOT).shrink(1);

        ItemStack outputSlot = this.inventory.get(AbstractFurnaceMenu.RESULT_SLOT);
        if (outputSlot.isEmpty()) {
            // The result is copied so the slot holds its own stack.
            this.inventory.set(AbstractFurnaceMenu.RESULT_SLOT, resultStack.copy());
        } else {
            outputSlot.grow(resultStack.getCount());
        }
    }

    // --- Inventory & Persistence Logic ---

    @Override public int getContainerSize() { return inventory.size(); }

    @Override
    public boolean isEmpty() {
        return this.inventory.stream().allMatch(ItemStack::isEmpty);
    }

    @Override public ItemStack getItem(int slot) { return inventory.get(slot); }
    @Override
    public ItemStack removeItem(int slot, int amount) {
        return ContainerHelper.removeItem(this.inventory, slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(this.inventory, slot);
    }
    /**
     * Unlike the altar, slot setters here do not call setChanged.
     */
    @Override public void setItem(int slot, ItemStack stack) { inventory.set(slot, stack); }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    @Override public void clearContent() { inventory.clear(); }

    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.saveAdditional(nbt, registries);
        ContainerHelper.saveAllItems(nbt, inventory, registries);
        // fuelTime and cookTimeTotal are not written; see the field note.
        nbt.putInt("BurnTime", burnTime);
        nbt.putInt("CookTime", cookTime);
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.loadAdditional(nbt, registries);
        ContainerHelper.loadAllItems(nbt, inventory, registries);
        burnTime = nbt.getInt("BurnTime");
        cookTime = nbt.getInt("CookTime");
    }
}
