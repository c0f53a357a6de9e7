/*
 * Block side of the apricorn box: a right-click on the server opens the ApricornBoxEntity as a
 * menu. When a different block replaces it, it spawns one box item and fills that item's stack
 * inventory slot by slot from the entity. Because the contents travel inside that single item, the
 * block never spills its slots onto the ground the way StarkForge does.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.custom.ApricornBoxEntity;
import com.welvadex.lumymon.inventory.ApricornBoxItemInventory;
import com.welvadex.lumymon.item.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The placed apricorn box. Placing the item loads the stack's BLOCK_ENTITY_DATA into the box, and
 * removing the block drops the box item with the contents written back the same way.
 */
public class ApricornBox extends BaseEntityBlock {
    public static final MapCodec<ApricornBox> CODEC = simpleCodec(ApricornBox::new);

    public ApricornBox(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Overrides the invisible shape BaseEntityBlock returns by default, so the block's model
        // is drawn.
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server opens the menu; SUCCESS is returned on both sides, so the client still
        // swings the hand.
        if (!world.isClientSide() && world.getBlockEntity(pos) instanceof ApricornBoxEntity box) {
            player.openMenu(box);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        // A state change that keeps this same block is ignored, so the entity and its contents
        // stay in place.
        if (!state.is(newState.getBlock())) {
            if (world.getBlockEntity(pos) instanceof ApricornBoxEntity box) {
                // The item inventory saves into the stack on every setItem, so the dropped box
                // carries the contents exactly as ApricornBoxItem keeps them.
                ItemStack boxStack = new ItemStack(ModItems.APRICORN_BOX);
                ApricornBoxItemInventory contents = new ApricornBoxItemInventory(boxStack, world.registryAccess());
                // Copies each of the entity's slots in order, so slot i of the block becomes slot
                // i of the item; an empty box still drops as a box item, since nothing checks for
                // emptiness.
                for (int i = 0; i < box.getContainerSize(); i++) {
                    contents.setItem(i, box.getItem(i));
                }
                world.addFreshEntity(new ItemEntity(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, boxStack));
            }
            super.onRemove(state, world, pos, newState, moved);
        }
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ApricornBoxEntity(pos, state);
    }
}
