/*
 * Tests the summon trigger, which takes an iceroot or shaderoot carrot thrown into it by a player
 * while a summon anchor is near. It then spawns Glastrier or Spectrier on top of the anchor. The
 * player stands on the trigger looking straight down, so player.drop lands the item in it. Each
 * case waits 20 ticks and then checks whether the item entity was removed.
 */
package com.welvadex.lumymon.block.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SummonTriggerTest {
    private final BlockPos triggerPos = new BlockPos(0, 64, 0);
    /**
     * The anchor sits eight blocks east and three south of the trigger at the same height, which
     * is near enough for the trigger in these tests.
     */
    private final BlockPos anchorPos = new BlockPos(8, 64, 3);
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "thrower");
        level.setBlockAndUpdate(triggerPos.below(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(triggerPos, ModBlocks.SUMMON_TRIGGER.defaultBlockState());
        // Standing on the trigger, looking straight down: a dropped item falls into it.
        player.moveTo(triggerPos.above(), 0, 90);
    }

    @Test
    void carrotsThrownIntoTheTriggerSummonGlastrierAndSpectrierAtTheAnchor() {
        level.setBlockAndUpdate(anchorPos, ModBlocks.SUMMON_ANCHOR.defaultBlockState());
        // This ice, two east, one down and two south of the anchor, must be air after the summon.
        level.setBlockAndUpdate(anchorPos.offset(2, -1, 2), Blocks.ICE.defaultBlockState());

        ItemEntity iceroot = player.drop(new ItemStack(ModItems.ICEROOT_CARROT), false);
        TestHost.tick(20);
        assertTrue(iceroot.isRemoved());
        assertEquals(List.of("Glastrier"), TestHost.pokemonNear(level, anchorPos));
        // Exactly one Pokemon is within two blocks of the anchor, standing at the bottom centre of
        // the block above it: (8.5, 65, 3.5).
        assertEquals(List.of(Vec3.atBottomCenterOf(anchorPos.above())),
                level.getEntitiesOfClass(PokemonEntity.class, new AABB(anchorPos).inflate(2), e -> true).stream().map(Entity::position).toList());
        assertTrue(level.getBlockState(anchorPos.offset(2, -1, 2)).isAir());

        ItemEntity shaderoot = player.drop(new ItemStack(ModItems.SHADEROOT_CARROT), false);
        TestHost.tick(20);
        assertTrue(shaderoot.isRemoved());
        // The second carrot adds Spectrier beside Glastrier, listed in that order.
        assertEquals(List.of("Glastrier", "Spectrier"), TestHost.pokemonNear(level, anchorPos));
    }

    @Test
    void onlyACarrotThrownByAPlayerNearAnAnchorIsTaken() {
        // With no anchor placed yet, the carrot is still lying there after 20 ticks.
        ItemEntity noAnchor = player.drop(new ItemStack(ModItems.ICEROOT_CARROT), false);
        TestHost.tick(20);
        assertFalse(noAnchor.isRemoved());
        noAnchor.discard();

        level.setBlockAndUpdate(anchorPos, ModBlocks.SUMMON_ANCHOR.defaultBlockState());
        ItemEntity otherItem = player.drop(new ItemStack(ModItems.RED_CHAIN), false);
        // The entity is built directly instead of through player.drop, so it has no thrower; it
        // sits just above the trigger at (0.5, 65.5, 0.5).
        ItemEntity noOwner = new ItemEntity(level, 0.5, 65.5, 0.5, new ItemStack(ModItems.SHADEROOT_CARROT), 0, 0, 0);
        level.addFreshEntity(noOwner);
        TestHost.tick(20);
        // Neither the non-carrot item nor the unowned carrot is taken, and nothing spawns at the
        // anchor.
        assertFalse(otherItem.isRemoved());
        assertFalse(noOwner.isRemoved());
        assertTrue(TestHost.pokemonNear(level, anchorPos).isEmpty());
    }
}
