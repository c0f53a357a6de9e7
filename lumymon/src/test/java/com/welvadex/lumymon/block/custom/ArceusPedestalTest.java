/*
 * Tests the Arceus ritual: eighteen pedestals on a ring around a summon anchor, each holding one
 * distinct plate item. Once all are filled in the Origin dimension they lock, and 100 ticks later
 * an Arceus stands near the anchor while every pedestal is empty and unlocked again. Each test
 * builds the ring in a new level with one player and drives it through TestHost clicks, checking
 * the placement rules, taking plates back, breaking a pedestal, reloading pedestal data
 * mid-countdown and the dimension rule.
 */
package com.welvadex.lumymon.block.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.entity.custom.ArceusPedestalEntity;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.world.ModDimensions;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ArceusPedestalTest {
    /**
     * One plate per pedestal: the length, 18, sets the ring size, and fillAll gives pedestal i the
     * plate PLATES[i].
     */
    private static final String[] PLATES = {"flame", "splash", "zap", "meadow", "icicle", "iron", "fist", "toxic", "earth",
            "sky", "mind", "pixie", "insect", "stone", "spooky", "draco", "dread", "legend"};
    private final BlockPos anchorPos = new BlockPos(0, 64, 0);
    private final List<BlockPos> pedestals = new ArrayList<>();
    private ServerLevel level;
    private ServerPlayer player;

    static ItemStack plate(String type) {
        // Plates are plain items registered once under another mod's namespace, so repeated calls
        // return the same Item.
        return new ItemStack(TestHost.foreignItem("mega_showdown", type + "_plate"));
    }

    /** An anchor with 18 empty pedestals on a ring of radius 8 around it. */
    private void ring(ResourceKey<Level> dimension) {
        level = TestHost.freshLevel(dimension);
        player = TestHost.player(level, "worshipper");
        player.moveTo(anchorPos.above(), 0, 0);
        level.setBlockAndUpdate(anchorPos, ModBlocks.SUMMON_ANCHOR.defaultBlockState());
        for (int i = 0; i < PLATES.length; i++) {
            // Pedestal i sits at angle 2πi/18 with offsets rounded to whole blocks: i = 0 gives
            // (8, 0), i = 1 gives (round 7.52, round 2.74) = (8, 3), and i = 9 gives (-8, 0).
            double a = Math.PI * 2 * i / PLATES.length;
            BlockPos p = anchorPos.offset((int) Math.round(8 * Math.cos(a)), 0, (int) Math.round(8 * Math.sin(a)));
            level.setBlockAndUpdate(p, ModBlocks.ARCEUS_PEDESTAL.defaultBlockState());
            pedestals.add(p);
        }
    }

    private void click(int pedestal, ItemStack inHand) {
        TestHost.click(player, pedestals.get(pedestal), Direction.UP, inHand);
    }

    private void fillAll() {
        for (int i = 0; i < PLATES.length; i++) click(i, plate(PLATES[i]));
    }

    private ArceusPedestalEntity pedestal(int i) {
        return (ArceusPedestalEntity) level.getBlockEntity(pedestals.get(i));
    }

    private boolean told(String key) {
        // Exact match against the whole text, unlike the substring checks in AltarSummonTest.
        return player.actionBarMessages.stream().anyMatch(m -> m.getString().equals(key));
    }

    @Test
    void eighteenPlatesAroundTheAnchorInTheOriginSummonArceusAfterHundredTicks() {
        ring(ModDimensions.ORIGIN_KEY);
        fillAll();
        assertTrue(told("message.lumymon.arceus_ritual"));
        // Filling the last pedestal locks all eighteen at once.
        for (int i = 0; i < PLATES.length; i++) assertTrue(pedestal(i).isLocked());
        // 99 ticks show no Arceus; the 100th brings it.
        TestHost.tick(99);
        assertTrue(TestHost.pokemonNear(level, anchorPos).isEmpty());
        TestHost.tick(1);
        assertEquals(List.of("Arceus"), TestHost.pokemonNear(level, anchorPos));
        for (int i = 0; i < PLATES.length; i++) {
            assertTrue(pedestal(i).isEmpty() && !pedestal(i).isLocked());
            assertFalse(level.getBlockState(pedestals.get(i)).getValue(ArceusPedestal.HAS_ITEM));
        }
    }

    @Test
    void aRitualReloadedMidCountdownStillSummonsArceus() {
        ring(ModDimensions.ORIGIN_KEY);
        fillAll();
        TestHost.tick(50);
        // The chunk unloads and loads again: each pedestal comes back from its saved data.
        for (BlockPos p : pedestals) {
            // Saves each pedestal's data, drops its block entity, then loads the saved tag into
            // the entity the level gives back for the block that remains.
            CompoundTag saved = level.getBlockEntity(p).saveWithoutMetadata(level.registryAccess());
            level.removeBlockEntity(p);
            level.getBlockEntity(p).loadWithComponents(saved, level.registryAccess());
        }
        // The remaining 50 ticks must still finish the countdown after the reload.
        TestHost.tick(50);
        assertEquals(List.of("Arceus"), TestHost.pokemonNear(level, anchorPos));
        for (int i = 0; i < PLATES.length; i++) assertTrue(pedestal(i).isEmpty() && !pedestal(i).isLocked());
    }

    @Test
    void breakingAPedestalDropsItsPlate() {
        ring(ModDimensions.ORIGIN_KEY);
        click(0, plate("flame"));
        // Broken in creative mode; exactly one plate item is still expected within a block of the
        // pedestal.
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        player.gameMode.destroyBlock(pedestals.get(0));
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(pedestals.get(0)).inflate(1), e -> e.getItem().is(plate("flame").getItem())).size());
    }

    @Test
    void onePlatePerPedestalAndNoPlateTwiceAroundAnAnchor() {
        ring(ModDimensions.ORIGIN_KEY);
        click(0, plate("flame"));
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(level.getBlockState(pedestals.get(0)).getValue(ArceusPedestal.HAS_ITEM));

        // The duplicate is refused with its key, and the single plate stays in hand.
        click(1, plate("flame"));
        assertTrue(told("message.lumymon.arceus_pedestal.duplicate_plate"));
        assertTrue(pedestal(1).isEmpty());
        assertEquals(1, player.getMainHandItem().getCount());

        // A second plate on a filled pedestal and a non-plate item on an empty one are each
        // refused with their own key.
        click(0, plate("zap"));
        assertTrue(told("message.lumymon.arceus_pedestal.already_full"));
        click(1, new ItemStack(ModItems.RED_CHAIN));
        assertTrue(told("message.lumymon.arceus_pedestal.invalid_item"));
        assertTrue(pedestal(0).getItem(0).is(plate("flame").getItem()) && pedestal(1).isEmpty());
    }

    @Test
    void anEmptyHandTakesAPlateBackOnlyFromAnUnlockedPedestal() {
        ring(ModDimensions.ORIGIN_KEY);
        click(0, plate("flame"));
        // An empty hand takes the plate back into the inventory and clears HAS_ITEM.
        click(0, ItemStack.EMPTY);
        assertTrue(pedestal(0).isEmpty());
        assertFalse(level.getBlockState(pedestals.get(0)).getValue(ArceusPedestal.HAS_ITEM));
        assertTrue(player.getInventory().contains(plate("flame")));

        player.getInventory().clearContent();
        fillAll();
        // Once all eighteen are filled and locked, the empty hand gets the locked key and the
        // plate stays.
        click(0, ItemStack.EMPTY);
        assertTrue(told("message.lumymon.arceus_pedestal.locked"));
        assertFalse(pedestal(0).isEmpty());
        // Runs the full 100-tick countdown of the ritual started by fillAll.
        TestHost.tick(100);
    }

    @Test
    void theRitualOnlyStartsInTheOrigin() {
        // Same ring in the overworld: full pedestals never lock, no Arceus comes after 100 ticks,
        // and the last pedestal keeps its plate.
        ring(Level.OVERWORLD);
        fillAll();
        assertFalse(pedestal(0).isLocked());
        TestHost.tick(100);
        assertTrue(TestHost.pokemonNear(level, anchorPos).isEmpty());
        assertFalse(pedestal(17).isEmpty());
    }
}
