// Stand-in for Minecraft 1.21.1 (Mojang names): what caused an entity to move.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
