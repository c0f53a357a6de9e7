package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity holding no state of its own, only the type binding for the Regigigas statue block.
 */
public class RegigigasStatueEntity extends BlockEntity {
    public RegigigasStatueEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.REGIGIGAS_STATUE_ENTITY, blockPos, blockState);
    }
}
