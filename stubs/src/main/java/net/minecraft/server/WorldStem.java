// Stand-in for Minecraft 1.21.1 (Mojang names): a loaded world's data (only named in a mixin descriptor).
package net.minecraft.server;

/**
 * Only worldData is kept here.
 */
public class WorldStem {
    private final net.minecraft.world.level.storage.WorldData worldData;

    public WorldStem(net.minecraft.world.level.storage.WorldData worldData) { this.worldData = worldData; }

    public net.minecraft.world.level.storage.WorldData worldData() { return worldData; }
}
