package com.welvadex.lumymon.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.welvadex.lumymon.LumyMon;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Global mod settings stored as pretty-printed JSON under the Fabric config directory. Access goes
 * through the mutable INSTANCE.
 */
public class LumyMonConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("lumymon.json");

    @Expose public boolean remotePcEnabled = true;
    @Expose public boolean paleGardenResinGeneration = true;
    @Expose public boolean ghastToGastly = true;
    @Expose public boolean creakingToTrevenant = true;
    @Expose public boolean enablePokeSnackBlacklist = true;
    @Expose public List<String> blacklistedPokeSnackSpawns = new ArrayList<>(Arrays.asList("custom", "paradox"));

    // Tracking version of the initial note screen
    @Expose public int initialScreenVersion = 0;

    /**
     * This is reassigned by load(), so callers should read it after loading instead of caching the
     * old object.
     */
    public static LumyMonConfig INSTANCE = new LumyMonConfig();

    private LumyMonConfig() {}

    // Carica le impostazioni dal file
    public static void load() {
        try {
            if (CONFIG_FILE.toFile().exists()) {
                try (FileReader reader = new FileReader(CONFIG_FILE.toFile())) {
                    // Gson leaves a field at its initializer value when it is missing from the
                    // file, so new options get their defaults. An empty file makes fromJson return
                    // null, and INSTANCE then keeps what it held.
                    LumyMonConfig loaded = GSON.fromJson(reader, LumyMonConfig.class);
                    if (loaded != null) INSTANCE = loaded;
                }
                // Rewriting right after reading puts any newly added fields into the file with
                // their default values.
                save(); // Aggiorna il file se mancavano nuovi campi
            } else {
                save();
            }
        } catch (IOException | JsonParseException e) {
            // Malformed JSON is logged like a read error; the file is left as it is and INSTANCE
            // keeps what it held.
            LumyMon.LOGGER.error("Failed to load LumyMon config.", e);
        }
    }

    // Salva le impostazioni sul file
    public static void save() {
        // The whole file is overwritten each time; a failure is only logged, and the in-memory
        // values are kept.
        try (FileWriter writer = new FileWriter(CONFIG_FILE.toFile())) {
            GSON.toJson(INSTANCE, writer);
        } catch (IOException e) {
            LumyMon.LOGGER.error("Failed to save LumyMon config.", e);
        }
    }
}
