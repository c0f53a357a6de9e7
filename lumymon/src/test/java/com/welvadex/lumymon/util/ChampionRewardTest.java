/*
 * Runs the /lumyreward command against a fresh player and checks where the reward lands and what
 * the player is told. The party store is fetched once per test and read after the command, and the
 * PC is read through the same storage. Operators and the server console can give rewards. A plain
 * player gets an unknown-command error instead.
 */
package com.welvadex.lumymon.util;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.welvadex.lumymon.TestHost;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** /lumyreward <player> <champion> gives the champion's Pokémon to the party, or to the PC when it is full. */
class ChampionRewardTest {
    static int players;

    ServerPlayer player;
    PlayerPartyStore party;

    @BeforeEach
    void setUp() {
        // The static counter gives each test its own player name (champ0, champ1, ...), which the
        // command then uses as its target.
        player = TestHost.player(TestHost.freshOverworld(), "champ" + players++);
        party = Cobblemon.INSTANCE.getStorage().getParty(player);
    }

    List<String> run(CommandSourceStack source, String champion) {
        TestHost.server().getCommands().performPrefixedCommand(source, "/lumyreward " + player.getName().getString() + " " + champion);
        // The returned list holds every message the player has had so far, not only those from
        // this call, since nothing clears it.
        return player.receivedMessages.stream().map(Component::getString).toList();
    }

    @Test
    void anOperatorGivesTheChampionsPokemonToTheParty() {
        TestHost.server().getPlayerList().op(player);
        List<String> told = run(player.createCommandSourceStack(), "Lance");
        // Removing operator status after the call puts the op list back as it was before this
        // test.
        TestHost.server().getPlayerList().deop(player);
        Pokemon reward = party.get(0);
        assertEquals("Gyarados", reward.getSpecies().getName());
        assertEquals(30, reward.getLevel());
        assertTrue(reward.isShiny());
        assertEquals(22, reward.getIvs().get("special_defence"));
        assertEquals(List.of("reward.lumymon.congratulations[GYARADOS]", "reward.lumymon.location.party"), told);
    }

    @Test
    void nonOperatorsAndUnknownChampionsGiveNothing() {
        assertTrue(run(player.createCommandSourceStack(), "blue").getFirst().startsWith("Unknown or incomplete command"));
        // run does not clear the messages, so a single line after both calls is the first call's
        // error. The console's unknown champion sent the player nothing.
        assertEquals(1, run(TestHost.server().createCommandSourceStack(), "red").size());
        assertEquals(0, party.occupied());
        assertTrue(Cobblemon.INSTANCE.getStorage().getPC(player).toGameList().isEmpty());
    }

    @Test
    void aFullPartySendsTheRewardToThePc() {
        // Six Pokémon fill the party, so the reward has to go to the PC.
        for (int i = 0; i < 6; i++) party.add(PokemonProperties.parse("magikarp").create());
        List<String> told = run(TestHost.server().createCommandSourceStack(), "camilla");
        Pokemon reward = Cobblemon.INSTANCE.getStorage().getPC(player).toGameList().getFirst();
        assertEquals("Gible", reward.getSpecies().getName());
        assertEquals("female", reward.getGender());
        assertEquals(List.of("reward.lumymon.congratulations[GIBLE]", "reward.lumymon.location.pc"), told);
    }
}
