// Stand-in for Minecraft 1.21.1 (Mojang names): the loaded recipes, looked up by type and input.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byName = new LinkedHashMap<>();
    @Nullable private final HolderLookup.Provider registries;

    public RecipeManager() { this(null); }

    public RecipeManager(@Nullable HolderLookup.Provider registries) { this.registries = registries; }

    /** Host method: replaces the recipes with those parsed from {@code data/<ns>/recipe/<path>.json} contents, keyed by id. */
    public void apply(Map<ResourceLocation, JsonElement> jsons) {
        byName.clear();
        for (Map.Entry<ResourceLocation, JsonElement> e : jsons.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            RecipeHolder<?> r = fromJson(e.getKey(), e.getValue().getAsJsonObject(), registries);
            if (r != null) byName.put(r.id(), r);
        }
    }

    /** Parses one recipe JSON through the codec of the serializer named by its "type"; null if unknown or invalid. */
    @Nullable
    public static RecipeHolder<?> fromJson(ResourceLocation id, JsonObject json, @Nullable HolderLookup.Provider registries) {
        // This stub gives null for a missing or unknown type or for JSON the codec rejects. The
        // game throws a JsonParseException in those cases. The registries argument is unused here:
        // the codec parses with plain JsonOps, so it has no registry lookup.
        if (!json.has("type")) return null;
        ResourceLocation type = ResourceLocation.tryParse(json.get("type").getAsString());
        if (type == null || !BuiltInRegistries.RECIPE_SERIALIZER.containsKey(type)) return null;
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
        return serializer.codec().codec().parse(JsonOps.INSTANCE, json).result()
                .map(recipe -> new RecipeHolder<>(id, (Recipe<?>) recipe)).orElse(null);
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> out = new ArrayList<>();
        for (RecipeHolder<?> r : byName.values()) if (r.value().getType() == type) out.add((RecipeHolder<T>) r);
        return out;
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        if (input.isEmpty()) return Optional.empty();
        for (RecipeHolder<T> r : getAllRecipesFor(type)) if (r.value().matches(input, level)) return Optional.of(r);
        return Optional.empty();
    }
}
