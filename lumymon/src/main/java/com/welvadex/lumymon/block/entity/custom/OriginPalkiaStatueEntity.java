/*
 * Block entity for the Origin Palkia statue's registered type; it adds no state or behaviour
 * beyond the base BlockEntity.
 */
package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class OriginPalkiaStatueEntity extends BlockEntity {
    public OriginPalkiaStatueEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.ORIGIN_PALKIA_STATUE_ENTITY, blockPos, blockState);
    }
}
