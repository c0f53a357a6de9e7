// Stand-in for Minecraft 1.21.1 (Mojang names): one placed structure in a level (a run adds these to ServerLevel.structureStarts).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;

public class StructureStart {
    private final Holder<Structure> structure;
    private final BlockPos locatePos;
    private int references;

    /** Stand-in constructor: the structure and the position maps point to. */
    public StructureStart(Holder<Structure> structure, BlockPos locatePos) {
        this.structure = structure;
        this.locatePos = locatePos.immutable();
    }

    public Holder<Structure> getStructureHolder() { return structure; }
    public BlockPos getLocatePos() { return locatePos; }
    public ChunkPos getChunkPos() { return new ChunkPos(locatePos); }
    /**
     * Always true; Minecraft's is false for a pieceless start.
     */
    public boolean isValid() { return true; }
    public void addReference() { references++; }
    public boolean canBeReferenced() { return references < getMaxReferences(); }
    protected int getMaxReferences() { return 1; }
}
