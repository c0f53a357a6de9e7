// Stand-in for Minecraft 1.21.1 (Mojang names): matches block states of one block.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Block;

public class BlockMatchTest extends RuleTest {
    public BlockMatchTest(Block block) {}
}
