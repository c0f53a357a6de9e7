/*
 * Checks the Regigigas statue ritual. Placing the statue item builds a wall of ghost barriers
 * around it. Using the titan relic on the statue or one of its barriers starts a summon that is
 * checked 41 ticks later. With all five Regis in the party, the statue and barriers are gone and
 * Regigigas is spawned; otherwise the statue stays and the relic is back in hand. setUp places the
 * statue from its item on stone, and the party and PC are emptied after each test.
 */
package com.welvadex.lumymon.block.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RegigigasStatueTest {
    private final BlockPos statuePos = new BlockPos(0, 64, 0);
    /**
     * One block east and one up from the statue, inside the barrier wall; this shows the relic
     * also works on a barrier.
     */
    private final BlockPos barrierPos = statuePos.offset(1, 1, 0);
    private ServerLevel level;
    private ServerPlayer player;
    private PlayerPartyStore party;

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "titan");
        party = Cobblemon.INSTANCE.getStorage().getParty(player);
        level.setBlockAndUpdate(statuePos.below(), Blocks.STONE.defaultBlockState());
        // Clicking the stone's top face with the statue item places the statue at statuePos, which
        // builds the barriers.
        TestHost.click(player, statuePos.below(), Direction.UP, new ItemStack(ModBlocks.REGIGIGAS_STATUE.asItem()));
    }

    @AfterEach
    void emptyParty() {
        // Clears the party and then the PC, because a seventh Pokemon added to the party lands in
        // the PC.
        for (Pokemon p : party.toGameList()) party.remove(p);
        PCStore pc = Cobblemon.INSTANCE.getStorage().getPC(player);
        for (Pokemon p : pc.toGameList()) pc.remove(p);
    }

    private void addToParty(String... species) {
        // Parses each string as Pokemon properties and adds the created Pokemon to the party in
        // order.
        for (String s : species) party.add(PokemonProperties.Companion.parse(s).create());
    }

    @Test
    void placingRaisesBarriersAndTheRelicOnABarrierWithTheFiveRegisSummonsRegigigas() {
        // Placed facing the player (north): a 3-wide, 5-high wall along x.
        for (int x = -1; x <= 1; x++) for (int y = 0; y <= 4; y++) {
            // (0, 0) is the statue itself, so 14 of the 15 cells must be barriers.
            if (x != 0 || y != 0) assertTrue(level.getBlockState(statuePos.offset(x, y, 0)).is(ModBlocks.GHOST_BARRIER), x + "," + y);
        }
        addToParty("regirock", "regice", "registeel", "regieleki", "regidrago");

        TestHost.click(player, barrierPos, Direction.NORTH, new ItemStack(ModItems.TITAN_RELIC));
        // Using the relic empties the hand. In the failure test, the relic is back in hand after
        // the ritual.
        assertTrue(player.getMainHandItem().isEmpty());
        // Forty-one ticks covers the whole ritual, after which the spawn is checked at the statue
        // position.
        TestHost.tick(41);
        assertTrue(level.getBlockState(statuePos).isAir());
        assertTrue(level.getBlockState(barrierPos).isAir());
        assertEquals(List.of("Regigigas"), TestHost.pokemonNear(level, statuePos));
        assertTrue(player.receivedMessages.stream().anyMatch(m -> m.getString().equals("message.lumymon.regigigas_awakened")));
    }

    @Test
    void aSecondRelicDuringTheRitualIsRefusedAndOneRegigigasAwakes() {
        addToParty("regirock", "regice", "registeel", "regieleki", "regidrago");
        TestHost.click(player, statuePos, Direction.NORTH, new ItemStack(ModItems.TITAN_RELIC));
        TestHost.tick(20);
        // Twenty ticks in, the ritual is still running, so this second relic must stay in hand.
        TestHost.click(player, statuePos, Direction.NORTH, new ItemStack(ModItems.TITAN_RELIC));
        assertTrue(player.getMainHandItem().is(ModItems.TITAN_RELIC));
        TestHost.tick(41);
        assertEquals(List.of("Regigigas"), TestHost.pokemonNear(level, statuePos));
    }

    @Test
    void theRelicNeedsOneOfEachOfTheFiveRegisInTheParty() {
        // Two Regirock count once; Regidrago, the seventh, goes to the PC and does not count.
        addToParty("regirock", "regirock", "regice", "registeel", "regieleki", "pikachu", "regidrago");
        // The party holds six, and exactly one Pokemon in the PC shows that the seventh
        // overflowed.
        assertEquals(1, Cobblemon.INSTANCE.getStorage().getPC(player).toGameList().size());
        TestHost.click(player, statuePos, Direction.NORTH, new ItemStack(ModItems.TITAN_RELIC));
        TestHost.tick(41);
        assertTrue(player.actionBarMessages.stream().anyMatch(m -> m.getString().equals("message.lumymon.regigigas_awakening_failed")));
        // The failed ritual leaves the relic in the main hand and the statue in place.
        assertTrue(player.getMainHandItem().is(ModItems.TITAN_RELIC));
        assertTrue(level.getBlockState(statuePos).is(ModBlocks.REGIGIGAS_STATUE));
        assertTrue(TestHost.pokemonNear(level, statuePos).isEmpty());
    }
}
