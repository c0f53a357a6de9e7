// Stand-in for Minecraft 1.21.1 (Mojang names): whether tooltips show advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default NORMAL = new Default(false, false);
    Default ADVANCED = new Default(true, false);

    /**
     * There is no isAdvanced() here, while Minecraft's interface declares it beside this one.
     */
    boolean isCreative();

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        @Override public boolean isCreative() { return creative; }
    }
}
