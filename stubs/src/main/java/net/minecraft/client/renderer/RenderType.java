// Stand-in for Minecraft 1.21.1 (Mojang names): a named render layer (block layers and per-texture entity layers).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

/**
 * Only a name and texture are kept here, while Minecraft's render types also carry a vertex
 * format, a draw mode, a buffer size and render state.
 */
public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private static final RenderType CUTOUT = of("cutout", null);

    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        return TYPES.computeIfAbsent(texture == null ? name : name + "[" + texture + "]", k -> new RenderType(name, texture));
    }

    public static RenderType cutout() { return CUTOUT; }
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return of("entity_cutout_no_cull", texture); }

    public String getName() { return name; }

    @Override
    public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
