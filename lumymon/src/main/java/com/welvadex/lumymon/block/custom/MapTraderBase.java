/*
 * Abstract block base for map traders. Each subclass passes a supplier of its registered
 * block-entity type and a list of dimension strings. Every new block places a MapTraderEntity that
 * receives that list. On the server, a ticker forwards each tick to MapTraderEntity.tick when the
 * type matches the supplied one. When the block is replaced by a different block, the entity's
 * onBroken runs before the normal removal.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.custom.MapTraderEntity;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public abstract class MapTraderBase extends BaseEntityBlock {
    /**
     * The supplier is read in getTicker at call time. It must return the type that the entities
     * are registered under, or no ticker is attached.
     */
    protected final Supplier<BlockEntityType<? extends MapTraderEntity>> entityTypeSupplier;
    /**
     * This list is handed to each block entity in newBlockEntity.
     */
    protected final List<String> allowedDimensions;

    public MapTraderBase(BlockBehaviour.Properties settings, Supplier<BlockEntityType<? extends MapTraderEntity>> entityTypeSupplier, List<String> allowedDimensions) {
        super(settings);
        this.entityTypeSupplier = entityTypeSupplier;
        this.allowedDimensions = allowedDimensions;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Requests the baked block model, so the block is drawn as an ordinary model.
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // A full one-block cube for every state.
        return Shapes.block();
    }

    @Override
    public MapCodec<? extends BaseEntityBlock> codec() {
        // The codec has no fields and always yields this same block instance.
        return MapCodec.unit(this);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        MapTraderEntity entity = new MapTraderEntity(pos, state);
        // The dimension list must be set here, because this is the one place the block hands it to
        // its entity.
        entity.setAllowedDimensions(allowedDimensions);
        return entity;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level world, BlockState state, BlockEntityType<T> type) {
        BlockEntityType<? extends MapTraderEntity> registeredType = entityTypeSupplier.get();
        // Client worlds and other entity types get null, which means no ticking. The identity
        // check ties the ticker to the supplier's type.
        if (!world.isClientSide() && type == registeredType) {
            return (level, pos, blockState, blockEntity) -> {
                // The pattern match is needed because the generic T is only tied to
                // MapTraderEntity by the type check above.
                if (blockEntity instanceof MapTraderEntity entity) {
                    MapTraderEntity.tick(level, pos, blockState, entity);
                }
            };
        }
        return null;
    }

    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        // Skipped when only the state of this same block changes, so property updates do not count
        // as breaking it.
        if (!state.is(newState.getBlock())) {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof MapTraderEntity mapTraderEntity) {
                // Null is passed in the last argument because no player is known here.
                mapTraderEntity.onBroken(state, world, pos, null);
            }
            super.onRemove(state, world, pos, newState, moved);
        }
    }
}
