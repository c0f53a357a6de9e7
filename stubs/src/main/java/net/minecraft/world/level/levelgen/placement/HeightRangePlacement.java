// Stand-in for Minecraft 1.21.1 (Mojang names): picks a Y between two anchors.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;

/**
 * Keeps the raw anchors and picks no Y; Minecraft's class wraps a height provider and samples it.
 */
public class HeightRangePlacement extends PlacementModifier {
    public final VerticalAnchor minInclusive;
    public final VerticalAnchor maxInclusive;
    public final boolean triangle;

    private HeightRangePlacement(VerticalAnchor min, VerticalAnchor max, boolean triangle) {
        this.minInclusive = min; this.maxInclusive = max; this.triangle = triangle;
    }

    public static HeightRangePlacement uniform(VerticalAnchor min, VerticalAnchor max) { return new HeightRangePlacement(min, max, false); }
}
