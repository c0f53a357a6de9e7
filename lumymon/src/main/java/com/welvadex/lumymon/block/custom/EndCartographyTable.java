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
 * Map-trading table that only works in the End. The base class receives the dimension list and the
 * block-entity supplier.
 */
public class EndCartographyTable extends MapTraderBase {
    // Define the required dimension ID
    public static final String END_DIMENSION_ID = "minecraft:the_end";

    /**
     * The supplier defers reading MAP_TRADER_ENTITY until it is needed, so this block can be built
     * before the block-entity type is registered.
     */
    public EndCartographyTable(BlockBehaviour.Properties settings) {
        // Pass the required data to the base class's constructor:
        // 1. Settings
        // 2. The Supplier for the BlockEntityType (This is a lambda function)
        // 3. The list of required dimension IDs (Our dimension check)
        super(
                settings,
                () -> ModBlockEntities.MAP_TRADER_ENTITY, // Supplies the registered BET
                List.of(END_DIMENSION_ID)                // Requires this dimension
        );
    }

    /**
     * Handles player interaction with the block. Delegates logic to the Block Entity.
     */
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server-side block entity handles the use. The client, or a position without a
        // MapTraderEntity, falls through to the default result.
        if (!world.isClientSide()) {
            // Get the Block Entity instance at the position
            BlockEntity blockEntity = world.getBlockEntity(pos);

            if (blockEntity instanceof MapTraderEntity mapTrader) {
                // Delegate the interaction to the Block Entity's method.
                return mapTrader.handlePlayerUse(world, player);
            }
        }
        // This result is also returned on the server when the block entity is missing or of
        // another type.
        return InteractionResult.SUCCESS;
    }
}
