// Stand-in for Minecraft 1.21.1 (Mojang names): a fluid with a source and a flowing form (water, lava).
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.LevelReader;

public class FlowingFluid extends Fluid {
    private final boolean source;
    private final int tickDelay;
    private final Supplier<FlowingFluid> sourceForm;
    private final Supplier<FlowingFluid> flowingForm;

    protected FlowingFluid(boolean source, int tickDelay, Supplier<FlowingFluid> sourceForm, Supplier<FlowingFluid> flowingForm) {
        this.source = source;
        this.tickDelay = tickDelay;
        this.sourceForm = sourceForm;
        this.flowingForm = flowingForm;
    }

    @Override protected boolean isSource() { return source; }
    @Override public int getTickDelay(LevelReader level) { return tickDelay; }
    public Fluid getSource() { return sourceForm.get(); }
    public Fluid getFlowing() { return flowingForm.get(); }
    public FluidState getSource(boolean falling) { return sourceForm.get().defaultFluidState(); }
    public FluidState getFlowing(int amount, boolean falling) { return new FluidState(flowingForm.get(), false, amount); }
    @Override public boolean isSame(Fluid other) { return other == sourceForm.get() || other == flowingForm.get(); }
}
