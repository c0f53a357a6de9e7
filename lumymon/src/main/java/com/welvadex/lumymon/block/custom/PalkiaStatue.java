package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.custom.PalkiaStatueEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Palkia statue drawn by PokemonStatueRenderer; the Space-Time altar removes it when it summons Palkia. It stands like the Dialga statue.
 */
public class PalkiaStatue extends DialgaStatue {
    /**
     * codec() returns this so the block is encoded as a PalkiaStatue and not as its DialgaStatue
     * parent.
     */
    public static final MapCodec<PalkiaStatue> CODEC = simpleCodec(PalkiaStatue::new);

    public PalkiaStatue(Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Only the codec and this block entity differ from DialgaStatue. Everything else is
        // inherited.
        return new PalkiaStatueEntity(pos, state);
    }
}
