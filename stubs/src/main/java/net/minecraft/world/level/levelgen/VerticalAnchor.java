// Stand-in for Minecraft 1.21.1 (Mojang names): a Y level used by placement modifiers.
package net.minecraft.world.level.levelgen;

public interface VerticalAnchor {
    static VerticalAnchor absolute(int y) { return new Absolute(y); }

    record Absolute(int y) implements VerticalAnchor {}
}
