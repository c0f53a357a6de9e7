// Stand-in for Cobblemon: a Bedrock-format (Blockbench) geometry file. from() parses the JSON; createWithUvOverride
// gives a layer definition with the file's texture size (or the overrides). Bones/cubes are not turned into model
// parts in this host.
package com.cobblemon.mod.common.client.render.models.blockbench;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class TexturedModel {
    public static final Companion Companion = new Companion();

    private final int textureWidth;
    private final int textureHeight;

    private TexturedModel(int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public LayerDefinition createWithUvOverride(int u, int v, Integer textureWidth, Integer textureHeight) {
        return LayerDefinition.create(new MeshDefinition(),
                textureWidth != null ? textureWidth : this.textureWidth,
                textureHeight != null ? textureHeight : this.textureHeight);
    }

    public static final class Companion {
        private Companion() {
        }

        /** Parses a geometry file; null when it has no minecraft:geometry entry. */
        public TexturedModel from(String json) {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            if (!root.has("minecraft:geometry")) return null;
            JsonArray geometry = root.getAsJsonArray("minecraft:geometry");
            if (geometry.isEmpty()) return null;
            JsonObject description = geometry.get(0).getAsJsonObject().getAsJsonObject("description");
            int w = description != null && description.has("texture_width") ? description.get("texture_width").getAsInt() : 64;
            int h = description != null && description.has("texture_height") ? description.get("texture_height").getAsInt() : 64;
            return new TexturedModel(w, h);
        }
    }
}
