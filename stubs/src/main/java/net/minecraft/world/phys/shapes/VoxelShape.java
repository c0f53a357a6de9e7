// Stand-in for Minecraft 1.21.1 (Mojang names): a block shape, kept as a union of boxes in block-local coordinates.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes)); }

    public boolean isEmpty() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }
    public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {
        for (AABB b : boxes) consumer.consume(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ);
    }
    /**
     * Only drops flat boxes and exact duplicates; the game rebuilds the shape as one union, so
     * overlapping boxes merge.
     */
    public VoxelShape optimize() {
        List<AABB> out = new ArrayList<>();
        for (AABB b : boxes) {
            if (b.getXsize() <= 0 || b.getYsize() <= 0 || b.getZsize() <= 0 || out.contains(b)) continue;
            out.add(b);
        }
        return new VoxelShape(out);
    }
    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB r = boxes.get(0);
        for (AABB b : boxes) r = r.minmax(b);
        return r;
    }
    @Override public String toString() { return "VoxelShape" + boxes; }
}
