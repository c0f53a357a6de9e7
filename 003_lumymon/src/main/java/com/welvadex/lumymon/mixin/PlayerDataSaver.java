package com.welvadex.lumymon.mixin;

import com.welvadex.lumymon.util.IPlayerDataSaver;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerDataSaver implements IPlayerDataSaver
{
    @Unique
    private class_2487 persistentData;

    @Override
    public class_2487 lumymon$getPersistentData() {
        // Created lazily, so players who never store data write no lumymon_data tag.
        if (persistentData == null) {
            persistentData = new class_2487();
        }
        return persistentData;
    }

    /**
     * Injecting at HEAD adds the tag before the vanilla fields are written; both land in the same
     * compound.
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("HEAD"))
    protected void injectWriteMethod(class_2487 nbt, CallbackInfo info) {
        if (persistentData != null) {
            nbt.method_10566("lumymon_data", persistentData);
        }
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("HEAD"))
    protected void injectReadMethod(class_2487 nbt, CallbackInfo info) {
        // 10 is the compound tag type
        if (nbt.method_10573("lumymon_data", 10)) {
            // Without a compound tag under that key, the previous value is kept.
            persistentData = nbt.method_10562("lumymon_data");
        }
    }
}
