/*
 * Cartography table block that passes a right-click to the MapTraderEntity at its position. It
 * gives MapTraderBase a supplier for the map trader block entity type and the dimension IDs
 * "minecraft:overworld" and "any".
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

public class JohtoCartographyTable extends MapTraderBase {
    public static final String JOHTO_DIMENSION_ID = "minecraft:overworld";
    public static final String ANY_DIMENSION_ID = "any";

    public JohtoCartographyTable(BlockBehaviour.Properties settings) {
        // The block entity type is passed as a supplier, so ModBlockEntities.MAP_TRADER_ENTITY is
        // read when it is needed rather than when the block is built.
        super(settings, () -> ModBlockEntities.MAP_TRADER_ENTITY, List.of(JOHTO_DIMENSION_ID, ANY_DIMENSION_ID));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // Trading runs only on the server. The client, or a position without a MapTraderEntity,
        // just returns SUCCESS, which uses up the click.
        if(!world.isClientSide()) {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            if(blockEntity instanceof MapTraderEntity mapTraderEntity) {
                return mapTraderEntity.handlePlayerUse(world, player);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
