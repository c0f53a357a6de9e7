// Stand-in for Minecraft 1.21.1 (Mojang names): collision queries over block shapes.
package net.minecraft.world.level;

public interface CollisionGetter extends BlockGetter {
}
