/*
 * Tests the raid extras with the raid dens mod loaded. Entering the raid dimension hands out three
 * of each cheer item, and going back to the overworld takes them away with an action bar notice.
 * Cheers that don't fit a full inventory drop as item entities where the player arrives. A timer
 * request for a crystal is answered with its reset ticks, player count and the tier's player
 * maximum. The tier five config is saved before each test and put back after it, because the timer
 * test replaces it.
 */
package com.welvadex.lumymon.util;

import static org.junit.jupiter.api.Assertions.*;

import com.necro.raid.dens.common.CobblemonRaidDens;
import com.necro.raid.dens.common.blocks.block.RaidCrystalBlock;
import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;
import com.necro.raid.dens.common.config.TierConfig;
import com.necro.raid.dens.common.data.raid.RaidTier;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.network.RaidNetworkManager.TimerRequestPayload;
import com.welvadex.lumymon.network.RaidNetworkManager.TimerResponsePayload;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Raid cheers in the raid dimension, and the crystal timer reply (needs -Dfabric.mods=cobblemonraiddens). */
class RaidTest {
    /**
     * Static, so each test's player gets a new name (raider0, raider1, ...) even though setUp runs
     * once per test.
     */
    static int players;

    ServerLevel overworld;
    ServerLevel raid;
    ServerPlayer player;
    TierConfig tierFive;

    @BeforeEach
    void setUp() {
        TestHost.server();
        // Stops every test here, with the flag to add, when the raid mod isn't loaded.
        assertTrue(FabricLoader.getInstance().isModLoaded("cobblemonraiddens"), "run the tests with -Dfabric.mods=cobblemonraiddens");
        overworld = TestHost.freshOverworld();
        raid = TestHost.freshLevel(CobblemonRaidDens.RAID_DIMENSION);
        player = TestHost.player(overworld, "raider" + players++);
        tierFive = CobblemonRaidDens.TIER_CONFIG.get(RaidTier.TIER_FIVE);
    }

    @AfterEach
    void restore() {
        CobblemonRaidDens.TIER_CONFIG.put(RaidTier.TIER_FIVE, tierFive);
    }

    int count(Item item) { return player.getInventory().countItem(item); }

    @Test
    void cheersAreGivenInTheRaidDimensionAndTakenOnLeaving() {
        player.teleportTo(raid, 0, 64, 0, 0, 0);
        // The cheer counts are checked after one server tick.
        TestHost.tick(1);
        assertEquals(3, count(CobblemonRaidDens.CHEER_ATTACK));
        assertEquals(3, count(CobblemonRaidDens.CHEER_DEFENSE));
        assertEquals(3, count(CobblemonRaidDens.CHEER_HEAL));

        player.teleportTo(overworld, 0, 64, 0, 0, 0);
        // No tick runs between the teleport and this check, so the cheers are already gone and the
        // notice already sent when teleportTo returns.
        assertEquals(0, count(CobblemonRaidDens.CHEER_ATTACK) + count(CobblemonRaidDens.CHEER_DEFENSE) + count(CobblemonRaidDens.CHEER_HEAL));
        assertEquals("Raid Cheers removed", player.actionBarMessages.getLast().getString());
    }

    @Test
    void cheersThatDoNotFitDropAtThePlayersFeetInTheRaid() {
        // The player starts away from the arrival point (0, 64, 0). The drop positions below
        // therefore show that the cheers land where the player arrives, not where it stood.
        player.moveTo(100, 64, 100);
        // Fills every main inventory slot with full stacks, so none of the cheers fit.
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) player.getInventory().setItem(i, new ItemStack(Items.WHEAT_SEEDS, 64));
        player.teleportTo(raid, 0, 64, 0, 0, 0);
        // Three item entities, all at the arrival point; they are checked without a tick, so they
        // drop during the teleport itself.
        assertEquals(List.of(new Vec3(0, 64, 0), new Vec3(0, 64, 0), new Vec3(0, 64, 0)),
                raid.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(Entity::position).toList());
    }

    @Test
    void timerRequestIsAnsweredWithTheCrystalsTimerAndTierMaximum() {
        BlockPos pos = new BlockPos(3, 64, 3);
        overworld.setBlockAndUpdate(pos, CobblemonRaidDens.RAID_CRYSTAL.defaultBlockState().setValue(RaidCrystalBlock.RAID_TIER, RaidTier.TIER_FIVE));
        RaidCrystalBlockEntity crystal = (RaidCrystalBlockEntity) overworld.getBlockEntity(pos);
        crystal.setTicksUntilNextReset(1200);
        crystal.setPlayerCount(2);
        // Tier five allows 6 players while the first request is answered.
        CobblemonRaidDens.TIER_CONFIG.put(RaidTier.TIER_FIVE, new TierConfig(6, 72000L));

        assertTrue(ServerPlayNetworking.receive(player, new TimerRequestPayload(pos)));
        // The request one block above the crystal is not checked here; the list below shows it
        // gets no reply.
        ServerPlayNetworking.receive(player, new TimerRequestPayload(pos.above()));
        // With the tier maximum set to 0, the next reply reports 4 instead of 0.
        CobblemonRaidDens.TIER_CONFIG.put(RaidTier.TIER_FIVE, new TierConfig(0, 72000L));
        ServerPlayNetworking.receive(player, new TimerRequestPayload(pos));

        // Exactly two replies, in order: 6 from the first request and 4 from the last, both with
        // the crystal's 1200 ticks and 2 players.
        assertEquals(List.of(new TimerResponsePayload(pos, 1200, 2, 6), new TimerResponsePayload(pos, 1200, 2, 4)),
                player.connection.sentPayloads().stream().filter(p -> p instanceof TimerResponsePayload).toList());
    }
}
