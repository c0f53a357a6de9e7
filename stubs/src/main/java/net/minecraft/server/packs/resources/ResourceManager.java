// Stand-in for Minecraft 1.21.1 (Mojang names): the merged view of every active pack of one type.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager extends ResourceProvider {
    /** The top resource of every file under {@code <ns>/<path>/} (any namespace) whose id passes the filter. */
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);
}
