/*
 * Keeps a single persisted counter for the Nightmare dimension in the overworld's saved-data
 * storage under "lumymon_nightmare". getServerState loads the stored instance or creates it, and
 * the save and load methods write and read the one integer.
 */
package com.welvadex.lumymon.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Persists data about the Nightmare dimension to prevent structure generation overlaps
 * by tracking the next free structure offset.
 */
public class NightmareState extends SavedData {
    /**
     * Index of the next island copy; callers multiply it by 5000 to get an x coordinate and must
     * call setDirty after changing it.
     */
    public int nextOffset = 0;

    public CompoundTag save(CompoundTag nbt, HolderLookup.Provider registries) {
        nbt.putInt("nextOffset", nextOffset);
        return nbt;
    }

    public static NightmareState createFromNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        NightmareState state = new NightmareState();
        // Stored data without this key loads as 0, the same as a new state.
        state.nextOffset = nbt.getInt("nextOffset");
        return state;
    }

    public static NightmareState getServerState(MinecraftServer server) {
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        // Without an overworld a fresh unstored instance is returned, so changes to it are not
        // saved.
        if (overworld == null) return new NightmareState();
        DimensionDataStorage persistentStateManager = overworld.getDataStorage();
        return persistentStateManager.computeIfAbsent(new Factory<>(NightmareState::new, NightmareState::createFromNbt, null), "lumymon_nightmare");
    }
}
