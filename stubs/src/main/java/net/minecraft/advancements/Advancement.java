// Stand-in for Minecraft 1.21.1 (Mojang names): an advancement (its completion requirements; no parent, display or rewards).
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public record Advancement(AdvancementRequirements requirements) {
    /** Reads the parts the stand-in keeps from an advancement JSON: "criteria" names and "requirements". */
    public static Advancement fromJson(JsonObject json) {
        List<String> criteria = json.has("criteria") ? new ArrayList<>(json.getAsJsonObject("criteria").keySet()) : List.of();
        AdvancementRequirements requirements;
        if (json.has("requirements")) {
            List<List<String>> groups = new ArrayList<>();
            for (JsonElement group : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                for (JsonElement n : (JsonArray) group) names.add(n.getAsString());
                groups.add(names);
            }
            // The groups are not checked against the criteria names. Minecraft rejects
            // requirements that name unknown criteria or leave some out.
            requirements = new AdvancementRequirements(groups);
        } else {
            requirements = AdvancementRequirements.allOf(criteria);
        }
        return new Advancement(requirements);
    }
}
