/*
 * Checks the HUD panel drawn while the client looks at a raid crystal. setUp places a tier-three
 * fire crystal on the server with a boss, two players and a reset timer. It then copies the
 * crystal into the client level and registers the boss on the client, so both sides have the data.
 * The test aims the client's hit result, renders frames, and counts the timer answers the server
 * has sent the player. Those counts confirm the timer is asked for at most once a second.
 */
package com.welvadex.lumymon.screen.client;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.necro.raid.dens.common.CobblemonRaidDens;
import com.necro.raid.dens.common.blocks.block.RaidCrystalBlock;
import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;
import com.necro.raid.dens.common.client.ClientRaidRegistry;
import com.necro.raid.dens.common.data.raid.*;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.network.RaidNetworkManager;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Looking at a raid crystal asks the server for its timer once a second and the HUD draws the panel. */
class RaidCrystalOverlayTest {
    static final BlockPos CRYSTAL = new BlockPos(0, 64, 0);
    static final ResourceLocation BOSS = ResourceLocation.fromNamespaceAndPath("cobblemonraiddens", "charizard_test");

    Minecraft mc;
    ServerPlayer player;
    RaidCrystalBlockEntity crystal;

    @BeforeEach
    void setUp() {
        // The crystal block and its data come from the raid dens mod, so without it setup stops
        // here with a hint on how to run.
        assertTrue(FabricLoader.getInstance().isModLoaded("cobblemonraiddens"), "run the tests with -Dfabric.mods=cobblemonraiddens");
        mc = TestHost.client();
        ServerLevel level = TestHost.freshOverworld();
        player = TestHost.player(level, "raider");
        TestHost.clientPlayer(player);
        BlockState state = CobblemonRaidDens.RAID_CRYSTAL.defaultBlockState()
                .setValue(RaidCrystalBlock.RAID_TIER, RaidTier.TIER_THREE).setValue(RaidCrystalBlock.RAID_TYPE, RaidType.FIRE);
        level.setBlockAndUpdate(CRYSTAL, state);
        crystal = (RaidCrystalBlockEntity) level.getBlockEntity(CRYSTAL);
        crystal.setRaidBoss(BOSS);
        crystal.setPlayerCount(2);
        crystal.setTicksUntilNextReset(90600); // 1h 15m 30s
        // The client's copy of the crystal, as the chunk and block-entity data bring it.
        mc.level.setBlockAndUpdate(CRYSTAL, state);
        // The client's block entity is loaded from the server one's saved data once, with a player
        // count of 2, and is not reloaded later.
        mc.level.getBlockEntity(CRYSTAL).loadWithComponents(crystal.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        ClientRaidRegistry.register(BOSS, new RaidBoss(PokemonProperties.parse("charizard"), RaidTier.TIER_THREE, RaidType.FIRE, RaidFeature.DEFAULT));
    }

    @AfterEach
    void tearDown() {
        if (mc != null) TestHost.leaveClient();
    }

    /**
     * Counts every timer answer the server has sent this player, each one standing for one request
     * from the client.
     */
    long answers() {
        return player.connection.sentPayloads().stream().filter(RaidNetworkManager.TimerResponsePayload.class::isInstance).count();
    }

    void lookAt(BlockPos pos) {
        // Sets the crosshair target directly, so no movement or ray cast is needed to look at a
        // block.
        mc.hitResult = new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false);
    }

    @Test
    void lookingAtACrystalRequestsItsTimerOnceASecondAndDrawsThePanel() throws InterruptedException {
        lookAt(CRYSTAL.above());
        assertTrue(mc.renderFrame(0, 0).drawnText.isEmpty());
        assertEquals(0, answers(), "nothing asked away from a crystal");

        lookAt(CRYSTAL);
        var frame = mc.renderFrame(0, 0);
        assertEquals(1, answers());
        // Three stars match tier three. The timer shows hours and minutes only: 90600 ticks at 20
        // per second is 4530 s, shown as 1h 15m with the 30 s dropped.
        assertEquals(List.of("cobblemon.species.charizard.name | ★★★", "feature.cobblemonraiddens.default", "2/4", "1h 15m"), frame.drawnText);
        assertEquals(1, frame.drawnItems.size());
        assertTrue(frame.blits.getFirst().startsWith("cobblemon:textures/gui/types_small.png 0,0 18x18 uv=18,0"), frame.blits.toString());

        crystal.setPlayerCount(3);
        // This frame comes straight after the first request, so it falls within the same second
        // and must not ask again.
        mc.renderFrame(0, 0);
        assertEquals(1, answers(), "no second request within a second");
        Thread.sleep(1100);
        // The client copy still holds 2, so "3/4" can only arrive with the second answer. That
        // answer is requested by the first frame after a wall-clock wait of over a second.
        assertTrue(mc.renderFrame(0, 0).drawnText.contains("3/4"));
        assertEquals(2, answers());
    }
}
