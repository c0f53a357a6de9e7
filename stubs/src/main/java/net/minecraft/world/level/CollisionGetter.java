// Stand-in for Minecraft 1.21.1 (Mojang names): collision queries over block shapes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
    /** True when no block collision shape overlaps the box (entities are not considered). */
    default boolean noCollision(AABB box) {
        int x0 = (int) Math.floor(box.minX), y0 = (int) Math.floor(box.minY), z0 = (int) Math.floor(box.minZ);
        int x1 = (int) Math.floor(box.maxX - 1.0E-7), y1 = (int) Math.floor(box.maxY - 1.0E-7), z1 = (int) Math.floor(box.maxZ - 1.0E-7);
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            BlockPos p = new BlockPos(x, y, z);
            for (AABB b : getBlockState(p).getCollisionShape(this, p).toAabbs()) {
                if (b.move(p).intersects(box)) return false;
            }
        }
        return true;
    }
}
