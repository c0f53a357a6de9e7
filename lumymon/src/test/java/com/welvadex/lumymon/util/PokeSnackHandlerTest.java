/*
 * Tests the snack blacklist. Each check builds a Pre event for one species, emits it on
 * Cobblemon's snack spawn stream and reads whether a subscriber cancelled it. Each test sets which
 * list files the config names and then reloads resources so the new lists take effect. The config
 * values saved before each test are written back and reloaded after it, so one test's lists never
 * reach another.
 */
package com.welvadex.lumymon.util;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.cooking.PokeSnackSpawnPokemonEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnAction;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.config.LumyMonConfig;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Snack spawns of species in the configured blacklist files (test data: data/lumytest/poke_snack_blacklist) are cancelled. */
class PokeSnackHandlerTest {
    /**
     * The config switch and list as they stood before the test; restore() puts them back.
     */
    boolean enabled;
    List<String> names;

    @BeforeEach
    void setUp() {
        TestHost.server();
        enabled = LumyMonConfig.INSTANCE.enablePokeSnackBlacklist;
        names = LumyMonConfig.INSTANCE.blacklistedPokeSnackSpawns;
    }

    @AfterEach
    void restore() {
        LumyMonConfig.INSTANCE.enablePokeSnackBlacklist = enabled;
        LumyMonConfig.INSTANCE.blacklistedPokeSnackSpawns = names;
        TestHost.server().reloadResources();
    }

    static boolean snackSpawnCancelled(String species) {
        // A fresh event on every call, so a cancel from one check can't carry over into the next.
        PokeSnackSpawnPokemonEvent.Pre event = new PokeSnackSpawnPokemonEvent.Pre(
                new PokemonSpawnAction(new PokemonSpawnDetail("snack", PokemonProperties.parse(species + " level=10"))));
        CobblemonEvents.POKE_SNACK_SPAWN_POKEMON_PRE.emit(event);
        return event.isCanceled();
    }

    @Test
    void listedSpeciesCannotSpawnFromASnack() {
        LumyMonConfig.INSTANCE.blacklistedPokeSnackSpawns = List.of("custom", "paradox");
        TestHost.server().reloadResources();
        // A namespaced name, a capitalised name and a plain name are all cancelled, so matching
        // must accept each of these forms.
        assertTrue(snackSpawnCancelled("cobblemon:mew"));
        assertTrue(snackSpawnCancelled("Celebi"));
        assertTrue(snackSpawnCancelled("jirachi"));
        assertFalse(snackSpawnCancelled("eevee"));
    }

    @Test
    void filesNotNamedInTheConfigAndADisabledBlacklistAreIgnored() {
        LumyMonConfig.INSTANCE.blacklistedPokeSnackSpawns = List.of("paradox");
        TestHost.server().reloadResources();
        // With only paradox named, jirachi passes and mew is still blocked. Together with the
        // first test, this shows jirachi comes from the custom file and mew from paradox.
        assertFalse(snackSpawnCancelled("pikachu"));
        assertFalse(snackSpawnCancelled("jirachi"));
        assertTrue(snackSpawnCancelled("mew"));

        // Turning the switch off also needs a reload before mew is let through.
        LumyMonConfig.INSTANCE.enablePokeSnackBlacklist = false;
        TestHost.server().reloadResources();
        assertFalse(snackSpawnCancelled("mew"));
    }
}
