// Stand-in for Minecraft 1.21.1 (Mojang names): the counter that hands out map numbers.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class MapIndex extends SavedData {
    private int lastMapId = -1;

    public static SavedData.Factory<MapIndex> factory() { return new SavedData.Factory<>(MapIndex::new, MapIndex::load, null); }

    public static MapIndex load(CompoundTag tag, HolderLookup.Provider registries) {
        MapIndex index = new MapIndex();
        // A tag without "map" reads as 0 here, so the first number handed out is 1; in the game a
        // missing key counts as -1 and the first map is 0.
        index.lastMapId = tag.getInt("map");
        return index;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("map", lastMapId);
        return tag;
    }

    public MapId getFreeAuxValueForMap() {
        MapId id = new MapId(++lastMapId);
        setDirty();
        return id;
    }
}
