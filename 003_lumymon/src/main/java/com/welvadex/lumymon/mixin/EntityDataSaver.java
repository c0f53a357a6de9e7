package com.welvadex.lumymon.mixin;

import com.welvadex.lumymon.util.IPlayerDataSaver;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Each instance of the target class and its subclasses carries its own compound.
 */
@Mixin(class_1297.class)
public abstract class EntityDataSaver implements IPlayerDataSaver {
    @Unique
    private class_2487 persistentData;

    @Override
    public class_2487 lumymon$getPersistentData() {
        // Created on first access and then reused, so edits to the returned compound are saved.
        if (this.persistentData == null) {
            this.persistentData = new class_2487();
        }
        return persistentData;
    }

    @Inject(method = "writeNbt", at = @At("HEAD"))
    protected void injectWriteMethod(class_2487 nbt, CallbackInfoReturnable<class_2487> info) {
        // Entities whose data was never requested save no extra key.
        if (persistentData != null) {
            nbt.method_10566("lumymon_data", persistentData);
        }
    }

    @Inject(method = "readNbt", at = @At("HEAD"))
    protected void injectReadMethod(class_2487 nbt, CallbackInfo info) {
        // 10 is the compound tag type id
        if (nbt.method_10573("lumymon_data", 10)) {
            // If the key is missing, any data already held is kept, not cleared.
            persistentData = nbt.method_10562("lumymon_data");
        }
    }
}
