// Stand-in for Minecraft 1.21.1 (Mojang names): a kind of structure (held in the structure registry; nothing is generated).
package net.minecraft.world.level.levelgen.structure;

public class Structure {
    public Structure() {}
}
