// Stand-in for Minecraft 1.21.1 (Mojang names): a test on a block state (which blocks an ore may replace).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class RuleTest {
}
