// Stand-in for Minecraft 1.21.1 (Mojang names): a Y level used by placement modifiers.
package net.minecraft.world.level.levelgen;

public interface VerticalAnchor {
    static VerticalAnchor absolute(int y) { return new Absolute(y); }
    static VerticalAnchor aboveBottom(int offset) { return new AboveBottom(offset); }
    static VerticalAnchor belowTop(int offset) { return new BelowTop(offset); }
    static VerticalAnchor bottom() { return aboveBottom(0); }
    static VerticalAnchor top() { return belowTop(0); }

    /** The Y this anchor resolves to in a world whose build height is minY..maxY (exclusive). */
    int resolveY(int minY, int maxY);

    record Absolute(int y) implements VerticalAnchor { public int resolveY(int minY, int maxY) { return y; } }
    record AboveBottom(int offset) implements VerticalAnchor { public int resolveY(int minY, int maxY) { return minY + offset; } }
    record BelowTop(int offset) implements VerticalAnchor { public int resolveY(int minY, int maxY) { return maxY - 1 - offset; } }
}
