// Stand-in for Minecraft 1.21.1 (Mojang names): opens a resource's stream.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.io.InputStream;

@FunctionalInterface
public interface IoSupplier<T> {
    T get() throws IOException;

    static IoSupplier<InputStream> create(Path path) { return () -> Files.newInputStream(path); }
}
