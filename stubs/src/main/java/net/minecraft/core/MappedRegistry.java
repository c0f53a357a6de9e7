// Stand-in for Minecraft 1.21.1 (Mojang names): the plain registry: id -> value, value -> id, numeric ids, holders and tags.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;

public class MappedRegistry<T> implements WritableRegistry<T>, HolderOwner<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
    /** Tag contents as ids ("#ns:tag" for nested tags), kept so entries registered later still count. */
    private final Map<TagKey<T>, List<String>> tagIds = new HashMap<>();
    private final Set<TagKey<T>> missingTags = new HashSet<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public synchronized Holder.Reference<T> register(ResourceKey<T> entryKey, T value, RegistrationInfo info) {
        Objects.requireNonNull(value, "value");
        ResourceLocation id = entryKey.location();
        if (byLocation.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        Holder.Reference<T> holder = new Holder.Reference<>(this, entryKey, value);
        toId.put(value, byId.size());
        byId.add(holder);
        byLocation.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }

    @Override public boolean isEmpty() { return byLocation.isEmpty(); }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().location();
    }

    @Override public int getId(T value) { Integer i = toId.get(value); return i == null ? -1 : i; }

    @Override public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : null; }

    @Override
    public T get(ResourceKey<T> entryKey) {
        return entryKey == null ? null : get(entryKey.location());
    }

    @Override
    public T get(ResourceLocation id) {
        Holder.Reference<T> h = id == null ? null : byLocation.get(id);
        return h == null ? null : h.value();
    }

    @Override public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }
    @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> out = new LinkedHashMap<>();
        for (Holder.Reference<T> h : byId) out.put(h.key(), h.value());
        return out.entrySet();
    }

    @Override public int size() { return byLocation.size(); }

    @Override public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byLocation.get(id)); }
    @Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) { return Optional.ofNullable(byLocation.get(entryKey.location())); }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h != null ? h : Holder.direct(value);
    }

    @Override public Stream<Holder.Reference<T>> holders() { return new ArrayList<>(byId).stream(); }

    @Override public Iterator<T> iterator() { return byId.stream().map(Holder.Reference::value).toList().iterator(); }

    // ---- tags: bound by the host, or read on first use from data/<ns>/tags/<registry path>/<tag path>.json on the classpath ----

    @Override
    public synchronized Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        // Unlike the game, where a tag exists only once the tag loader has bound it, this stub
        // reads the tag's JSON from the classpath on first request and remembers any tag that has
        // no file.
        if (!tagIds.containsKey(tag) && !loadTagFromClasspath(tag)) return Optional.empty();
        return Optional.of(getOrCreateTag(tag));
    }

    @Override
    public synchronized HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, t -> new HolderSet.Named<>(t, () -> resolveTag(t, new HashSet<>())));
    }

    private synchronized List<Holder<T>> resolveTag(TagKey<T> tag, Set<TagKey<T>> seen) {
        List<Holder<T>> out = new ArrayList<>();
        if (!seen.add(tag)) return out;
        if (!tagIds.containsKey(tag)) loadTagFromClasspath(tag);
        for (String entry : tagIds.getOrDefault(tag, List.of())) {
            if (entry.startsWith("#")) {
                TagKey<T> nested = TagKey.create(key, ResourceLocation.parse(entry.substring(1)));
                for (Holder<T> h : resolveTag(nested, seen)) if (!out.contains(h)) out.add(h);
            } else {
                // Ids with no registered entry are skipped silently and the required flag of
                // object entries is ignored, whereas the game's tag loader reports missing
                // required entries.
                Holder.Reference<T> h = byLocation.get(ResourceLocation.parse(entry));
                if (h != null && !out.contains(h)) out.add(h);
            }
        }
        return out;
    }

    private boolean loadTagFromClasspath(TagKey<T> tag) {
        if (missingTags.contains(tag)) return false;
        String path = "data/" + tag.location().getNamespace() + "/tags/" + key.location().getPath() + "/" + tag.location().getPath() + ".json";
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = MappedRegistry.class.getClassLoader();
        List<String> ids = new ArrayList<>();
        boolean found = false;
        try {
            Enumeration<java.net.URL> urls = cl.getResources(path);
            while (urls.hasMoreElements()) {
                found = true;
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        ids.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't read tag " + path, e);
        }
        if (!found) {
            missingTags.add(tag);
            return false;
        }
        tagIds.put(tag, ids);
        return true;
    }

    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
