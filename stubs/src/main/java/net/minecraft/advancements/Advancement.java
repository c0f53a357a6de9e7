// Stand-in for Minecraft 1.21.1 (Mojang names): an advancement (parent and completion requirements; no display or rewards).
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public record Advancement(Optional<ResourceLocation> parent, AdvancementRequirements requirements) {
    /** Reads the parts the stand-in keeps from an advancement JSON: "parent", "criteria" names and "requirements". */
    public static Advancement fromJson(JsonObject json) {
        Optional<ResourceLocation> parent = json.has("parent") ? Optional.ofNullable(ResourceLocation.tryParse(json.get("parent").getAsString())) : Optional.empty();
        List<String> criteria = json.has("criteria") ? new ArrayList<>(json.getAsJsonObject("criteria").keySet()) : List.of();
        AdvancementRequirements requirements;
        if (json.has("requirements")) {
            List<List<String>> groups = new ArrayList<>();
            for (JsonElement group : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                for (JsonElement n : (JsonArray) group) names.add(n.getAsString());
                groups.add(names);
            }
            requirements = new AdvancementRequirements(groups);
        } else {
            requirements = AdvancementRequirements.allOf(criteria);
        }
        return new Advancement(parent, requirements);
    }
}
