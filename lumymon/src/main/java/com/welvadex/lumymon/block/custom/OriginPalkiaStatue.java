/*
 * Origin Forme Palkia statue: a DialgaStatue that changes only its codec and its block entity,
 * inheriting the item pass-through and everything else from the parent.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.custom.OriginPalkiaStatueEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Origin Forme Palkia statue drawn by PokemonStatueRenderer. It stands like the Dialga statue.
 */
public class OriginPalkiaStatue extends DialgaStatue {
    public static final MapCodec<OriginPalkiaStatue> CODEC = simpleCodec(OriginPalkiaStatue::new);

    public OriginPalkiaStatue(Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Overridden here because the inherited codec() would hand back DialgaStatue's codec.
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The one behavioural difference from DialgaStatue: placing the block creates an
        // OriginPalkiaStatueEntity.
        return new OriginPalkiaStatueEntity(pos, state);
    }
}
