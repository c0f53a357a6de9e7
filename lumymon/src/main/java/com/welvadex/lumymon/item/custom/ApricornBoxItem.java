/*
 * Makes this block item open a storage menu instead of being placed, unless the player sneaks. On
 * the server only, use builds a menu provider whose screen handler wraps the held stack in an
 * ApricornBoxItemInventory and also receives the inventory slot that holds the stack. useOn sends
 * clicks on blocks to use. Sneak-clicks and contexts with no player stay on the normal BlockItem
 * placement path.
 */
package com.welvadex.lumymon.item.custom;

import com.welvadex.lumymon.inventory.ApricornBoxItemInventory;
import com.welvadex.lumymon.screen.custom.ApricornBoxScreenHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ApricornBoxItem extends BlockItem {

    public ApricornBoxItem(Block block, Item.Properties settings) {
        super(block, settings);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player user, InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);

        // Sneaking returns pass so the click falls through. Without sneaking, both sides return
        // success, but only the server opens the menu.
        if (!user.isShiftKeyDown()) {
            if (!world.isClientSide) {
                // Get the correct slot index for the hand being used
                int slotIndex = hand == InteractionHand.MAIN_HAND ?
                        user.getInventory().selected : Inventory.SLOT_OFFHAND;

                // Create the inventory with dynamic registry access
                SimpleMenuProvider screenHandlerFactory = new SimpleMenuProvider(
                        (syncId, inv, player) -> new ApricornBoxScreenHandler(syncId, inv,
                                new ApricornBoxItemInventory(stack, world.registryAccess()), slotIndex),
                        Component.translatable("gui.lumymon.apricorn_box")
                );
                user.openMenu(screenHandlerFactory);
            }
            return InteractionResultHolder.success(stack);
        } else {
            return InteractionResultHolder.pass(stack);
        }
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Without a player there is no one to show a menu to, so this case goes to BlockItem
        // placement, as a sneak-click does.
        if (context.getPlayer() == null || context.getPlayer().isShiftKeyDown()) {
            return super.useOn(context);
        }

        // Call our use method and return the correct InteractionResult
        return use(context.getLevel(), context.getPlayer(), context.getHand()).getResult();
    }
}
