/*
 * Checks LumyMonConfig.load against lumymon.json in the Fabric config folder, with a missing,
 * empty, malformed and partial file. restoreDefaults runs before and after each test, writing an
 * empty JSON object and loading it, so each case starts from defaults and leaves the file in a
 * known state. A complete written file is expected to hold seven fields.
 */
package com.welvadex.lumymon.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LumyMonConfigTest {
    /**
     * Resolved per test instance from the loader's config folder; load reads and writes this same
     * path.
     */
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("lumymon.json");

    @BeforeEach
    @AfterEach
    void restoreDefaults() throws Exception {
        // An empty object gives load a valid file with no values set, so the fields it fills come
        // from defaults.
        Files.writeString(file, "{}");
        LumyMonConfig.load();
    }

    @Test
    void loadWithoutFileWritesTheDefaults() throws Exception {
        // With no file present, load writes a new one holding all seven defaults.
        Files.deleteIfExists(file);
        LumyMonConfig.load();

        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(7, json.size());
        assertTrue(json.get("remotePcEnabled").getAsBoolean());
        assertEquals(0, json.get("initialScreenVersion").getAsInt());
        // The default blacklist is written as the two-element array custom, paradox.
        assertEquals("[\"custom\",\"paradox\"]", json.get("blacklistedPokeSnackSpawns").toString());
    }

    @Test
    void anEmptyOrMalformedFileLeavesTheDefaultsInPlace() throws Exception {
        // An empty file is handled like a missing one: defaults stay and the file is rewritten
        // with seven fields.
        Files.writeString(file, "");
        LumyMonConfig.load();
        assertTrue(LumyMonConfig.INSTANCE.remotePcEnabled);
        assertEquals(7, JsonParser.parseString(Files.readString(file)).getAsJsonObject().size());

        // A truncated object is not applied: the false in it is ignored and the file is left
        // exactly as written.
        Files.writeString(file, "{\"remotePcEnabled\": false,");
        LumyMonConfig.load();
        assertTrue(LumyMonConfig.INSTANCE.remotePcEnabled);
        assertEquals("{\"remotePcEnabled\": false,", Files.readString(file));
    }

    @Test
    void loadKeepsTheFileValuesAndWritesBackMissingFields() throws Exception {
        // Two fields are given; the other five must be filled from defaults and written back,
        // giving seven.
        Files.writeString(file, "{\"remotePcEnabled\": false, \"blacklistedPokeSnackSpawns\": [\"legends\"]}");
        LumyMonConfig.load();

        assertFalse(LumyMonConfig.INSTANCE.remotePcEnabled);
        assertEquals(List.of("legends"), LumyMonConfig.INSTANCE.blacklistedPokeSnackSpawns);
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(7, json.size());
        assertFalse(json.get("remotePcEnabled").getAsBoolean());
        assertTrue(json.get("enablePokeSnackBlacklist").getAsBoolean());
    }
}
