// Stand-in for Minecraft 1.21.1 (Mojang names): which mouse button clicked a slot.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY,
    SECONDARY
}
