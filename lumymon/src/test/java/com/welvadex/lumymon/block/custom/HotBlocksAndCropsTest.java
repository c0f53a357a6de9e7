/*
 * Exercises three groups of mod blocks against a fresh overworld and a server player. Heatstone
 * and geostone must hurt whoever stands on them and yield 8 to 12 experience when mined. The ice
 * ore must produce witch particles and beacon sounds around the client player. The two root crops
 * must grow under fast random ticks and drop their own carrot. Each loop pass discards the orbs or
 * items it counted, so the next block's tally starts from nothing.
 */
package com.welvadex.lumymon.block.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Heatstone and Geostone, the Regi ores, and the iceroot and shaderoot crops. */
class HotBlocksAndCropsTest {
    private final BlockPos pos = new BlockPos(0, 63, 0);
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "miner");
    }

    @AfterEach
    void leaveClient() {
        TestHost.leaveClient();
    }

    @Test
    void hotBlocksHurtWhatStandsOnThemAndDropExperience() {
        for (Block hot : new Block[]{ModBlocks.HEATSTONE, ModBlocks.GEOSTONE}) {
            level.setBlockAndUpdate(pos, hot.defaultBlockState());
            // A new player on each pass starts at full health (20), so the first block's damage
            // cannot satisfy the second block's check.
            player = TestHost.player(level, "miner");
            // The block sits at y 63, so feet at y 64 stand on its top face.
            player.teleportTo(0.5, 64.0, 0.5);
            TestHost.tick(1);
            assertTrue(player.getHealth() < 20.0F, hot + " hurts");

            // The player moves off the block before mining it, and the orbs are then gathered from
            // a one-block margin around pos.
            player.teleportTo(5.5, 64.0, 5.5);
            player.gameMode.destroyBlock(pos);
            var orbs = level.getEntitiesOfClass(ExperienceOrb.class, new AABB(pos).inflate(1), e -> true);
            int xp = orbs.stream().mapToInt(ExperienceOrb::getValue).sum();
            // The check runs on the sum of every orb value in the box, and the bounds 8 and 12 are
            // inclusive.
            assertTrue(xp >= 8 && xp <= 12, hot + " dropped " + xp);
            orbs.forEach(ExperienceOrb::discard);
        }
    }

    @Test
    void regiOresShowTheirEffectsOnTheClientTick() {
        Minecraft mc = TestHost.client();
        Level clientLevel = TestHost.clientPlayer(player).level();
        BlockPos at = mc.player.blockPosition();
        // Fills the 3x3x3 cube centred on the player's block, including the player's own block, in
        // the client level only.
        for (BlockPos p : BlockPos.betweenClosed(at.offset(-1, -1, -1), at.offset(1, 1, 1))) clientLevel.setBlock(p, ModBlocks.ICE_ORE.defaultBlockState(), Block.UPDATE_ALL);
        // After 200 client ticks, the recorded particles and sounds are matched by their id up to
        // the '@' separator.
        for (int i = 0; i < 200; i++) mc.tick();
        assertTrue(clientLevel.recordedParticles.stream().anyMatch(p -> p.startsWith("minecraft:witch@")));
        assertTrue(clientLevel.recordedSounds.stream().anyMatch(s -> s.startsWith("minecraft:block.beacon.activate@")));
    }

    @Test
    void cropsGrowOnRandomTicksAndGiveTheirCarrot() {
        // Raises the random tick rate far above the default of 3, so growth to max age fits within
        // the 400-tick cap below.
        level.randomTickSpeed = 4096;
        for (Item carrot : new Item[]{ModItems.ICEROOT_CARROT, ModItems.SHADEROOT_CARROT}) {
            level.setBlockAndUpdate(pos, Blocks.FARMLAND.defaultBlockState());
            // Clicking the farmland's top face with the carrot plants the crop at pos.above(); the
            // cast below fails if that block is not a CropBlock.
            TestHost.click(player, pos, Direction.UP, new ItemStack(carrot));
            BlockPos crop = pos.above();
            CropBlock block = (CropBlock) level.getBlockState(crop).getBlock();
            assertEquals(0, block.getAge(level.getBlockState(crop)));
            // The loop stops as soon as max age is reached, and the assertion after it fails if
            // 400 ticks were not enough.
            for (int i = 0; i < 400 && !block.isMaxAge(level.getBlockState(crop)); i++) TestHost.tick(1);
            assertTrue(block.isMaxAge(level.getBlockState(crop)), carrot + " crop grew");
            player.gameMode.destroyBlock(crop);
            var drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(crop).inflate(1), e -> true);
            assertTrue(drops.stream().anyMatch(e -> e.getItem().is(carrot)));
            drops.forEach(ItemEntity::discard);
        }
    }
}
