// Stand-in for Minecraft 1.21.1 (Mojang names): a saved world's top-level data (here only its settings' lifecycle).
package net.minecraft.world.level.storage;

import com.mojang.serialization.Lifecycle;

public interface WorldData {
    Lifecycle worldGenSettingsLifecycle();
}
