// Stand-in for Minecraft 1.21.1 (Mojang names): the SavedData of a level, by name; saved as <name>.dat when a folder is given.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;
import org.jetbrains.annotations.Nullable;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    @Nullable private final Path dataFolder;
    @Nullable private final HolderLookup.Provider registries;

    /** dataFolder null: kept in memory only. */
    public DimensionDataStorage(@Nullable Path dataFolder, @Nullable HolderLookup.Provider registries) {
        this.dataFolder = dataFolder;
        this.registries = registries;
    }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T existing = get(factory, name);
        if (existing != null) return existing;
        T created = factory.constructor().get();
        set(name, created);
        return created;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null && !cache.containsKey(name)) {
            data = readSavedData(factory, name);
            cache.put(name, data);
        }
        return (T) data;
    }

    public void set(String name, SavedData data) { cache.put(name, data); }

    @Nullable
    private <T extends SavedData> T readSavedData(SavedData.Factory<T> factory, String name) {
        if (dataFolder == null) return null;
        Path file = dataFolder.resolve(name + ".dat");
        if (!Files.exists(file)) return null;
        // A failed read throws here; the game logs the error and returns null, and it also runs
        // data fixers on the tag, which this stub skips.
        try {
            CompoundTag root = NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap());
            return factory.deserializer().apply(root.getCompound("data"), registries);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read saved data " + file, e);
        }
    }

    /** Writes every dirty entry to the data folder (nothing when kept in memory). */
    public void save() {
        if (dataFolder == null) return;
        // A failed write throws here, while the game logs it and goes on.
        try {
            Files.createDirectories(dataFolder);
            for (Map.Entry<String, SavedData> e : cache.entrySet()) {
                SavedData data = e.getValue();
                if (data == null || !data.isDirty()) continue;
                NbtIo.writeCompressed(data.save(registries), dataFolder.resolve(e.getKey() + ".dat"));
                data.setDirty(false);
            }
        } catch (IOException ex) {
            throw new IllegalStateException("Could not save data to " + dataFolder, ex);
        }
    }
}
