/*
 * Exercises the Apricorn Box both as a held item whose menu stores contents on the stack and as a
 * placed block whose entity keeps them. setUp gives each test a fresh overworld and a player
 * holding one box stack in hotbar slot 0. useBox opens the menu from that stack, and shiftClickIn
 * moves a stack in from the main inventory. Menu indices assume 14 box slots followed by the 36
 * player slots.
 */
package com.welvadex.lumymon.item.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.entity.custom.ApricornBoxEntity;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.screen.custom.ApricornBoxScreenHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Apricorn Box as an item (menu over the stack) and as a placed block. */
class ApricornBoxTest {
    /**
     * Menu indices 0 to 13 are the box, 14 to 40 the main inventory (inventory slots 9 to 35) and
     * 41 to 49 the hotbar, so HOTBAR_START is inventory slot 0.
     */
    private static final int MAIN_START = 14, HOTBAR_START = 41;
    private ServerLevel level;
    private ServerPlayer player;
    /**
     * The same stack object is held in the hand and passed to useItem, so its stored contents and
     * its identity can be checked later.
     */
    private ItemStack box;

    /** Cobblemon's red apricorn (the box knows it by id). */
    static Item apricorn() {
        // Registers a plain item under this id only when the registry lacks it, so repeated calls
        // return one shared item.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("cobblemon", "red_apricorn");
        if (!BuiltInRegistries.ITEM.containsKey(id)) Registry.register(BuiltInRegistries.ITEM, id, new Item(new Item.Properties()));
        return BuiltInRegistries.ITEM.get(id);
    }

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "gatherer");
        // Selecting slot 0 keeps the held box at HOTBAR_START in the menu.
        player.getInventory().selected = 0;
        box = new ItemStack(ModItems.APRICORN_BOX);
        player.setItemInHand(InteractionHand.MAIN_HAND, box);
    }

    private AbstractContainerMenu useBox() {
        player.gameMode.useItem(player, level, box, InteractionHand.MAIN_HAND);
        return player.containerMenu;
    }

    /** Puts the stack in the first main-inventory slot and shift-clicks it into the open menu. */
    private void shiftClickIn(AbstractContainerMenu menu, ItemStack stack) {
        // Inventory slot 9 is the first main-inventory slot, which the menu shows at MAIN_START.
        player.getInventory().setItem(9, stack);
        menu.clicked(MAIN_START, 0, ClickType.QUICK_MOVE, player);
    }

    @Test
    void itemMenuKeepsContentsOnTheStackAndThePlacedBlockKeepsThem() {
        AbstractContainerMenu menu = useBox();
        assertInstanceOf(ApricornBoxScreenHandler.class, menu);
        // 14 box slots plus the player's 36 inventory slots.
        assertEquals(14 + 36, menu.slots.size());
        shiftClickIn(menu, new ItemStack(apricorn(), 5));
        assertEquals(5, menu.getSlot(0).getItem().getCount());
        player.closeContainer();
        // Reopening from the stack still shows the apricorn in slot 0, so the contents were
        // written to the stack on close.
        assertTrue(useBox().getSlot(0).getItem().is(apricorn()), "reopened from the stack");
        player.closeContainer();

        BlockPos floor = new BlockPos(0, 63, 0), at = floor.above();
        level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        // With sneak held, clicking the stone's top face with the box places it above rather than
        // opening its menu.
        player.setShiftKeyDown(true);
        TestHost.click(player, floor, Direction.UP, box);
        assertTrue(level.getBlockState(at).is(ModBlocks.APRICORN_BOX));
        // The placed block entity carries the five apricorns that were on the stack.
        assertEquals(5, ((ApricornBoxEntity) level.getBlockEntity(at)).getItem(0).getCount());

        player.setShiftKeyDown(false);
        // An empty-hand click without sneaking opens the same menu type over the block entity.
        TestHost.click(player, at, Direction.UP, ItemStack.EMPTY);
        assertInstanceOf(ApricornBoxScreenHandler.class, player.containerMenu);
        assertTrue(player.containerMenu.getSlot(0).getItem().is(apricorn()));
    }

    @Test
    void refusesNonApricornsAndLocksTheBoxSlot() {
        AbstractContainerMenu menu = useBox();
        // Wheat seeds are refused both by shift-click and by a direct PICKUP onto slot 0.
        shiftClickIn(menu, new ItemStack(Items.WHEAT_SEEDS));
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        menu.setCarried(new ItemStack(Items.WHEAT_SEEDS));
        menu.clicked(0, 0, ClickType.PICKUP, player);
        assertTrue(menu.getSlot(0).getItem().isEmpty());

        // The hotbar slot holding the open box can be neither taken nor swapped.
        menu.setCarried(ItemStack.EMPTY);
        // With an empty cursor, clicking the slot that holds the open box picks nothing up.
        menu.clicked(HOTBAR_START, 0, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().isEmpty());
        menu.setCarried(new ItemStack(apricorn()));
        menu.clicked(HOTBAR_START, 0, ClickType.PICKUP, player);
        // Clicking there with an apricorn carried leaves the very same box object in inventory
        // slot 0, so no swap happened.
        assertSame(box, player.getInventory().getItem(0));
    }
}
