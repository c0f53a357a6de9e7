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

public class DistortionCartographyTable extends MapTraderBase {

    public static final String DISTORTION_DIMENSION_ID = "legendarymonuments:distortion_world";

    public DistortionCartographyTable(class_4970.class_2251 settings) {
        // This table offers exactly one dimension id, which is passed to the base class as a
        // single-element list.
        super(settings, () -> ModBlockEntities.MAP_TRADER_ENTITY, List.of(DISTORTION_DIMENSION_ID));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Use is only routed to the block entity on the server side. The client, and a position
        // without a MapTraderEntity, both fall through to the default result.
        if (!world.method_8608()) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof MapTraderEntity mapTrader) {
                return mapTrader.handlePlayerUse(world, player);
            }
        }
        return class_1269.field_5812;
    }
}
