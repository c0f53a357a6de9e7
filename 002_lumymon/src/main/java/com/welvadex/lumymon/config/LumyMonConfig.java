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

public class LumyMonConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("lumymon.json");

    @Expose public boolean remotePcEnabled = true;
    @Expose public boolean enablePokeSnackBlacklist = true;
    @Expose public List<String> blacklistedPokeSnackSpawns = new ArrayList<>(Arrays.asList("custom", "paradox"));
    @Expose public boolean paleGardenResinGeneration = true;
    @Expose public boolean ghastToGastly = true;
    @Expose public boolean creakingToTrevenant = true;
    @Expose public int initialScreenVersion = 0;

    public static LumyMonConfig INSTANCE = new LumyMonConfig();

    private LumyMonConfig() {}

    public static void load() {
        try {
            if (CONFIG_FILE.toFile().exists()) {
                // Replaces INSTANCE with the parsed file, then rewrites it so fields missing from
                // the file appear with their defaults. Fields absent from the JSON keep the values
                // set by the field initializers; an empty file keeps the defaults.
                try (FileReader reader = new FileReader(CONFIG_FILE.toFile())) {
                    LumyMonConfig loaded = GSON.fromJson(reader, LumyMonConfig.class);
                    if (loaded != null) INSTANCE = loaded;
                }
                save();
            } else {
                // Writes the default values when no file exists yet.
                save();
            }
        } catch (IOException | JsonParseException e) {
            // On a read error or malformed JSON INSTANCE keeps the values it already held, and
            // the file is left as it is.
            LumyMon.LOGGER.error("Failed to load LumyMon config.", e);
        }
    }

    public static void save() {
        // The file is overwritten whole on each save.
        try (FileWriter writer = new FileWriter(CONFIG_FILE.toFile())) {
            GSON.toJson(INSTANCE, writer);
        } catch (IOException e) {
            LumyMon.LOGGER.error("Failed to save LumyMon config.", e);
        }
    }
}
