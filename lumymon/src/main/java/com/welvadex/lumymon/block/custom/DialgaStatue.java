/*
 * Dialga statue block: it keeps RegigigasStatue's behaviour, except that a held item never reaches
 * the parent's item handling, and it creates a DialgaStatueEntity. The Origin and Palkia statues
 * extend it and inherit the same item pass-through.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.custom.DialgaStatueEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Dialga statue drawn by PokemonStatueRenderer; the Space-Time altar removes it when it summons
 * Dialga. It stands like the Regigigas statue, ghost barriers included, without its ritual.
 */
public class DialgaStatue extends RegigigasStatue {
    /**
     * Its own codec, returned by codec(), so the block is encoded as a DialgaStatue rather than as
     * the parent type.
     */
    public static final MapCodec<DialgaStatue> CODEC = simpleCodec(DialgaStatue::new);

    public DialgaStatue(Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Every item, in either hand, falls through to the empty-hand use path, for this block and
        // for each subclass that does not override this method.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DialgaStatueEntity(pos, state);
    }
}
