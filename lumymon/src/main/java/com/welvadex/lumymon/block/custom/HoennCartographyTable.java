/*
 * Defines a cartography-table block that hands right-clicks on the server to its MapTraderEntity.
 * MapTraderBase is given the block entity type and the dimension IDs it accepts.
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

/**
 * A cartography table functioning as a map trader.
 */
public class HoennCartographyTable extends MapTraderBase {

    public static final String HOENN_DIMENSION_ID = "minecraft:overworld";
    public static final String ANY_DIMENSION_ID = "any";

    public HoennCartographyTable(BlockBehaviour.Properties properties) {
        // The supplier reads MAP_TRADER_ENTITY only when it is invoked, not at construction. The
        // list holds the overworld ID plus the literal "any".
        super(properties, () -> ModBlockEntities.MAP_TRADER_ENTITY, List.of(HOENN_DIMENSION_ID, ANY_DIMENSION_ID));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (!world.isClientSide()) {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof MapTraderEntity mapTrader) {
                return mapTrader.handlePlayerUse(world, player);
            }
        }
        // This is reached on the client, or when the block entity is missing or of another type;
        // it reports success without doing anything.
        return InteractionResult.SUCCESS;
    }
}
