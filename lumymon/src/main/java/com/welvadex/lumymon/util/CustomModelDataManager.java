/*
 * Builds a lookup from structure keys to custom model data numbers during resource reloads.
 * prepare reads every JSON file under models in the given resource manager and gathers top-level
 * entries with numeric values into a new map. apply then swaps that map into the static field,
 * which getModelDataForStructure reads. Until the first apply finishes, or for a key that no file
 * defines, lookups return 0.
 */
package com.welvadex.lumymon.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.welvadex.lumymon.LumyMon;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class CustomModelDataManager extends SimplePreparableReloadListener<Map<String, Integer>> implements IdentifiableResourceReloadListener {

    private static final Gson GSON = new Gson();

    /**
     * Replaced as a whole by apply, never edited in place; it starts empty.
     */
    private static Map<String, Integer> STRUCTURE_MODEL_MAP = Collections.emptyMap();

    public static final int DEFAULT_MODEL_DATA = 0;

    @Override
    public ResourceLocation getFabricId() {
        return LumyMon.id("custom_model_data_manager");
    }

    @Override
    protected Map<String, Integer> prepare(ResourceManager manager, ProfilerFiller profiler) {
        Map<String, Integer> tempMap = new HashMap<>();
        // An AtomicInteger is used because the counter changes inside the forEach lambda, where a
        // plain local cannot be reassigned.
        AtomicInteger count = new AtomicInteger(0);

        manager.listResources("models", path -> path.getPath().endsWith(".json")).forEach((id, resource) -> {
            try (Reader reader = new InputStreamReader(resource.open())) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);

                // Gson returns null for an empty file, which is then skipped.
                if (json == null) return;

                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    String structureKey = entry.getKey();

                    if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber()) {
                        // getAsInt truncates a fractional number, so 2.9 is stored as 2.
                        int cmdValue = entry.getValue().getAsInt();

                        // When two files share a key, the file read later wins; count still grows
                        // for the overwritten entry, so the logged total can exceed the map size.
                        if (tempMap.containsKey(structureKey)) {
                            LumyMon.LOGGER.warn("Duplicate Custom Model Data key found: {}. Overwriting.", structureKey);
                        }
                        tempMap.put(structureKey, cmdValue);
                        count.getAndIncrement();
                    } else {
                        LumyMon.LOGGER.error("Invalid value type for structure key '{}' in file {}", structureKey, id);
                    }
                }
            } catch (JsonParseException e) {
                LumyMon.LOGGER.error("Error parsing custom model JSON in {}: {}", id, e.getMessage());
            } catch (Exception e) {
                LumyMon.LOGGER.error("Failed to load custom model data file {}: {}", id, e.getMessage());
            }
        });

        LumyMon.LOGGER.info("Loaded {} Custom Model Data mappings from Data Packs.", count.get());
        return tempMap;
    }

    @Override
    protected void apply(Map<String, Integer> prepared, ResourceManager manager, ProfilerFiller profiler) {
        STRUCTURE_MODEL_MAP = Collections.unmodifiableMap(prepared);
        LumyMon.LOGGER.info("Custom Model Data Mappings are now ready.");
    }

    public static int getModelDataForStructure(String structureKey) {
        return STRUCTURE_MODEL_MAP.getOrDefault(structureKey, DEFAULT_MODEL_DATA);
    }
}
