/*
 * Right-clicks a placed bed at night in two mod dimensions and checks the outcome. In the
 * nightmare the bed is removed and the player is blinded instead of sleeping. In origin the click
 * fails, and the bed, sleep state and respawn point stay as they were. Each case also expects its
 * own action-bar message key.
 */
package com.welvadex.lumymon.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.world.ModDimensions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BedInteractionHandlerTest {
    /**
     * Clicks the center of the head block's top face with whatever is in the main hand, through
     * the server path a player's block use takes.
     */
    private static InteractionResult clickBed(ServerPlayer player, BlockPos head) {
        return player.gameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(head), Direction.UP, head, false));
    }

    private static boolean told(ServerPlayer player, String key) {
        // Searches every action-bar message received so far, so a key sent at any point in the
        // test counts.
        return player.actionBarMessages.stream().anyMatch(m -> m.getString().contains(key));
    }

    @Test
    void aBedUsedInTheNightmareVanishes() {
        ServerLevel nightmare = TestHost.freshLevel(ModDimensions.NIGHTMARE_KEY);
        // 18000 is night, when a plain bed would let the player sleep, so any refusal comes from
        // the dimension.
        nightmare.setDayTime(18000);
        BlockPos head = TestHost.bed(nightmare, new BlockPos(0, 101, 0));
        ServerPlayer player = TestHost.player(nightmare, "NightmareBed");

        assertEquals(InteractionResult.SUCCESS, clickBed(player, head));
        assertTrue(nightmare.getBlockState(head).isAir());
        assertTrue(nightmare.getBlockState(head.south()).isAir(), "the foot half goes too");
        assertFalse(player.isSleeping());
        assertTrue(player.hasEffect(MobEffects.BLINDNESS));
        assertTrue(told(player, "message.lumymon.nightmare_bed_vanish"));
    }

    @Test
    void aBedIsRefusedInOrigin() {
        ServerLevel origin = TestHost.freshLevel(ModDimensions.ORIGIN_KEY);
        origin.setDayTime(18000);
        BlockPos head = TestHost.bed(origin, new BlockPos(0, 101, 0));
        ServerPlayer player = TestHost.player(origin, "OriginBed");

        assertEquals(InteractionResult.FAIL, clickBed(player, head));
        assertTrue(origin.getBlockState(head).is(Blocks.RED_BED));
        assertFalse(player.isSleeping());
        // No respawn position shows that the refused click did not set a spawn at the bed either.
        assertNull(player.getRespawnPosition());
        assertTrue(told(player, "message.lumymon.origin_no_sleep"));
    }
}
