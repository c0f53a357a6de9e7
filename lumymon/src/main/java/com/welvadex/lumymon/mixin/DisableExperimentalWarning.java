/*
 * Alters two checks in WorldOpenFlows: the lifecycle read while opening an existing world is
 * forced to stable, and a boolean argument of confirmWorldCreation is forced to true.
 */
package com.welvadex.lumymon.mixin;

import com.mojang.serialization.Lifecycle;

import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.world.level.storage.WorldData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * This is to disable the experimental world warnings.
 */
@Mixin(WorldOpenFlows.class)
public abstract class DisableExperimentalWarning {

    @Redirect(
            method = "openWorldCheckWorldStemCompatibility(Lnet/minecraft/world/level/storage/LevelStorageSource$LevelStorageAccess;Lnet/minecraft/server/WorldStem;Lnet/minecraft/server/packs/repository/PackRepository;Ljava/lang/Runnable;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/storage/WorldData;worldGenSettingsLifecycle()Lcom/mojang/serialization/Lifecycle;")
    )
    private Lifecycle lumymon$alwaysReturnStableLifecycle(WorldData saveProperties) {
        // The saved data is ignored, so every world reads as stable in this check, whatever its
        // generation settings.
        return Lifecycle.stable();
    }

    /**
     * Index 4 is the trailing boolean, counting from 0 since the method is static: Minecraft,
     * CreateWorldScreen, Lifecycle, Runnable, then boolean; it is overwritten at method entry.
     */
    @ModifyVariable(
            method = "confirmWorldCreation(Lnet/minecraft/client/Minecraft;Lnet/minecraft/client/gui/screens/worldselection/CreateWorldScreen;Lcom/mojang/serialization/Lifecycle;Ljava/lang/Runnable;Z)V",
            at = @At("HEAD"),
            argsOnly = true,
            index = 4
    )
    private static boolean lumymon$forceBypassWarnings(boolean original) {
        return true;
    }
}
