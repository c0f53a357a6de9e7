// Stand-in for Minecraft 1.21.1 (Mojang names): a data component holding a free-form compound tag.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());
    public static final Codec<CustomData> CODEC = CompoundTag.CODEC.xmap(CustomData::new, d -> d.tag);

    private final CompoundTag tag;

    private CustomData(CompoundTag tag) { this.tag = tag; }

    public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }

    public CompoundTag copyTag() { return tag.copy(); }

    public boolean isEmpty() { return tag.isEmpty(); }

    public boolean contains(String key) { return tag.contains(key); }

    /** Merges this data into the block entity's saved data and reloads it; true if anything changed. */
    public boolean loadInto(BlockEntity blockEntity, HolderLookup.Provider registries) {
        CompoundTag current = blockEntity.saveWithoutMetadata(registries);
        CompoundTag before = current.copy();
        current.merge(tag);
        if (current.equals(before)) return false;
        // Does no rollback here, unlike Minecraft, which catches a failed load, logs it and
        // reloads the block entity's previous data; here the exception propagates.
        blockEntity.loadWithComponents(current, registries);
        blockEntity.setChanged();
        return true;
    }

    @Override public boolean equals(Object o) { return o instanceof CustomData d && d.tag.equals(tag); }
    @Override public int hashCode() { return tag.hashCode(); }
    @Override public String toString() { return tag.toString(); }
}
