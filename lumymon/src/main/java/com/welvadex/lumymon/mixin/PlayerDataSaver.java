/*
 * Attaches an extra NBT compound to each player and carries it through the player's save and load.
 * The getter creates it lazily, the save hook stores it under "lumymon_data", and the load hook
 * swaps in the stored compound when one exists.
 */
package com.welvadex.lumymon.mixin;

import com.welvadex.lumymon.util.IPlayerDataSaver;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerDataSaver implements IPlayerDataSaver
{
    @Unique
    private CompoundTag persistentData;

    @Override
    public CompoundTag lumymon$getPersistentData() {
        // Creating it only on demand means a player whose data was never requested or loaded
        // writes nothing extra.
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("HEAD"))
    protected void injectWriteMethod(CompoundTag nbt, CallbackInfo info) {
        // Null here means the data was never touched, so no key is added.
        if (persistentData != null) {
            nbt.put("lumymon_data", persistentData);
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    protected void injectReadMethod(CompoundTag nbt, CallbackInfo info) {
        // A "lumymon_data" entry that is not a compound is ignored; when none is found, the
        // current field keeps its value.
        if (nbt.contains("lumymon_data", Tag.TAG_COMPOUND)) {
            persistentData = nbt.getCompound("lumymon_data");
        }
    }
}
