// Stand-in for Minecraft 1.21.1 (Mojang names): a biome (only its registry key matters here).
package net.minecraft.world.level.biome;

public class Biome {
    public Biome() {}
}
