/*
 * Tests the nightmare wake-up. While a wild Darkrai stands 40 blocks from the monitored player, no
 * fading message comes. Once it is discarded, the player is told the nightmare is fading, then
 * gets a countdown, and is moved to the overworld beside the respawn bed. The second test calls
 * wakeUpPlayer directly with a solid respawn block, which puts the player on top of that block.
 */
package com.welvadex.lumymon.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.world.ModDimensions;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class NightmareManagerTest {
    /**
     * Searches every message the player has received so far. A message found once stays found for
     * the rest of the test, so these checks show only that a message arrived, not when.
     */
    private static boolean told(ServerPlayer player, String key) {
        return player.receivedMessages.stream().anyMatch(m -> m.getString().contains(key));
    }

    @Test
    void withNoWildDarkraiNearTheCountdownWakesThePlayerBesideTheRespawnBed() throws InterruptedException {
        ServerLevel overworld = TestHost.freshOverworld();
        ServerLevel nightmare = TestHost.freshLevel(ModDimensions.NIGHTMARE_KEY);
        BlockPos head = TestHost.bed(overworld, new BlockPos(0, 64, 0));
        ServerPlayer player = TestHost.player(nightmare, "Dreamer");
        player.moveTo(62.5, 102.0, 87.0);
        player.setRespawnPosition(Level.OVERWORLD, head, 0.0F, false, false);
        PokemonEntity darkrai = PokemonProperties.parse("darkrai").createEntity(nightmare);
        // Placed 40 blocks east of the player, which the first check shows is close enough to hold
        // off the fade.
        darkrai.moveTo(62.5 + 40, 102.0, 87.0);
        nightmare.addFreshEntity(darkrai);

        NightmareManager.startMonitoring(player);
        TestHost.tickFor(5200);
        TestHost.tick(40);
        assertFalse(told(player, "message.lumymon.nightmare_fading"), "a wild Darkrai is near");

        // Discarding the Darkrai is what lets the fading message arrive within the next 20 ticks.
        darkrai.discard();
        TestHost.tick(20);
        assertTrue(told(player, "message.lumymon.nightmare_fading"));
        // After 150 more ticks the player is still in the nightmare but has already been told the
        // countdown has started.
        TestHost.tick(150);
        assertSame(nightmare, player.level());
        assertTrue(told(player, "Waking up in 3..."));

        // 51 further ticks complete the countdown, and the player is moved to the overworld.
        TestHost.tick(51);
        assertSame(overworld, player.level());
        // the bed faces north: the first free spot with a floor is east of its head
        assertEquals(new Vec3(1.5, 64.0, -0.5), player.position());
        assertTrue(told(player, "message.lumymon.woke_up"));
    }

    @Test
    void wakingAtASolidRespawnBlockPutsThePlayerOnTopOfIt() {
        ServerLevel overworld = TestHost.freshOverworld();
        ServerPlayer player = TestHost.player(TestHost.freshLevel(ModDimensions.NIGHTMARE_KEY), "AnchorSleeper");
        // The stone at (3, 64, 3) is both solid and the respawn position. The player lands on its
        // top face, centred: feet at (3.5, 65.0, 3.5).
        overworld.setBlockAndUpdate(new BlockPos(3, 64, 3), Blocks.STONE.defaultBlockState());
        player.setRespawnPosition(Level.OVERWORLD, new BlockPos(3, 64, 3), 0.0F, false, false);

        // Called without startMonitoring and without any ticks, so the checks below show that the
        // move happens at once.
        NightmareManager.wakeUpPlayer(player);
        assertSame(overworld, player.level());
        assertEquals(new Vec3(3.5, 65.0, 3.5), player.position());
    }
}
