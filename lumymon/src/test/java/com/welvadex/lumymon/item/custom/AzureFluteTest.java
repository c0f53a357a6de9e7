/*
 * Tests the Azure Flute's trip between the overworld and the Origin dimension: a use that, after a
 * delay, teleports the player to a newly placed temple and stores where they came from, and a
 * later use that brings them back. setUp creates both levels fresh; flutist places a named player
 * at a fixed spot holding the flute, and play uses the item through the game mode. The tests pin
 * the timing, the refused dimensions, cancellation by movement and that each new temple takes the
 * next index 10000 blocks further east.
 */
package com.welvadex.lumymon.item.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.util.IPlayerDataSaver;
import com.welvadex.lumymon.world.ModDimensions;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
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

/** The Azure Flute and ArceusManager's cast and temples. */
class AzureFluteTest {
    private ServerLevel overworld;
    private ServerLevel origin;

    @BeforeEach
    void setUp() {
        overworld = TestHost.freshOverworld();
        origin = TestHost.freshLevel(ModDimensions.ORIGIN_KEY);
    }

    private static ServerPlayer flutist(ServerLevel level, String name) {
        ServerPlayer player = TestHost.player(level, name);
        // Every flutist starts at (3.5, 64, -4.5), the position the return trip must restore.
        player.moveTo(3.5, 64.0, -4.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.AZURE_FLUTE));
        return player;
    }

    private static InteractionResult play(ServerPlayer player) {
        // Uses the item in the player's current level, so the same helper works after the player
        // has changed dimension.
        return player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    @Test
    void theCastSendsThePlayerToANewTempleInOriginAndTheNextUseBringsThemBack() {
        ServerPlayer player = flutist(overworld, "Flutist");
        play(player);
        // Still in the overworld after 69 ticks and in Origin after 71, so the teleport lands on
        // tick 70 or 71.
        TestHost.tick(69);
        assertSame(overworld, player.level());
        TestHost.tick(2);

        // temple 0: template at (0, 100, 10000), arrival at (17, 101, 2) from it
        assertSame(origin, player.level());
        // Arrival is the template origin plus (17, 1, 2), centred on the block: (17.5, 101,
        // 10002.5).
        assertEquals(new Vec3(17.5, 101.0, 10002.5), player.position());
        // Quartz under the arrival spot and one block west of it shows the template was built.
        assertTrue(origin.getBlockState(new BlockPos(17, 100, 10002)).is(Blocks.QUARTZ_BLOCK));
        assertTrue(origin.getBlockState(new BlockPos(16, 100, 10002)).is(Blocks.QUARTZ_BLOCK), "the template is placed");
        // The return dimension and coordinates sit in the player's persistent data under
        // LumyArceus keys; z -4.5 matches the starting point.
        CompoundTag data = ((IPlayerDataSaver) player).lumymon$getPersistentData();
        assertEquals("minecraft:overworld", data.getString("LumyArceusReturnDim"));
        assertEquals(-4.5, data.getDouble("LumyArceusReturnZ"));

        TestHost.tick(30 + 180); // the rest of the 100-tick use, then the cooldown
        // Once the cooldown has passed, the use returns CONSUME and starts the return cast.
        assertEquals(InteractionResult.CONSUME, play(player));
        // After 71 more ticks the player is back at exactly the stored overworld position.
        TestHost.tick(71);
        assertSame(overworld, player.level());
        assertEquals(new Vec3(3.5, 64.0, -4.5), player.position());
    }

    @Test
    void theFluteIsRefusedInTheNetherTheEndAndTheNightmare() {
        // Each blocked dimension returns FAIL, leaves no item use running and shows the
        // blacklisted message key.
        for (ResourceKey<Level> dimension : List.of(Level.NETHER, Level.END, ModDimensions.NIGHTMARE_KEY)) {
            ServerPlayer player = flutist(TestHost.freshLevel(dimension), "Flutist");
            assertEquals(InteractionResult.FAIL, play(player), dimension.toString());
            assertFalse(player.isUsingItem());
            assertTrue(player.actionBarMessages.getLast().getString().contains("message.lumymon.azure_flute.blacklisted"));
        }
    }

    @Test
    void movingCancelsTheCast() {
        ServerPlayer player = flutist(overworld, "RestlessFlutist");
        play(player);
        // Moving one block east during the cast cancels it; 80 more ticks pass the teleport time
        // but the player stays put.
        TestHost.tick(10);
        player.moveTo(4.5, 64.0, -4.5);
        TestHost.tick(80);
        assertSame(overworld, player.level());
        assertTrue(player.actionBarMessages.stream().anyMatch(m -> m.getString().equals("Movement cancelled teleport.")));
    }

    @Test
    void theSecondTempleGoesToTheNextIndex() {
        ServerPlayer first = flutist(overworld, "FirstFlutist");
        play(first);
        // The first player reaches temple 0 before the second casts, so the second gets temple 1.
        TestHost.tick(71);
        ServerPlayer second = flutist(overworld, "SecondFlutist");
        play(second);
        TestHost.tick(71);

        // The first player's x is unchanged by the second temple.
        assertEquals(17.5, first.getX());
        assertSame(origin, second.level());
        // Temple 1 sits 10000 blocks east of temple 0: arrival at x 10017.5 and quartz at x 10016.
        assertEquals(new Vec3(10017.5, 101.0, 10002.5), second.position());
        assertTrue(origin.getBlockState(new BlockPos(10016, 100, 10002)).is(Blocks.QUARTZ_BLOCK));
    }
}
