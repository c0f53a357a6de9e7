/*
 * Defines a crop block whose seed and pick result are both the shaderoot carrot item, so the same
 * item plants it and is returned when the crop is picked.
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

public class ShaderootCarrotCrop extends CropBlock {
    public ShaderootCarrotCrop(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Names the item that represents this crop's seed.
     */
    protected ItemLike getBaseSeedId() {
        return ModItems.SHADEROOT_CARROT;
    }

    /**
     * Returns a fresh single-item stack on every call, whatever the growth state.
     */
    public ItemStack getPickStack(BlockGetter world, BlockPos pos, BlockState state) {
        return new ItemStack(ModItems.SHADEROOT_CARROT);
    }
}
