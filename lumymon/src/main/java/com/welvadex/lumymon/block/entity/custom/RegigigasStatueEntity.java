package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for the Regigigas statue block; it only marks a ritual running at the statue.
 */
public class RegigigasStatueEntity extends BlockEntity {
    /** Set when a relic starts the ritual; the statue is removed when it ends. */
    public boolean ritualRunning;

    public RegigigasStatueEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.REGIGIGAS_STATUE_ENTITY, blockPos, blockState);
    }
}
