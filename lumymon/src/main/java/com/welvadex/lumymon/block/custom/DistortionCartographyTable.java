/*
 * A block that, on the server, hands empty-hand use to the MapTraderEntity at its position and
 * returns that entity's result. Its base class gets the map-trader block entity type and a
 * one-element list holding the distortion dimension id.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.block.entity.custom.MapTraderEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class DistortionCartographyTable extends MapTraderBase {

    public static final String DISTORTION_DIMENSION_ID = "legendarymonuments:distortion_world";

    public DistortionCartographyTable(BlockBehaviour.Properties settings) {
        // The block entity type is passed as a lambda, so ModBlockEntities.MAP_TRADER_ENTITY is
        // read only when the supplier is called, not at construction.
        super(settings, () -> ModBlockEntities.MAP_TRADER_ENTITY, List.of(DISTORTION_DIMENSION_ID));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (!world.isClientSide()) {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof MapTraderEntity mapTrader) {
                return mapTrader.handlePlayerUse(world, player);
            }
        }
        // Reached on the client, and on the server when the block entity at pos is missing or of
        // another type; all of these report SUCCESS.
        return InteractionResult.SUCCESS;
    }
}
