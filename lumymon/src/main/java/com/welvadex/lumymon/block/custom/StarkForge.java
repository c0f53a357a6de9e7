/*
 * Block side of the forge. It carries a LIT state flag that starts off and opens a server-side
 * menu on right-click. It spills the forge's slots when a different block replaces it. A ticker
 * hands every game tick to StarkForgeEntity::tick, and the entity owns the slots and the burning.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.block.entity.custom.StarkForgeEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Lava-fuelled forge block; the work is done by StarkForgeEntity, which sets LIT while it burns.
 */
public class StarkForge extends BaseEntityBlock {
    public static final MapCodec<StarkForge> CODEC = simpleCodec(StarkForge::new);
    /**
     * The same property object ModBlocks reads for the light level.
     */
    public static final BooleanProperty LIT = BlastFurnaceBlock.LIT;

    public StarkForge(BlockBehaviour.Properties settings) {
        super(settings);
        // LIT must already be in the state definition built from createBlockStateDefinition, or
        // setValue would throw; a newly placed forge starts unlit.
        this.registerDefaultState(this.stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu is opened by the server; the client only swings the hand.
        if (!world.isClientSide() && world.getBlockEntity(pos) instanceof StarkForgeEntity forge) {
            player.openMenu(forge);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        // A LIT change keeps the block and its contents; only a different block drops them.
        if (!state.is(newState.getBlock())) {
            if (world.getBlockEntity(pos) instanceof StarkForgeEntity forge) {
                // Spills every slot's stack at the block's position while the entity still exists;
                // super.onRemove comes after because it removes the block entity.
                Containers.dropContents(world, pos, forge);
            }
            super.onRemove(state, world, pos, newState, moved);
        }
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new StarkForgeEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level world, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns null unless the requested type is STARK_FORGE_ENTITY, so no
        // other entity type gets a ticker here; the same ticker is returned for client and server
        // levels.
        return createTickerHelper(type, ModBlockEntities.STARK_FORGE_ENTITY, StarkForgeEntity::tick);
    }
}
