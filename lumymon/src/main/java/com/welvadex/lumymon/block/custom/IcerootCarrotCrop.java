/*
 * Makes the iceroot carrot crop a CropBlock whose seed item, used by the inherited crop logic, is
 * the carrot itself. A helper returns one of that item for picking.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class IcerootCarrotCrop extends CropBlock {
    public IcerootCarrotCrop(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return ModItems.ICEROOT_CARROT;
    }

    /**
     * Builds a fresh single-carrot stack on each call.
     */
    public ItemStack getPickStack(BlockGetter world, BlockPos pos, BlockState state) {
        return new ItemStack(ModItems.ICEROOT_CARROT);
    }
}
