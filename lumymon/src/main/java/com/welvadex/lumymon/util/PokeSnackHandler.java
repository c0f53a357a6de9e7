/*
 * Builds a set of lower-case species names from data-pack JSON files and cancels Poké Snack spawns
 * of those species. Each resource reload empties the set and refills it only when the config
 * enables the feature, and only from files whose base name the config lists. The spawn listener
 * added by register reads the same static set, so a reload applies to the next snack spawn.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PokeSnackHandler implements SimpleSynchronousResourceReloadListener {
    /**
     * Bare species names with no namespace, lower-cased; duplicates across files collapse into one
     * entry.
     */
    public static final Set<String> BLACKLIST = new HashSet<>();
    private static final Gson GSON = new Gson();

    @Override
    public ResourceLocation getFabricId() {
        return ResourceLocation.fromNamespaceAndPath("lumymon", "poke_snack_blacklist");
    }

    @Override
    public void onResourceManagerReload(ResourceManager manager) {
        // Cleared before the config check so that disabling the feature and reloading leaves
        // nothing to cancel.
        BLACKLIST.clear();

        LumyMonConfig config = LumyMonConfig.INSTANCE;
        if (!config.enablePokeSnackBlacklist) return;

        manager.listResources("poke_snack_blacklist", path -> path.getPath().endsWith(".json"))
                .forEach((id, resource) -> {
                    String path = id.getPath();
                    // For poke_snack_blacklist/legendary.json the id path gives fileName
                    // legendary, which must be in the config list for the file to be read.
                    String fileName = path.substring(path.lastIndexOf('/') + 1).replace(".json", "");

                    if (config.blacklistedPokeSnackSpawns.contains(fileName)) {
                        try (InputStreamReader reader = new InputStreamReader(resource.open())) {
                            JsonObject json = GSON.fromJson(reader, JsonObject.class);
                            if (json != null && json.has("values")) {
                                JsonArray values = json.getAsJsonArray("values");
                                values.forEach(element -> {
                                    String species = element.getAsString().toLowerCase();

                                    // Keeps the part after the colon, so cobblemon:Pikachu is
                                    // stored as pikachu, matching how the spawn side strips its
                                    // name.
                                    if(species.contains(":")) {
                                        species = species.split(":")[1];
                                    }

                                    BLACKLIST.add(species);
                                });
                                LumyMon.LOGGER.info("Poké Snack Blacklist: Loaded {} species from {}.json", values.size(), fileName);
                            }
                        } catch (Exception e) {
                            // A bad file is logged and skipped; other files still load.
                            LumyMon.LOGGER.error("Error loading Poké Snack blacklist file {}: {}", id, e.getMessage());
                        }
                    }
                });
    }

    public static void register() {
        // Only Pokémon spawn details are checked, with the name stripped and lower-cased like the
        // blacklist entries; a match cancels the pre-spawn event. Returning Unit.INSTANCE fits the
        // Kotlin function type the subscriber expects.
        CobblemonEvents.POKE_SNACK_SPAWN_POKEMON_PRE.subscribe(Priority.HIGH, event -> {
            SpawnAction<?> action = event.getSpawnAction();

            SpawnDetail detail = action.getDetail();
            if (detail instanceof PokemonSpawnDetail) {
                PokemonSpawnDetail pokemonDetail = (PokemonSpawnDetail) detail;
                String speciesName = pokemonDetail.getPokemon().getSpecies();

                if (speciesName != null) {
                    String nameOnly = speciesName.contains(":") ? speciesName.split(":")[1].toLowerCase() : speciesName.toLowerCase();

                    if (BLACKLIST.contains(nameOnly)) {
                        event.cancel();
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }
}
