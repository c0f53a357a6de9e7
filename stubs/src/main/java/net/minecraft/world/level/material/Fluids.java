// Stand-in for Minecraft 1.21.1 (Mojang names): the vanilla fluids.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new EmptyFluid();
    public static final FlowingFluid FLOWING_WATER = new FlowingFluid(false, 5, () -> Fluids.WATER, () -> Fluids.FLOWING_WATER);
    public static final FlowingFluid WATER = new FlowingFluid(true, 5, () -> Fluids.WATER, () -> Fluids.FLOWING_WATER);
    /**
     * Lava waits 30 ticks in every level here; Minecraft uses 10 in ultrawarm dimensions.
     */
    public static final FlowingFluid FLOWING_LAVA = new FlowingFluid(false, 30, () -> Fluids.LAVA, () -> Fluids.FLOWING_LAVA);
    public static final FlowingFluid LAVA = new FlowingFluid(true, 30, () -> Fluids.LAVA, () -> Fluids.FLOWING_LAVA);
}
