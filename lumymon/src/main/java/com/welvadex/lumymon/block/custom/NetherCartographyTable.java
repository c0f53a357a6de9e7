/*
 * Sets up a map-trading table block whose constructor hands MapTraderBase a block entity type
 * supplier and the Nether id as its only allowed dimension. On the server, an empty-hand click is
 * forwarded to the MapTraderEntity at the clicked position, and that entity's handlePlayerUse
 * decides the result.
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

public class NetherCartographyTable extends MapTraderBase {

    public static final String NETHER_DIMENSION_ID = "minecraft:the_nether";

    /**
     * The lambda reads MAP_TRADER_ENTITY only when the supplier is called, not while this block is
     * being constructed.
     */
    public NetherCartographyTable(BlockBehaviour.Properties settings) {
        // Pass the block entity type supplier and the allowed dimension
        super(settings, () -> ModBlockEntities.MAP_TRADER_ENTITY, List.of(NETHER_DIMENSION_ID));
    }

    // Override interaction (uses the common handlePlayerUse from BE)
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (!world.isClientSide()) { // Server side
            BlockEntity blockEntity = world.getBlockEntity(pos);
            // If no block entity exists at pos, or it is another type, control falls through to
            // the default result.
            if (blockEntity instanceof MapTraderEntity traderEntity) {
                return traderEntity.handlePlayerUse(world, player);
            }
        }
        // The client always takes this path without touching the block entity.
        return InteractionResult.SUCCESS; // SUCCESS when not handled by the block entity
    }

}
