package com.welvadex.lumymon.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * World-wide counter that hands each player a distinct temple index. It is persisted with the
 * overworld's saved data.
 */
public class ArceusGlobalState extends SavedData {
    // We start this at 0. It goes up by 1 every time a player gets a temple.
    public int nextIndex = 0;

    // 1. SAVE DATA to the world file
    @Override
    public CompoundTag save(CompoundTag nbt, HolderLookup.Provider registries) {
        // Only nextIndex is stored. Anything else added to this class must also be written here
        // and in createFromNbt.
        nbt.putInt("nextIndex", nextIndex);
        return nbt;
    }

    // 2. LOAD DATA from the world file
    public static ArceusGlobalState createFromNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        ArceusGlobalState state = new ArceusGlobalState();
        // A missing key reads as 0, which restarts temple assignment from the first slot.
        state.nextIndex = nbt.getInt("nextIndex");
        return state;
    }

    // 3. HELPER: Get this data safely from the Server
    public static ArceusGlobalState getServerState(MinecraftServer server) {
        // Arceus data is stored in the Overworld, but it doesn't matter where we put it
        // since it's a global server variable. We just need a fixed place to find it.
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        // This fallback is not persisted, so changes made to it are lost.
        if (overworld == null) return new ArceusGlobalState();

        DimensionDataStorage persistentStateManager = overworld.getDataStorage();

        // Returns the cached instance for this name, or loads it, or creates a new one. Callers
        // must call setDirty so changes get saved.
        return persistentStateManager.computeIfAbsent(
                new SavedData.Factory<>(
                        ArceusGlobalState::new,
                        ArceusGlobalState::createFromNbt,
                        null
                ),
                "lumymon_arceus_global"
        );
    }
}
