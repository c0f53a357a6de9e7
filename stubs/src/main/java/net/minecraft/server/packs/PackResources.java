// Stand-in for Minecraft 1.21.1 (Mojang names): one resource or data pack: files found by namespace and path.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;
import org.jetbrains.annotations.Nullable;

public interface PackResources extends AutoCloseable {
    @FunctionalInterface
    interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {
    }

    @Nullable
    IoSupplier<InputStream> getResource(PackType type, ResourceLocation location);

    /** Every file under {@code <type>/<namespace>/<path>/}, recursively. */
    void listResources(PackType type, String namespace, String path, ResourceOutput output);

    Set<String> getNamespaces(PackType type);

    String packId();

    @Override
    default void close() {
    }
}
