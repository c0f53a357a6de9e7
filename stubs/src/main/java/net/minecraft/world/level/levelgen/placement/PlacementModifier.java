// Stand-in for Minecraft 1.21.1 (Mojang names): one step of where a placed feature goes (no generation runs).
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {}
