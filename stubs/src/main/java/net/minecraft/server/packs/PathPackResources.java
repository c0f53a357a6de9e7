// Stand-in for Minecraft 1.21.1 (Mojang names): a pack read from a folder (or the root of an opened jar).
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;
import org.jetbrains.annotations.Nullable;

public class PathPackResources implements PackResources {
    private final String id;
    private final Path root;

    public PathPackResources(String id, Path root) {
        this.id = id;
        this.root = root;
    }

    public Path getRoot() { return root; }

    @Override public String packId() { return id; }

    @Override
    @Nullable
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        // Resolves the path as given; Minecraft first splits and checks it, returning null for
        // invalid paths such as ones with ".." segments.
        Path file = root.resolve(type.getDirectory()).resolve(location.getNamespace()).resolve(location.getPath());
        return Files.isRegularFile(file) ? IoSupplier.create(file) : null;
    }

    @Override
    public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        Path nsDir = root.resolve(type.getDirectory()).resolve(namespace);
        Path dir = nsDir.resolve(path);
        if (!Files.isDirectory(dir)) return;
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dir)) {
            files = walk.filter(Files::isRegularFile).sorted(Comparator.comparing(Path::toString)).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Path file : files) {
            StringBuilder rel = new StringBuilder();
            for (Path part : nsDir.relativize(file)) rel.append(rel.isEmpty() ? "" : "/").append(part);
            ResourceLocation id = ResourceLocation.tryBuild(namespace, rel.toString());
            if (id != null) output.accept(id, IoSupplier.create(file));
        }
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        Set<String> out = new LinkedHashSet<>();
        Path dir = root.resolve(type.getDirectory());
        if (!Files.isDirectory(dir)) return out;
        try (Stream<Path> list = Files.list(dir)) {
            list.filter(Files::isDirectory).forEach(p -> {
                String name = p.getFileName().toString().replace("/", "");
                if (ResourceLocation.isValidNamespace(name)) out.add(name);
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    @Override public String toString() { return "Pack[" + id + "]"; }
}
