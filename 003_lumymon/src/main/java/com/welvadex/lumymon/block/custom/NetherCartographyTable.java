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
 * Map trader variant whose traders accept only the Nether dimension id.
 */
public class NetherCartographyTable extends MapTraderBase {

    public static final String NETHER_DIMENSION_ID = "minecraft:the_nether";

    /**
     * The single-entry list is immutable and is handed to every trader this block creates.
     */
    public NetherCartographyTable(class_4970.class_2251 settings) {
        // Pass the block entity type supplier and the allowed dimension
        super(settings, () -> ModBlockEntities.MAP_TRADER_ENTITY, List.of(NETHER_DIMENSION_ID));
    }

    // Override interaction (uses the common handlePlayerUse from BE)
    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server delegates to the block entity. The client, or a position without a
        // trader entity, reports success and does nothing further.
        if (!world.method_8608()) { // Server side
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof MapTraderEntity traderEntity) {
                return traderEntity.handlePlayerUse(world, player);
            }
        }
        return class_1269.field_5812; // SUCCESS when not handled by the block entity
    }

}
