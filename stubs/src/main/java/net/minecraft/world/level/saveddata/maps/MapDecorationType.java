// Stand-in for Minecraft 1.21.1 (Mojang names): a kind of map marker.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.resources.ResourceLocation;

public record MapDecorationType(ResourceLocation assetId, boolean showOnItemFrame, int mapColor, boolean explorationMapElement, boolean trackCount) {
    public static final int NO_MAP_COLOR = -1;

    public boolean hasMapColor() { return mapColor != NO_MAP_COLOR; }
}
