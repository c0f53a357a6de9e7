package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.block.entity.custom.MapTraderEntity;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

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
    public EndCartographyTable(class_4970.class_2251 settings) {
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
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server-side block entity handles the use. The client, or a position without a
        // MapTraderEntity, falls through to the default result.
        if (!world.method_8608()) {
            // Get the Block Entity instance at the position
            class_2586 blockEntity = world.method_8321(pos);

            if (blockEntity instanceof MapTraderEntity mapTrader) {
                // Delegate the interaction to the Block Entity's method.
                return mapTrader.handlePlayerUse(world, player);
            }
        }
        // This result is also returned on the server when the block entity is missing or of
        // another type.
        return class_1269.field_5812;
    }
}
