/*
 * Exposes a CompoundTag of persistent data through a single accessor.
 */
package com.welvadex.lumymon.util;

import net.minecraft.nbt.CompoundTag;

public interface IPlayerDataSaver {
    CompoundTag lumymon$getPersistentData();
}
