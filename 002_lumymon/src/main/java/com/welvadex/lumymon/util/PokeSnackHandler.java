/*
 * Builds a species blacklist from data resources on each resource reload and cancels Poké Snack
 * spawns of listed species. The reload listener clears the shared static BLACKLIST, then, if the
 * config enables it, reads each JSON under poke_snack_blacklist whose file name appears in the
 * config list, adding its lowercase species names with the namespace stripped. register subscribes
 * a high-priority pre-spawn handler that normalizes the spawning species the same way and cancels
 * the event on a match. The set starts empty, so nothing is blocked before the first reload.
 */
package com.welvadex.lumymon.util;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.cooking.PokeSnackSpawnPokemonEvent;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.spawning.detail.SpawnAction;
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.config.LumyMonConfig;

import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

public class PokeSnackHandler implements SimpleSynchronousResourceReloadListener {

    public static final Set<String> BLACKLIST = new HashSet<>();
    private static final Gson GSON = new Gson();

    @Override
    public class_2960 getFabricId() {
        return class_2960.method_60655("lumymon", "poke_snack_blacklist");
    }

    @Override
    public void method_14491(class_3300 manager) {
        // Clearing first means a disabled option or removed files leave an empty set rather than
        // stale entries from the previous reload.
        BLACKLIST.clear();
        LumyMonConfig config = LumyMonConfig.INSTANCE;
        if (!config.enablePokeSnackBlacklist) return;

        manager.method_14488("poke_snack_blacklist", path -> path.method_12832().endsWith(".json"))
                .forEach((id, resource) -> {
                    // File name without directory and extension
                    String path = id.method_12832();
                    // For example "poke_snack_blacklist/sub/paradox.json" yields "paradox", which
                    // is then looked up in the config list.
                    String fileName = path.substring(path.lastIndexOf('/') + 1).replace(".json", "");

                    // Only load the lists enabled in the config
                    if (config.blacklistedPokeSnackSpawns.contains(fileName)) {
                        // The match is exact and case-sensitive against config entries such as
                        // "custom" or "paradox".
                        try (InputStreamReader reader = new InputStreamReader(resource.method_14482())) {
                            JsonObject json = GSON.fromJson(reader, JsonObject.class);
                            if (json != null && json.has("values")) {
                                JsonArray values = json.getAsJsonArray("values");
                                values.forEach(element -> {
                                    String species = element.getAsString().toLowerCase();
                                    // Strip the namespace
                                    if (species.contains(":")) {
                                        // For example "cobblemon:Pikachu" is lowercased and split,
                                        // keeping "pikachu", the part after the first colon.
                                        species = species.split(":")[1];
                                    }
                                    BLACKLIST.add(species);
                                });
                                // The logged count is the array size, so duplicates are counted
                                // here but stored once in the set.
                                LumyMon.LOGGER.info("Poké Snack Blacklist: Loaded {} species from {}.json", values.size(), fileName);
                            }
                        } catch (Exception e) {
                            // Entries added from this file before the failure stay in the set.
                            LumyMon.LOGGER.error("Error loading Poké Snack blacklist file {}: {}", id, e.getMessage());
                        }
                    }
                });
    }

    public static void register() {
        CobblemonEvents.POKE_SNACK_SPAWN_POKEMON_PRE.subscribe(Priority.HIGH, event -> {
            SpawnAction<?> spawnAction = event.getSpawnAction();
            SpawnDetail detail = spawnAction.getDetail();

            // Only Pokémon spawns are checked
            if (detail instanceof PokemonSpawnDetail pokemonDetail) {
                String speciesName = pokemonDetail.getPokemon().getSpecies();

                if (speciesName != null) {
                    // Compare without the namespace
                    String nameOnly = speciesName.contains(":") ? speciesName.split(":")[1].toLowerCase() : speciesName.toLowerCase();

                    if (BLACKLIST.contains(nameOnly)) {
                        event.cancel();
                    }
                }
            }
            // The Kotlin-facing handler must return Unit; the spawn goes ahead unless cancelled
            // above.
            return Unit.INSTANCE;
        });
    }
}
