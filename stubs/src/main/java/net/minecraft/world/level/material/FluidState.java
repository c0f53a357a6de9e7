// Stand-in for Minecraft 1.21.1 (Mojang names): the fluid in a block space and its amount.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    private final boolean source;
    private final int amount;

    public FluidState(Fluid type, boolean source, int amount) { this.type = type; this.source = source; this.amount = amount; }

    public boolean is(Fluid fluid) { return type == fluid; }
    public boolean isEmpty() { return type instanceof EmptyFluid; }
    public boolean isSource() { return source; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    /**
     * Always the block's default state here; Minecraft sets the liquid block's level from this
     * state's amount and falling flag.
     */
    public BlockState createLegacyBlock() {
        if (type == Fluids.WATER || type == Fluids.FLOWING_WATER) return Blocks.WATER.defaultBlockState();
        if (type == Fluids.LAVA || type == Fluids.FLOWING_LAVA) return Blocks.LAVA.defaultBlockState();
        return Blocks.AIR.defaultBlockState();
    }
    @Override public String toString() { return "FluidState{" + type.getClass().getSimpleName() + (source ? ", source" : "") + ", amount=" + amount + "}"; }
}
