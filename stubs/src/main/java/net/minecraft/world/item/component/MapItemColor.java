// Stand-in for Minecraft 1.21.1 (Mojang names): the tint of a filled map item.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

public record MapItemColor(int rgb) {
    public static final MapItemColor DEFAULT = new MapItemColor(4603950);
    public static final Codec<MapItemColor> CODEC = Codec.INT.xmap(MapItemColor::new, MapItemColor::rgb);
}
