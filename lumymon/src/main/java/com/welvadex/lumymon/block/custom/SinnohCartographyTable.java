/*
 * Defines a cartography-table block built on MapTraderBase. Its supplier yields the map-trader
 * block entity type, and it lists which dimension IDs the trader handles. Using it with an empty
 * hand on the server hands the interaction to the block's MapTraderEntity.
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

public class SinnohCartographyTable extends MapTraderBase {

    /**
     * The overworld ID and the "any" marker together form the dimension list passed to the base
     * class.
     */
    public static final String SINNOH_DIMENSION_ID = "minecraft:overworld";
    public static final String ANY_DIMENSION_ID = "any";

    public SinnohCartographyTable(BlockBehaviour.Properties settings) {
        super(
                settings,
                () -> ModBlockEntities.MAP_TRADER_ENTITY,
                List.of(SINNOH_DIMENSION_ID, ANY_DIMENSION_ID)
        );
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // The client returns SUCCESS without acting; only the server asks the block entity.
        if (!world.isClientSide()) {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof MapTraderEntity mapTrader) {
                return mapTrader.handlePlayerUse(world, player);
            }
        }
        // Reached on the client or when the block entity is missing or of another type, so the
        // click is still consumed.
        return InteractionResult.SUCCESS;
    }
}
