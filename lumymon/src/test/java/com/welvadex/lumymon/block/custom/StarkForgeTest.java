/*
 * Tests the Stark Forge against recipes from a temporary data pack. Two lumymon:stark_forging
 * recipes are written once before all tests, the pack folder is added to the server, and resources
 * are reloaded. After all tests, the pack is removed and resources are reloaded again. Each test
 * opens the forge menu with an empty-hand click and sets its slots directly. It then advances
 * ticks to check that lava is taken as fuel, that the cooked result appears, and that the LIT flag
 * follows burning.
 */
package com.welvadex.lumymon.block.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Stark Forge cooks a data-pack stark_forging recipe with lava as its only fuel. */
class StarkForgeTest {
    /**
     * Because the field is static, JUnit creates this directory once for the class, and it holds
     * the pack for every test.
     */
    @TempDir static Path packs;
    private static Path pack;
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void addRecipePack() throws Exception {
        pack = packs.resolve("forge_recipes");
        // The server loads recipes from data/<namespace>/recipe/ under the pack root when
        // resources are reloaded.
        Path recipe = pack.resolve("data/lumymon/recipe/cluster_to_armor.json");
        Files.createDirectories(recipe.getParent());
        // The cookingtime of 40 is what the 40-tick wait in the first test relies on. The second
        // recipe yields 2 seeds, which the output-space check uses.
        Files.writeString(recipe, """
                {"type": "lumymon:stark_forging", "ingredient": {"item": "lumymon:magmatic_cluster"},
                 "result": {"id": "lumymon:rocket_armor"}, "experience": 1.0, "cookingtime": 40}""");
        Files.writeString(recipe.resolveSibling("onyx_to_seeds.json"), """
                {"type": "lumymon:stark_forging", "ingredient": {"item": "lumymon:onyx_stone"},
                 "result": {"id": "minecraft:wheat_seeds", "count": 2}, "experience": 1.0, "cookingtime": 40}""");
        TestHost.server().getPackRepository().addFolder(pack);
        TestHost.server().reloadResources();
    }

    @AfterAll
    static void removeRecipePack() {
        // Removes the pack by the id "file/forge_recipes", then reloads so the recipes no longer
        // apply.
        TestHost.server().getPackRepository().removePack("file/" + pack.getFileName());
        TestHost.server().reloadResources();
    }

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "smith");
        level.setBlockAndUpdate(pos, ModBlocks.STARK_FORGE.defaultBlockState());
    }

    /** Right-clicks the forge with an empty hand and fills its slots through the opened menu. */
    private AbstractContainerMenu openAndFill(ItemStack input, ItemStack fuel) {
        // The empty-hand click must leave the forge menu open on the player. Slots 0, 1 and 2 are
        // input, fuel and output, as in a furnace menu.
        TestHost.click(player, pos, Direction.UP, ItemStack.EMPTY);
        AbstractContainerMenu menu = player.containerMenu;
        menu.getSlot(0).set(input);
        menu.getSlot(1).set(fuel);
        return menu;
    }

    @Test
    void lavaCooksTheRecipeInputAndLeavesABucket() {
        AbstractContainerMenu menu = openAndFill(new ItemStack(ModItems.MAGMATIC_CLUSTER), new ItemStack(Items.LAVA_BUCKET));
        assertInstanceOf(FurnaceMenu.class, menu);

        // Within five ticks the lava is taken: the block is lit and an empty bucket is left in the
        // fuel slot.
        TestHost.tick(5);
        assertTrue(level.getBlockState(pos).getValue(StarkForge.LIT));
        assertTrue(menu.getSlot(1).getItem().is(Items.BUCKET));
        // The 40 further ticks match the recipe's cookingtime of 40.
        TestHost.tick(40);

        assertTrue(menu.getSlot(0).getItem().isEmpty());
        assertTrue(menu.getSlot(2).getItem().is(ModItems.ROCKET_ARMOR));
    }

    @Test
    void onlyLavaFuelsAndOnlyARecipeInputCooks() {
        // Wheat seeds in the fuel slot are never burnt, so the forge stays unlit for all 60 ticks.
        AbstractContainerMenu menu = openAndFill(new ItemStack(ModItems.MAGMATIC_CLUSTER), new ItemStack(Items.WHEAT_SEEDS));
        TestHost.tick(60);
        assertTrue(menu.getSlot(0).getItem().is(ModItems.MAGMATIC_CLUSTER));
        assertTrue(menu.getSlot(2).getItem().isEmpty());
        assertFalse(level.getBlockState(pos).getValue(StarkForge.LIT));

        // Lava is not burnt for an input no recipe names.
        menu.getSlot(0).set(new ItemStack(ModItems.SHADOW_SOUL_STONE));
        menu.getSlot(1).set(new ItemStack(Items.LAVA_BUCKET));
        TestHost.tick(60);
        // The lava bucket stays unused in the fuel slot.
        assertTrue(menu.getSlot(1).getItem().is(Items.LAVA_BUCKET));
        assertTrue(menu.getSlot(2).getItem().isEmpty());

        // A result of two does not fit beside 63: the input waits, the output stays a full stack at most.
        menu.getSlot(0).set(new ItemStack(ModItems.ONYX_STONE));
        // 63 + 2 = 65, which exceeds a 64-item stack. The lava bucket set earlier is still in the
        // fuel slot, so only the lack of output space can hold the input back.
        menu.getSlot(2).set(new ItemStack(Items.WHEAT_SEEDS, 63));
        TestHost.tick(60);
        assertTrue(menu.getSlot(0).getItem().is(ModItems.ONYX_STONE));
        assertEquals(63, menu.getSlot(2).getItem().getCount());
    }
}
