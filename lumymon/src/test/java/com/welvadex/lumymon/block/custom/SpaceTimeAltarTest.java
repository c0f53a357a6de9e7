/*
 * Covers the space-time altar, which holds one orb in slot 0 of its block entity. Using a red
 * chain while it holds an orb does three things. It swaps the chain in hand for a broken chain. It
 * replaces the orb with a flute. About 50 ticks later, it removes the matching statue and its
 * barrier within range and spawns the Pokemon there. An empty hand takes the altar's item back,
 * and breaking the altar drops it. A chain is refused when no orb is held or no matching statue is
 * in range, and an orb from an unrecognised namespace is not taken.
 */
package com.welvadex.lumymon.block.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.entity.custom.DialgaStatueEntity;
import com.welvadex.lumymon.block.entity.custom.OriginDialgaStatueEntity;
import com.welvadex.lumymon.block.entity.custom.OriginPalkiaStatueEntity;
import com.welvadex.lumymon.block.entity.custom.PalkiaStatueEntity;
import com.welvadex.lumymon.block.entity.custom.SpaceTimeAltarEntity;
import com.welvadex.lumymon.item.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpaceTimeAltarTest {
    private final BlockPos altarPos = new BlockPos(0, 64, 0);
    /**
     * Orbs are looked up by namespace and path; this one, from mega_showdown, summons at the
     * Dialga statue.
     */
    private final Item adamantOrb = TestHost.foreignItem("mega_showdown", "adamant_orb");
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "summoner");
        level.setBlockAndUpdate(altarPos, ModBlocks.SPACE_TIME_ALTAR.defaultBlockState());
    }

    private void clickAltar(ItemStack inHand) {
        TestHost.click(player, altarPos, Direction.UP, inHand);
    }

    /** Places the statue from its item on a stone block, as a player does. */
    private void placeStatue(Block statue, BlockPos pos) {
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        // Places the statue by clicking the stone's top face, so its block entity and barrier come
        // from normal placement.
        TestHost.click(player, pos.below(), Direction.UP, new ItemStack(statue.asItem()));
    }

    private SpaceTimeAltarEntity altar() {
        return (SpaceTimeAltarEntity) level.getBlockEntity(altarPos);
    }

    /**
     * Matches a substring over every chat message received, so both translation keys and literal
     * text can be checked.
     */
    private boolean told(String text) {
        return player.receivedMessages.stream().anyMatch(m -> m.getString().contains(text));
    }

    @Test
    void adamantOrbAndRedChainSummonDialgaAtTheStatue() {
        BlockPos statuePos = altarPos.offset(6, 0, 4);
        placeStatue(ModBlocks.DIALGA_STATUE, statuePos);

        clickAltar(new ItemStack(adamantOrb));
        assertTrue(altar().getItem(0).is(adamantOrb));
        // HAS_ORB becomes true with the orb inserted and returns to false once it is taken out, as
        // the last test checks.
        assertTrue(level.getBlockState(altarPos).getValue(SpaceTimeAltar.HAS_ORB));
        assertTrue(player.getMainHandItem().isEmpty());

        clickAltar(new ItemStack(ModItems.RED_CHAIN));
        // The chain in hand becomes the broken chain, and slot 0 changes from the orb to the
        // temporal flute straight away.
        assertTrue(player.getMainHandItem().is(ModItems.BROKEN_RED_CHAIN));
        assertTrue(altar().getItem(0).is(ModItems.TEMPORAL_FLUTE));
        // The statue still stands at tick 49 and is gone by tick 51, so the summon lands on the
        // 50th or 51st tick after the chain.
        TestHost.tick(49);
        assertTrue(level.getBlockState(statuePos).is(ModBlocks.DIALGA_STATUE));
        TestHost.tick(2);
        assertTrue(level.getBlockState(statuePos).isAir());
        assertEquals(List.of("Dialga"), TestHost.pokemonNear(level, statuePos));
        assertTrue(told("message.lumymon.dialga_awakened"));

        // An empty hand now takes the flute out and leaves the altar empty.
        clickAltar(ItemStack.EMPTY);
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.TEMPORAL_FLUTE)));
        assertTrue(altar().isEmpty());
    }

    @Test
    void breakingTheAltarDropsTheOrbInIt() {
        clickAltar(new ItemStack(adamantOrb));
        // The altar is broken in creative mode, and the orb must still drop as exactly one item
        // entity next to it.
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        player.gameMode.destroyBlock(altarPos);
        assertTrue(level.getBlockState(altarPos).isAir());
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(altarPos).inflate(1), e -> e.getItem().is(adamantOrb)).size());
    }

    @Test
    void theFourStatuesPlaceWithTheirBlockEntitiesAndTheAltarFindsThePlainOne() {
        // Four statues stand in a row five blocks south of the altar, four blocks apart, all
        // within its range.
        BlockPos dialga = altarPos.offset(-8, 0, 5), originDialga = altarPos.offset(-4, 0, 5);
        BlockPos originPalkia = altarPos.offset(0, 0, 5), palkia = altarPos.offset(4, 0, 5);
        placeStatue(ModBlocks.DIALGA_STATUE, dialga);
        placeStatue(ModBlocks.ORIGIN_DIALGA_STATUE, originDialga);
        placeStatue(ModBlocks.ORIGIN_PALKIA_STATUE, originPalkia);
        placeStatue(ModBlocks.PALKIA_STATUE, palkia);
        assertInstanceOf(DialgaStatueEntity.class, level.getBlockEntity(dialga));
        assertInstanceOf(OriginDialgaStatueEntity.class, level.getBlockEntity(originDialga));
        assertInstanceOf(OriginPalkiaStatueEntity.class, level.getBlockEntity(originPalkia));
        assertInstanceOf(PalkiaStatueEntity.class, level.getBlockEntity(palkia));
        // The plain Palkia statue has a barrier one block east and two up from it.
        assertTrue(level.getBlockState(palkia.offset(1, 2, 0)).is(ModBlocks.GHOST_BARRIER));

        // A lustrous orb from the minecraft namespace is taken too; the plain Palkia statue is the one found.
        clickAltar(new ItemStack(TestHost.foreignItem("minecraft", "lustrous_orb")));
        clickAltar(new ItemStack(ModItems.RED_CHAIN));
        // After 51 ticks, only the plain Palkia statue and its barrier are gone; the origin Palkia
        // four blocks west stays.
        TestHost.tick(51);
        assertTrue(level.getBlockState(palkia).isAir());
        assertTrue(level.getBlockState(palkia.offset(1, 2, 0)).isAir());
        assertTrue(level.getBlockState(originPalkia).is(ModBlocks.ORIGIN_PALKIA_STATUE));
        assertEquals(List.of("Palkia"), TestHost.pokemonNear(level, palkia));
        assertTrue(altar().getItem(0).is(ModItems.SPATIAL_FLUTE));
    }

    @Test
    void theStatueMustStandWithinTenBlocksAcrossAndThreeBelowToFiveAbove() {
        clickAltar(new ItemStack(adamantOrb));
        // Each position breaks exactly one bound: 11 across in x, 6 above, or 4 below. For the
        // last one, z of -10 is still in range.
        for (BlockPos far : List.of(altarPos.offset(11, 0, 0), altarPos.offset(0, 6, 0), altarPos.offset(0, -4, -10))) {
            level.setBlockAndUpdate(far, ModBlocks.DIALGA_STATUE.defaultBlockState());
        }
        // A Palkia statue nearby does not count for an adamant orb.
        level.setBlockAndUpdate(altarPos.offset(2, 0, 0), ModBlocks.PALKIA_STATUE.defaultBlockState());
        clickAltar(new ItemStack(ModItems.RED_CHAIN));
        assertTrue(told("Statue of Dialga not found nearby!"));
        // A refused chain stays in hand, and the orb stays in the altar.
        assertTrue(player.getMainHandItem().is(ModItems.RED_CHAIN));
        assertTrue(altar().getItem(0).is(adamantOrb));

        // At the corner of the allowed box, -10 in x, +10 in z and 5 above, the summon succeeds.
        BlockPos edge = altarPos.offset(-10, 5, 10);
        level.setBlockAndUpdate(edge, ModBlocks.DIALGA_STATUE.defaultBlockState());
        clickAltar(new ItemStack(ModItems.RED_CHAIN));
        TestHost.tick(51);
        assertEquals(List.of("Dialga"), TestHost.pokemonNear(level, edge));
    }

    @Test
    void anEmptyHandTakesTheOrbBackAndTheChainNeedsAnOrbFirst() {
        clickAltar(new ItemStack(ModItems.RED_CHAIN));
        assertTrue(told("message.lumymon.spacetime_altar.needs_orb"));
        assertTrue(player.getMainHandItem().is(ModItems.RED_CHAIN));
        // A lustrous_orb under the 'other' namespace leaves the altar empty, unlike the minecraft
        // and mega_showdown ones.
        clickAltar(new ItemStack(TestHost.foreignItem("other", "lustrous_orb")));
        assertTrue(altar().isEmpty());

        Item lustrousOrb = TestHost.foreignItem("mega_showdown", "lustrous_orb");
        // Only one orb from the stack of 3 is inserted, leaving 2 in hand.
        clickAltar(new ItemStack(lustrousOrb, 3));
        assertEquals(2, player.getMainHandItem().getCount());
        clickAltar(ItemStack.EMPTY);
        assertTrue(altar().isEmpty());
        assertFalse(level.getBlockState(altarPos).getValue(SpaceTimeAltar.HAS_ORB));
        assertTrue(player.getInventory().contains(new ItemStack(lustrousOrb)));
    }
}
