/*
 * Decorates generated trees with resin clumps. For each log, with the configured probability, it
 * picks one random horizontal neighbour and, if that spot is air, places a clump attached to the
 * log. The codec and type() tie the decorator to the type registered in ModWorldGeneration, so it
 * can be read from and written to feature data.
 */
package com.welvadex.lumymon.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class ResinTreeDecorator extends TreeDecorator {
    public static final MapCodec<ResinTreeDecorator> CODEC;
    private final float probability;

    public ResinTreeDecorator(float probability) {
        this.probability = probability;
    }

    protected TreeDecoratorType<?> type() {
        return ModWorldGeneration. RESIN_TREE_DECORATOR;
    }

    public void place(TreeDecorator.Context generator) {
        RandomSource random = generator.random();
        Block resinClump = BuiltInRegistries.BLOCK.get(ResourceLocation. fromNamespaceAndPath("minecraft", "resin_clump"));
        // The registry falls back to air when the resin clump block is absent
        if (resinClump.defaultBlockState().isAir()) {
            return;
        }
        for (BlockPos pos : generator.logs()) {
            // nextFloat returns values in [0, 1), so probability 0 skips every log, 1 tries every
            // log, and 0.25 tries about a quarter of them.
            if (random.nextFloat() >= this.probability) {
                continue;
            }
            // Only one side is tried per log, so if that side is occupied the log gets no clump,
            // even when other sides are free.
            Direction direction = Direction.Plane. HORIZONTAL. getRandomDirection(random);
            BlockPos targetPos = pos.relative(direction);
            if (generator.isAir(targetPos)) {
                // Attach the clump to the face pointing back at the log
                BlockState state = resinClump.defaultBlockState().setValue(MultifaceBlock. getFaceProperty(direction.getOpposite()), true);
                generator.setBlock(targetPos, state);
            }
        }
    }

    static {
        // floatRange rejects decoded values outside 0 to 1 instead of clamping them.
        CODEC = Codec.floatRange(0.0F, 1.0F).fieldOf("probability").xmap(ResinTreeDecorator::new, (resinTreeDecorator) -> {
            return resinTreeDecorator.probability;
        });
    }
}
