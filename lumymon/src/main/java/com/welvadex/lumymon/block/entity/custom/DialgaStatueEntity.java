/*
 * Binds itself to the DIALGA_STATUE_ENTITY type and adds no state or behaviour beyond the base
 * block entity.
 */
package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DialgaStatueEntity extends BlockEntity {

    public DialgaStatueEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DIALGA_STATUE_ENTITY, pos, state);
    }
}
