/*
 * Checks the lunar wing item through the server's item-use path. In the nightmare dimension a full
 * use moves the player to their overworld respawn point and uses up the stack. Anywhere else the
 * use fails at once. Each test starts from a fresh overworld, so blocks and positions set by one
 * test don't carry into the next.
 */
package com.welvadex.lumymon.item.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.world.ModDimensions;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LunarWingTest {
    private ServerLevel overworld;

    @BeforeEach
    void setUp() {
        overworld = TestHost.freshOverworld();
    }

    /**
     * Puts one new wing in the main hand and starts using it as a right-click does, returning the
     * result the server reports.
     */
    private static InteractionResult useWing(ServerPlayer player) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LUNAR_WING));
        return player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    @Test
    void usedToTheEndInTheNightmareItReturnsThePlayerToTheRespawnPointAndIsUsedUp() {
        ServerLevel nightmare = TestHost.freshLevel(ModDimensions.NIGHTMARE_KEY);
        ServerPlayer player = TestHost.player(nightmare, "WingDreamer");
        player.setRespawnPosition(Level.OVERWORLD, new BlockPos(5, 70, -3), 0.0F, true, false);

        useWing(player);
        assertTrue(player.isUsingItem());
        // After 19 ticks the player is still in the nightmare and the 20th tick completes the use,
        // so the teleport is tied to exactly 20 ticks of holding.
        TestHost.tick(19);
        assertSame(nightmare, player.level());
        TestHost.tick(1);

        assertSame(overworld, player.level());
        // The respawn block (5, 70, -3) becomes its center on x and z, with 0.1 added to y: 5.5,
        // 70.1, -2.5.
        assertEquals(new Vec3(5.5, 70.1, -2.5), player.position());
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void aSolidRespawnBlockSuchAsAnAnchorIsStoodOnNotEntered() {
        ServerLevel nightmare = TestHost.freshLevel(ModDimensions.NIGHTMARE_KEY);
        ServerPlayer player = TestHost.player(nightmare, "AnchorDreamer");
        // With a solid block at the respawn position the player lands on top of it. That gives y =
        // 70 + 1 = 71.0, with x and z still centered.
        overworld.setBlockAndUpdate(new BlockPos(5, 70, -3), Blocks.STONE.defaultBlockState());
        player.setRespawnPosition(Level.OVERWORLD, new BlockPos(5, 70, -3), 0.0F, false, false);

        useWing(player);
        TestHost.tick(20);
        assertEquals(new Vec3(5.5, 71.0, -2.5), player.position());
    }

    @Test
    void elsewhereItHasNoEffect() {
        ServerPlayer player = TestHost.player(overworld, "WingWaker");

        assertEquals(InteractionResult.FAIL, useWing(player));
        assertFalse(player.isUsingItem());
        // A failed use leaves the single wing in the hand.
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(player.actionBarMessages.getLast().getString().contains("message.lumymon.lunar_wing_no_effect"));
    }
}
