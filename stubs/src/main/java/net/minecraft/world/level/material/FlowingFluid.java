// Stand-in for Minecraft 1.21.1 (Mojang names): a fluid with a source and a flowing form (water, lava).
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.LevelReader;

public class FlowingFluid extends Fluid {
    private final boolean source;
    private final int tickDelay;
    private final Supplier<FlowingFluid> sourceForm;

    protected FlowingFluid(boolean source, int tickDelay, Supplier<FlowingFluid> sourceForm, Supplier<FlowingFluid> flowingForm) {
        this.source = source;
        this.tickDelay = tickDelay;
        this.sourceForm = sourceForm;
    }

    @Override protected boolean isSource() { return source; }
    @Override public int getTickDelay(LevelReader level) { return tickDelay; }
    /**
     * Ignores falling; Minecraft's sets FALLING on the state.
     */
    public FluidState getSource(boolean falling) { return sourceForm.get().defaultFluidState(); }
}
