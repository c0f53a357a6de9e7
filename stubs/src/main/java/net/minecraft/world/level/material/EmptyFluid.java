// Stand-in for Minecraft 1.21.1 (Mojang names): the absence of fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class EmptyFluid extends Fluid {
    @Override protected boolean isSource() { return false; }
    @Override public int getTickDelay(LevelReader level) { return 0; }
}
