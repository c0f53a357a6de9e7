// Stand-in for Minecraft 1.21.1 (Mojang names): the number of a filled map.
package net.minecraft.world.level.saveddata.maps;

public record MapId(int id) {
    public String key() { return "map_" + id; }
}
