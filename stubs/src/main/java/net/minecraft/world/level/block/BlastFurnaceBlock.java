// Stand-in for Minecraft 1.21.1 (Mojang names): the blast furnace block (its LIT property is what the mod reads).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class BlastFurnaceBlock extends AbstractFurnaceBlock {
    public static final MapCodec<BlastFurnaceBlock> CODEC = simpleCodec(BlastFurnaceBlock::new);

    public BlastFurnaceBlock(Properties properties) { super(properties); }

    @Override protected MapCodec<BlastFurnaceBlock> codec() { return CODEC; }

    /** The stand-in has no blast furnace block entity. */
    @Override @Nullable public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }
}
