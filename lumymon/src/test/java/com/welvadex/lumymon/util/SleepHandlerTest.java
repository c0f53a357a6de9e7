/*
 * Tests the Moonlight Amulet sleep path. A player who lies down in an overworld bed at night with
 * the amulet in the off hand is moved to the nightmare dimension, onto a new island, once enough
 * time passes. The island slot counter in the saved nightmare state then moves up by one. Waking
 * early, or sleeping without the amulet, leaves the player in the overworld and the counter at 0.
 */
package com.welvadex.lumymon.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.world.ModDimensions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SleepHandlerTest {
    private ServerLevel overworld;
    private ServerLevel nightmare;

    @BeforeEach
    void setUp() {
        overworld = TestHost.freshOverworld();
        nightmare = TestHost.freshLevel(ModDimensions.NIGHTMARE_KEY);
        // 18000 is midnight in Minecraft's day cycle, so the beds accept the sleepers.
        overworld.setDayTime(18000);
    }

    /**
     * Clicks the top face of the bed's head block with the main hand, with the amulet in the off
     * hand if asked. This goes through the same gameMode.useItemOn path as a player's right click.
     */
    private InteractionResult lieDown(ServerPlayer player, BlockPos head, boolean amulet) {
        if (amulet) player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.MOONLIGHT_AMULET));
        return player.gameMode.useItemOn(player, overworld, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(head), Direction.UP, head, false));
    }

    @Test
    void sleepingWithTheAmuletTakesThePlayerToANewIslandInTheNightmareAfterThreeSeconds() throws InterruptedException {
        ServerPlayer player = TestHost.player(overworld, "Sleeper");
        assertEquals(InteractionResult.SUCCESS, lieDown(player, TestHost.bed(overworld, new BlockPos(0, 64, 0)), true));
        assertTrue(player.isSleeping());

        // Still in the overworld after the first wait and gone after the second; the two waits
        // bracket the delay the test name gives.
        TestHost.tickFor(2500);
        assertSame(overworld, player.level());
        TestHost.tickFor(1000);

        assertSame(nightmare, player.level());
        assertFalse(player.isSleeping());
        // slot 0: the island's spawn column (62.5, 87) stands on the template's top block at y 101
        assertEquals(new Vec3(62.5, 102.2, 87.0), player.position());
        // The island was built: the block under the spawn column is sculk.
        assertTrue(nightmare.getBlockState(new BlockPos(62, 101, 87)).is(Blocks.SCULK));
        // nextOffset went from 0 to 1, so the next island gets slot 1.
        assertEquals(1, NightmareState.getServerState(TestHost.server()).nextOffset);
        // getServerState returns the very object kept in the overworld's data storage under
        // lumymon_nightmare, so the counter is saved with that level.
        assertSame(NightmareState.getServerState(TestHost.server()), overworld.getDataStorage().get(
                new NightmareState.Factory<>(NightmareState::new, NightmareState::createFromNbt, null), "lumymon_nightmare"));
    }

    @Test
    void wakingEarlyOrSleepingWithoutTheAmuletKeepsThePlayerInTheOverworld() throws InterruptedException {
        ServerPlayer early = TestHost.player(overworld, "EarlyRiser");
        ServerPlayer plain = TestHost.player(overworld, "PlainSleeper");
        lieDown(early, TestHost.bed(overworld, new BlockPos(0, 64, 0)), true);
        lieDown(plain, TestHost.bed(overworld, new BlockPos(10, 64, 0)), false);
        assertTrue(early.isSleeping() && plain.isSleeping());

        TestHost.tickFor(1500);
        // Gets up at 1500, before the delay ends; the checks below show that this cancels the
        // move.
        early.stopSleepInBed(false, true);
        TestHost.tickFor(2000);

        assertSame(overworld, early.level());
        assertSame(overworld, plain.level());
        // Without the amulet the player is neither moved nor woken.
        assertTrue(plain.isSleeping());
        // Neither sleeper used up an island slot.
        assertEquals(0, NightmareState.getServerState(TestHost.server()).nextOffset);
    }
}
