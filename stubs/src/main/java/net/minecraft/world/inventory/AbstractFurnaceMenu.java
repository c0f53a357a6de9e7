// Stand-in for Minecraft 1.21.1 (Mojang names): the furnace-style menu (ingredient, fuel, result + player inventory).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

/**
 * Lays out the ingredient, fuel and result slots (indices 0 to 2), then the 27 main inventory
 * slots (3 to 29) and the 9 hotbar slots (30 to 38), and shares the four furnace data values.
 * quickMoveStack sends the result and furnace slots into the player slots, and sends player items
 * to the ingredient slot if a recipe takes them, else to the fuel slot if they burn, else between
 * the main inventory and the hotbar.
 */
public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    public static final int INGREDIENT_SLOT = 0;
    public static final int FUEL_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    public static final int SLOT_COUNT = 3;
    public static final int DATA_COUNT = 4;

    private final Container container;
    private final ContainerData data;
    protected final Level level;
    private final RecipeType<? extends Recipe<SingleRecipeInput>> recipeType;

    protected AbstractFurnaceMenu(MenuType<?> menuType, RecipeType<? extends Recipe<SingleRecipeInput>> recipeType, int syncId, Inventory inventory) {
        this(menuType, recipeType, syncId, inventory, new SimpleContainer(SLOT_COUNT), new SimpleContainerData(DATA_COUNT));
    }

    protected AbstractFurnaceMenu(MenuType<?> menuType, RecipeType<? extends Recipe<SingleRecipeInput>> recipeType, int syncId, Inventory inventory, Container container, ContainerData data) {
        super(menuType, syncId);
        this.recipeType = recipeType;
        checkContainerSize(container, SLOT_COUNT);
        checkContainerDataCount(data, DATA_COUNT);
        this.container = container;
        this.data = data;
        this.level = inventory.player.level();
        addSlot(new Slot(container, INGREDIENT_SLOT, 56, 17));
        addSlot(new FurnaceFuelSlot(this, container, FUEL_SLOT, 56, 53));
        addSlot(new FurnaceResultSlot(inventory.player, container, RESULT_SLOT, 116, 35));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        }
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        addDataSlots(data);
    }

    @Override
    public boolean stillValid(Player player) { return container.stillValid(player); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();
            if (index == RESULT_SLOT) {
                if (!moveItemStackTo(stack, 3, 39, true)) return ItemStack.EMPTY;
                slot.onQuickCraft(stack, result);
            } else if (index != FUEL_SLOT && index != INGREDIENT_SLOT) {
                if (canSmelt(stack)) {
                    if (!moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
                } else if (isFuel(stack)) {
                    if (!moveItemStackTo(stack, 1, 2, false)) return ItemStack.EMPTY;
                } else if (index < 30) {
                    if (!moveItemStackTo(stack, 30, 39, false)) return ItemStack.EMPTY;
                } else if (index < 39 && !moveItemStackTo(stack, 3, 30, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (!moveItemStackTo(stack, 3, 39, false)) {
                return ItemStack.EMPTY;
            }
            if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
            else slot.setChanged();
            if (stack.getCount() == result.getCount()) return ItemStack.EMPTY;
            slot.onTake(player, stack);
        }
        return result;
    }

    /** Whether some recipe of this furnace's type takes the stack (StarkForgeSmeltableFilter injects here). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected boolean canSmelt(ItemStack stack) {
        return level.getRecipeManager().getRecipeFor((RecipeType) recipeType, new SingleRecipeInput(stack), level).isPresent();
    }

    protected boolean isFuel(ItemStack stack) { return AbstractFurnaceBlockEntity.isFuel(stack); }
}
