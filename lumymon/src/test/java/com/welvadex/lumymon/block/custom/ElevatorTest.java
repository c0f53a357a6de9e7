/*
 * Tests the elevator block by configuring it and then powering it. Configuration comes either from
 * the client screen or from an ElevatorConfigPayload received for the player, and sets the block
 * entity's Y offset and an optional advancement id. Power comes from placing a redstone block at
 * the east neighbour, and the tests then check which players on the elevator moved. Each test
 * starts from a fresh overworld with the elevator at (0, 64, 0) and the climber on its top face.
 * After each test, TestHost.leaveClient runs and server resources are reloaded; the gate test adds
 * an advancement to the server at runtime.
 */
package com.welvadex.lumymon.block.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.entity.custom.ElevatorBlockEntity;
import com.welvadex.lumymon.network.ElevatorConfigPayload;
import com.welvadex.lumymon.screen.client.ElevatorScreen;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The elevator moves the players on it on a rising redstone edge; the screen's payload configures it. */
class ElevatorTest {
    private final BlockPos pos = new BlockPos(0, 64, 0);
    /**
     * Placing a redstone block here is how every test powers the elevator, and removing it is how
     * the falling edge is made.
     */
    private final BlockPos beside = pos.east();
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "climber");
        level.setBlockAndUpdate(pos, ModBlocks.ELEVATOR.defaultBlockState());
        // The coordinates 0.5 and 0.5 centre the player on the block, and y 65.0 is the elevator's
        // top face. Every height assertion measures from this baseline.
        player.teleportTo(0.5, 65.0, 0.5);
    }

    @AfterEach
    void tearDown() {
        TestHost.leaveClient();
        TestHost.server().reloadResources();
    }

    @Test
    void screenConfiguresAndARisingEdgeMovesThePlayerOnIt() {
        Minecraft mc = TestHost.client();
        LocalPlayer local = TestHost.clientPlayer(player);
        // useWithoutItem below reads the block state from mc.level, so the elevator must exist in
        // the client level as well as on the server.
        mc.level.setBlock(pos, ModBlocks.ELEVATOR.defaultBlockState(), Block.UPDATE_ALL);
        local.getAbilities().instabuild = true;
        local.setShiftKeyDown(true);
        mc.level.getBlockState(pos).useWithoutItem(mc.level, local, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        ElevatorScreen screen = assertInstanceOf(ElevatorScreen.class, mc.screen);
        // Counts blur passes across one rendered frame; the open screen must add exactly one.
        int blurs = mc.gameRenderer.blurEffectsProcessed;
        mc.renderFrame(0, 0);
        assertEquals(1, mc.gameRenderer.blurEffectsProcessed - blurs, "one background blur a frame");
        screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().orElseThrow().setValue("12");
        // Pressing the screen's first Button submits the typed value, and the server-side block
        // entity then reports 12.
        screen.children().stream().filter(Button.class::isInstance).map(Button.class::cast).findFirst().orElseThrow().onPress();
        assertEquals(12, ((ElevatorBlockEntity) level.getBlockEntity(pos)).getYOffset());

        ServerPlayer aside = TestHost.player(level, "bystander");
        aside.teleportTo(3.5, 65.0, 0.5);
        level.setBlockAndUpdate(beside, Blocks.REDSTONE_BLOCK.defaultBlockState());
        // 65.0 plus the offset of 12 gives 77.0. The bystander three blocks east is not on the
        // elevator and stays at 65.0.
        assertEquals(77.0, player.getY());
        assertEquals(65.0, aside.getY());
    }

    @Test
    void theAdvancementGateHoldsBackPlayersWithoutIt() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("lumymon", "test/elevator_gate");
        AdvancementHolder gate = new AdvancementHolder(id, Advancement.fromJson(JsonParser.parseString("{\"criteria\": {\"done\": {}}}").getAsJsonObject()));
        TestHost.server().getAdvancements().add(gate);
        // Sets an offset of -20 and gates the elevator on the advancement just added, which the
        // climber has not yet earned.
        ServerPlayNetworking.receive(player, new ElevatorConfigPayload(pos, -20, id.toString()));

        level.setBlockAndUpdate(beside, Blocks.REDSTONE_BLOCK.defaultBlockState());
        // The elevator is powered but the gate blocks the move, so the height is unchanged and the
        // last action-bar text is the missing-advancement key.
        assertEquals(65.0, player.getY());
        assertEquals("message.lumymon.elevator.missing_advancement", player.actionBarMessages.getLast().getString());

        player.getAdvancements().award(gate, "done");
        // Removing the redstone first makes the re-placement a fresh rising edge now that the
        // criterion is awarded. 65 - 20 gives 45.
        level.removeBlock(beside, false);
        level.setBlockAndUpdate(beside, Blocks.REDSTONE_BLOCK.defaultBlockState());
        assertEquals(45.0, player.getY());
    }

    @Test
    void nothingMovesAtOffsetZeroOrOnAFallingEdge() {
        level.setBlockAndUpdate(beside, Blocks.REDSTONE_BLOCK.defaultBlockState());
        // POWERED follows the redstone, but with offset 0 no teleport sound is recorded.
        assertTrue(level.getBlockState(pos).getValue(ElevatorBlock.POWERED));
        assertTrue(level.recordedSounds.isEmpty(), "no teleport at offset 0");

        ServerPlayNetworking.receive(player, new ElevatorConfigPayload(pos, 10, ""));
        // Offset 10 is set while already powered, so the only edge left is this falling one; the
        // player stays at 65.0 and no sound is recorded.
        level.removeBlock(beside, false);
        assertFalse(level.getBlockState(pos).getValue(ElevatorBlock.POWERED));
        assertEquals(65.0, player.getY());
        assertTrue(level.recordedSounds.isEmpty());
    }
}
