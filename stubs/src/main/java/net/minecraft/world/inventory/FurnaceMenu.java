// Stand-in for Minecraft 1.21.1 (Mojang names): the furnace's menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;

public class FurnaceMenu extends AbstractFurnaceMenu {
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final RecipeType<? extends Recipe<SingleRecipeInput>> SMELTING = (RecipeType) RecipeType.SMELTING;

    public FurnaceMenu(int syncId, Inventory inventory) {
        super(MenuType.FURNACE, SMELTING, syncId, inventory);
    }

    public FurnaceMenu(int syncId, Inventory inventory, Container container, ContainerData data) {
        super(MenuType.FURNACE, SMELTING, syncId, inventory, container, data);
    }
}
