/*
 * Cartography table block that sends a right-click to the MapTraderEntity at its position. It
 * hands MapTraderBase a supplier for the map trader block entity type and the dimension IDs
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

public class KantoCartographyTable extends MapTraderBase {
    public static final String KANTO_DIMENSION_ID = "minecraft:overworld";
    public static final String ANY_DIMENSION_ID = "any";

    public KantoCartographyTable(BlockBehaviour.Properties settings) {
        // The lambda delays reading ModBlockEntities.MAP_TRADER_ENTITY until the base class asks
        // for the type, not when this block is built.
        super(settings, () -> ModBlockEntities.MAP_TRADER_ENTITY, List.of(KANTO_DIMENSION_ID, ANY_DIMENSION_ID));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // The block entity decides the result only on the server. The client, and a position
        // holding no MapTraderEntity, both return SUCCESS, so the click counts as handled.
        if (!world.isClientSide()) {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof MapTraderEntity mapTraderEntity) {
                return mapTraderEntity.handlePlayerUse(world, player);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
