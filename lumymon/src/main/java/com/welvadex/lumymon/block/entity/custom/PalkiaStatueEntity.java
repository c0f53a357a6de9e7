/*
 * Block entity for the Palkia statue's registered type; it adds no state or behaviour beyond the
 * base BlockEntity.
 */
package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PalkiaStatueEntity extends BlockEntity {
    public PalkiaStatueEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.PALKIA_STATUE_ENTITY, blockPos, blockState);
    }
}
