// Stand-in for Minecraft 1.21.1 (Mojang names): a level accessor that is (or belongs to) a server level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
}
