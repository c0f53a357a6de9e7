// Stand-in for Minecraft 1.21.1 (Mojang names): read access to a level.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface LevelReader extends BlockGetter, CollisionGetter {
    boolean isClientSide();
    RegistryAccess registryAccess();
}
