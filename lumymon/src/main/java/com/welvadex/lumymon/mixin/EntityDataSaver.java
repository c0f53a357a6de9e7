/*
 * Gives every entity an extra NBT compound that is saved with it and restored on load. The tag is
 * created lazily by the getter. At the start of saveWithoutId it is written into the entity's save
 * tag under "lumymon_data". At the start of load it is read back from there. Code that edits the
 * tag returned by the getter changes what the next save writes.
 */
package com.welvadex.lumymon.mixin;

import com.welvadex.lumymon.util.IPlayerDataSaver;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityDataSaver implements IPlayerDataSaver {
    /**
     * Stays null until the getter or a load assigns it, so an entity whose data is never touched
     * writes no "lumymon_data" entry.
     */
    @Unique
    private CompoundTag persistentData;

    @Override
    public CompoundTag lumymon$getPersistentData() {
        // Created once and then reused, so every caller gets the same instance and their edits
        // accumulate in it.
        if (this.persistentData == null) {
            this.persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /**
     * Runs before the rest of the save, adding the current tag under "lumymon_data" to the
     * compound being written.
     */
    @Inject(method = "saveWithoutId", at = @At("HEAD"))
    protected void injectWriteMethod(CompoundTag nbt, CallbackInfoReturnable<CompoundTag> info) {
        if (persistentData != null) {
            nbt.put("lumymon_data", persistentData);
        }
    }

    @Inject(method = "load", at = @At("HEAD"))
    protected void injectReadMethod(CompoundTag nbt, CallbackInfo info) {
        // Only a compound-typed entry is accepted; if none is found the field keeps whatever value
        // it already had.
        if (nbt.contains("lumymon_data", Tag.TAG_COMPOUND)) {
            persistentData = nbt.getCompound("lumymon_data");
        }
    }
}
