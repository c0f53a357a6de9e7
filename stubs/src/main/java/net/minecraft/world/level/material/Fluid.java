// Stand-in for Minecraft 1.21.1 (Mojang names): a fluid type (no flowing is simulated).
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public abstract class Fluid {
    private FluidState defaultFluidState;

    public final FluidState defaultFluidState() {
        if (defaultFluidState == null) defaultFluidState = new FluidState(this, isSource(), isSource() ? 8 : 7);
        return defaultFluidState;
    }
    protected abstract boolean isSource();
    public abstract int getTickDelay(LevelReader level);
}
