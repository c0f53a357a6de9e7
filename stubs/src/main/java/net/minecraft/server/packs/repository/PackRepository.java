// Stand-in for Minecraft 1.21.1 (Mojang names): the packs a game has, in load order (classpath packs, built-in packs, data-pack folders).
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PathPackResources;

public class PackRepository {
    /**
     * Every added pack counts as selected; Minecraft keeps available and selected packs apart and
     * picks them with setSelected.
     */
    private final List<PackResources> packs = new ArrayList<>();

    public PackRepository() {
    }

    /** Host: every classpath root holding data/ or assets/, then the given extra packs, then each folder in dataPackDir. */
    public static PackRepository standIn(List<PackResources> extra, Path dataPackDir) {
        PackRepository repo = new PackRepository();
        classpathPacks().forEach(repo::addPack);
        extra.forEach(repo::addPack);
        if (dataPackDir != null && Files.isDirectory(dataPackDir)) {
            try (Stream<Path> list = Files.list(dataPackDir)) {
                list.filter(Files::isDirectory).sorted().forEach(repo::addFolder);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return repo;
    }

    /**
     * Takes the pack itself; Minecraft's addPack takes an id and selects an already available
     * pack.
     */
    public void addPack(PackResources pack) { packs.add(pack); }

    public void addFolder(Path folder) { addPack(new PathPackResources("file/" + folder.getFileName(), folder)); }

    public boolean removePack(String id) { return packs.removeIf(p -> p.packId().equals(id)); }

    public List<String> getSelectedIds() { return packs.stream().map(PackResources::packId).toList(); }

    /**
     * Returns the same PackResources instances on each call; Minecraft opens fresh resources from
     * each selected pack.
     */
    public List<PackResources> openAllSelected() { return List.copyOf(packs); }

    private static List<PackResources> classpathPacks() {
        Map<String, PackResources> roots = new LinkedHashMap<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = PackRepository.class.getClassLoader();
        for (String marker : new String[]{"data/", "data", "assets/", "assets"}) {
            try {
                Enumeration<URL> urls = cl.getResources(marker);
                while (urls.hasMoreElements()) {
                    Path dir = toPath(urls.nextElement());
                    if (dir == null || dir.getParent() == null && dir.getRoot() == null) continue;
                    Path root = dir.getParent() != null ? dir.getParent() : dir.getRoot();
                    roots.computeIfAbsent(root.toUri().toString(), id -> new PathPackResources(id, root));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new ArrayList<>(roots.values());
    }

    private static Path toPath(URL url) {
        try {
            URI uri = url.toURI();
            if ("file".equals(uri.getScheme())) return Paths.get(uri);
            if ("jar".equals(uri.getScheme())) {
                String s = uri.toString();
                int sep = s.indexOf("!/");
                URI jar = URI.create(s.substring(0, sep));
                FileSystem fs;
                try {
                    fs = FileSystems.newFileSystem(jar, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    fs = FileSystems.getFileSystem(jar);
                }
                return fs.getPath(s.substring(sep + 1));
            }
        } catch (Exception ignored) {
            // a root that cannot be opened holds no readable pack
        }
        return null;
    }
}
