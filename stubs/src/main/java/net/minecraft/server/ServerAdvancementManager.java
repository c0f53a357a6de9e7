// Stand-in for Minecraft 1.21.1 (Mojang names): the server's advancements by id, loaded from data/<ns>/advancement/*.json.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import org.jetbrains.annotations.Nullable;

public class ServerAdvancementManager extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new Gson();

    private final Map<ResourceLocation, AdvancementHolder> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager() { super(GSON, "advancement"); }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> prepared, ResourceManager manager, ProfilerFiller profiler) {
        advancements.clear();
        prepared.forEach((id, json) -> {
            // Non-object JSON is skipped without a log and no advancement tree is built, unlike
            // the game, which decodes with Advancement.CODEC and logs parse errors.
            if (json.isJsonObject()) add(new AdvancementHolder(id, Advancement.fromJson(json.getAsJsonObject())));
        });
    }

    @Nullable
    public AdvancementHolder get(ResourceLocation id) { return advancements.get(id); }

    /** Host: adds (or replaces) an advancement. */
    public void add(AdvancementHolder holder) { advancements.put(holder.id(), holder); }
}
