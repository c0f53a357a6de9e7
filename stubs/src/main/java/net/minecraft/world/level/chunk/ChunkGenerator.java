// Stand-in for Minecraft 1.21.1 (Mojang names): a level's generator; locating structures searches the starts placed on the level.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import org.jetbrains.annotations.Nullable;

public class ChunkGenerator {
    /**
     * The nearest start of one of the structures within searchRadius chunks of pos; with skipKnownStructures,
     * starts already found this way are skipped and the one found is marked as found.
     */
    @Nullable
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int searchRadius, boolean skipKnownStructures) {
        ChunkPos origin = new ChunkPos(pos);
        StructureStart best = null;
        double bestDist = Double.MAX_VALUE;
        // Unlike Minecraft, this never finds structures in ungenerated chunks from their placement
        // rules.
        for (StructureStart start : level.structureStarts) {
            if (!start.isValid() || !structures.contains(start.getStructureHolder())) continue;
            if (start.getChunkPos().getChessboardDistance(origin) > searchRadius) continue;
            if (skipKnownStructures && !start.canBeReferenced()) continue;
            double d = start.getLocatePos().distSqr(pos);
            if (d < bestDist) { bestDist = d; best = start; }
        }
        if (best == null) return null;
        if (skipKnownStructures) best.addReference();
        return Pair.of(best.getLocatePos(), best.getStructureHolder());
    }
}
