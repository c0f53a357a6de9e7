// Stand-in for Fabric Loader: the loader itself — finds mods (fabric.mod.json on the classpath plus the ids in
// system property fabric.mods), answers FabricLoader queries and runs the entrypoints.
//
// Host calls: FabricLoaderImpl.setEnvironment(EnvType.CLIENT) (client main, before anything else),
// FabricLoaderImpl.startMain() (all "main" entrypoints, once), FabricLoaderImpl.startClient() (all "client"
// entrypoints, once), FabricLoaderImpl.mixinConfigs() (for the mixin agent; reads only
// JSON, touches no game class).
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    /** Mods always present in this host (the game, the loader, Fabric API and Cobblemon), with no content. */
    private static final String[][] BUILTIN = {
            {"java", "21"}, {"minecraft", "1.21.1"}, {"fabricloader", "0.16.9"},
            {"fabric-api", "0.116.0+1.21.1"}, {"cobblemon", "1.6.1+1.21.1"}};

    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    /** One mixin config named in a fabric.mod.json. */
    public record MixinConfig(String config) {
    }

    private final Map<String, Mod> mods = new LinkedHashMap<>();
    private volatile EnvType environment = EnvType.SERVER;
    private boolean mainStarted;
    private boolean clientStarted;

    private FabricLoaderImpl() {
        for (String[] b : BUILTIN) mods.put(b[0], new Mod(b[0], b[0], b[1], List.of(), Map.of(), List.of()));
        discover();
        String extra = System.getProperty("fabric.mods", "");
        for (String id : extra.split(",")) {
            id = id.trim();
            if (!id.isEmpty() && !mods.containsKey(id)) mods.put(id, new Mod(id, id, "1.0.0", List.of(), Map.of(), List.of()));
        }
    }

    // ---- discovery ----

    private void discover() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = FabricLoaderImpl.class.getClassLoader();
        try {
            Enumeration<URL> urls = cl.getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                Mod mod = read(url);
                if (mod != null && !mods.containsKey(mod.id)) mods.put(mod.id, mod);
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not scan the classpath for fabric.mod.json", e);
        }
    }

    private static Mod read(URL url) throws IOException {
        JsonObject json;
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(r).getAsJsonObject();
        }
        String id = json.get("id").getAsString();
        // A missing version falls back to "0.0.0" and a missing name to the id, whereas Fabric
        // Loader rejects a fabric.mod.json that declares no version.
        String version = json.has("version") ? json.get("version").getAsString() : "0.0.0";
        String name = json.has("name") ? json.get("name").getAsString() : id;

        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> classes = new ArrayList<>();
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    // Only the "value" of an object entry is read, so any "adapter" is ignored,
                    // and each value must name a class with a no-argument constructor; Fabric
                    // Loader also accepts other language adapters and Class::member references.
                    classes.add(el.isJsonObject() ? el.getAsJsonObject().get("value").getAsString() : el.getAsString());
                }
                entrypoints.put(e.getKey(), classes);
            }
        }

        List<MixinConfig> mixins = new ArrayList<>();
        if (json.has("mixins")) {
            JsonArray arr = json.getAsJsonArray("mixins");
            for (JsonElement el : arr) {
                if (el.isJsonObject()) {
                    // The "environment" key of an object entry is ignored, so client-only configs
                    // are added on a server too, unlike Fabric Loader, which skips configs meant
                    // for the other side.
                    mixins.add(new MixinConfig(el.getAsJsonObject().get("config").getAsString()));
                } else {
                    mixins.add(new MixinConfig(el.getAsString()));
                }
            }
        }
        return new Mod(id, name, version, rootOf(url), entrypoints, mixins);
    }

    /** The classpath root that holds this fabric.mod.json (a directory, or the root of a jar). */
    private static List<Path> rootOf(URL url) {
        try {
            URI uri = url.toURI();
            if ("file".equals(uri.getScheme())) return List.of(Paths.get(uri).getParent());
            if ("jar".equals(uri.getScheme())) {
                String s = uri.toString();
                URI jar = URI.create(s.substring(0, s.indexOf("!/")));
                FileSystem fs;
                try {
                    fs = FileSystems.newFileSystem(jar, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    fs = FileSystems.getFileSystem(jar);
                }
                return List.of(fs.getPath("/"));
            }
        } catch (Exception ignored) {
            // a root we cannot open: the mod is still loaded, it just has no readable files
        }
        return List.of();
    }

    // ---- FabricLoader ----

    @Override
    public Path getGameDir() {
        return Paths.get(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
    }

    @Override
    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new RuntimeException("Could not create the config directory " + dir, e);
        }
        return dir;
    }

    @Override
    public EnvType getEnvironmentType() {
        return environment;
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    // ---- host side ----

    /** Set by the client main before startMain(); the server leaves the default SERVER. */
    public static void setEnvironment(EnvType type) {
        INSTANCE.environment = type;
    }

    /** Instances of the classes named under entrypoints.key in every mod's fabric.mod.json, in mod order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Mod mod : mods.values()) {
            for (String cls : mod.entrypoints.getOrDefault(key, List.of())) {
                try {
                    Class<?> c = Class.forName(cls, true, FabricLoaderImpl.class.getClassLoader());
                    out.add(type.cast(c.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    // Fabric Loader reports such failures as its EntrypointException; here they
                    // surface as a plain RuntimeException.
                    throw new RuntimeException("Could not create entrypoint " + cls + " of mod " + mod.id, e);
                }
            }
        }
        return out;
    }

    /** Initialises the built-in mods' content, then calls onInitialize() on every "main" entrypoint. Runs once. */
    public static synchronized void startMain() {
        if (INSTANCE.mainStarted) return;
        INSTANCE.mainStarted = true;
        BuiltinMods.initialize(INSTANCE);
        for (ModInitializer init : INSTANCE.getEntrypoints("main", ModInitializer.class)) init.onInitialize();
    }

    /** Calls onInitializeClient() on every "client" entrypoint (after startMain()). Runs once. */
    public static synchronized void startClient() {
        startMain();
        if (INSTANCE.clientStarted) return;
        INSTANCE.clientStarted = true;
        for (ClientModInitializer init : INSTANCE.getEntrypoints("client", ClientModInitializer.class)) init.onInitializeClient();
    }

    /** Every mixin config named by the loaded mods' fabric.mod.json files, whatever the side. */
    public static List<String> mixinConfigs() {
        List<String> out = new ArrayList<>();
        for (MixinConfig c : mixinConfigEntries()) out.add(c.config());
        return out;
    }

    public static List<MixinConfig> mixinConfigEntries() {
        List<MixinConfig> out = new ArrayList<>();
        for (Mod mod : INSTANCE.mods.values()) out.addAll(mod.mixins);
        return out;
    }

    // ---- one mod ----

    static final class Mod implements ModContainer, ModMetadata, Version {
        final String id;
        final String name;
        final String version;
        final List<Path> roots;
        final Map<String, List<String>> entrypoints;
        final List<MixinConfig> mixins;

        Mod(String id, String name, String version, List<Path> roots, Map<String, List<String>> entrypoints, List<MixinConfig> mixins) {
            this.id = id;
            this.name = name;
            this.version = version;
            this.roots = roots;
            this.entrypoints = entrypoints;
            this.mixins = mixins;
        }

        @Override public ModMetadata getMetadata() { return this; }
        @Override public List<Path> getRootPaths() { return roots; }
        @Override public String getName() { return name; }
        @Override public Version getVersion() { return this; }
        @Override public String getFriendlyString() { return version; }
        @Override public String toString() { return id + " " + version; }
    }
}
