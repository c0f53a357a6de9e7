/*
 * An invisible block with no outline that stops movement as a full cube and lets light and
 * skylight through. It also passes item use to a nearby statue or altar block. Snow directly above
 * it is removed when the barrier is placed and again whenever the block above it changes. On the
 * server, item use scans a 3-wide column from three blocks below to one above. It passes the
 * interaction to the first matching block found, with the hit moved to that block's position.
 */
package com.welvadex.lumymon.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GhostBarrierBlock extends Block {

    public GhostBarrierBlock(BlockBehaviour.Properties settings) {
        // noOcclusion keeps neighbouring faces rendered because this block hides nothing, and
        // forceSolidOn makes the state count as solid even though its outline is empty.
        super(settings
                .noOcclusion()
                .forceSolidOn()
        );
    }

    // --- OUTLINE: Always empty ---
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    // --- COLLISION: Always a full cube ---
    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The visual shape stays empty like the outline, so only the collision shape gives the
        // block any extent.
        return Shapes.empty();
    }

    // Render type
    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    // Prevent light occlusion issues
    @Override
    public float getShadeBrightness(BlockState state, BlockGetter world, BlockPos pos) {
        // 1.0F is full brightness, so the barrier adds no ambient-occlusion darkening to the
        // blocks beside it.
        return 1.0F;
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state, BlockGetter world, BlockPos pos) {
        // Together with getLightBlock returning 0, this lets both sky light and block light pass
        // through unchanged.
        return true;
    }

    @Override
    public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
        return 0;
    }

    @Override
    public VoxelShape getBlockSupportShape(BlockState state, BlockGetter world, BlockPos pos) {
        // An empty support shape means no face of the barrier gives sturdy support to blocks that
        // check for it.
        return Shapes.empty();
    }

    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Returning false stops placement from overwriting the barrier even though it has no
        // outline.
        return false;
    }

    @Override
    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor world, BlockPos pos, BlockPos neighborPos) {
        // Only a neighbour change from directly above is acted on. Blocks.SNOW is itself a
        // SnowLayerBlock, so both checks match snow layers.
        if (direction == Direction.UP && (neighborState.getBlock() instanceof SnowLayerBlock || neighborState.getBlock() == Blocks.SNOW)) {
            // Clear snow that lands on top
            world.setBlock(neighborPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
        // Runs after any snow has been cleared, and the default implementation returns the
        // barrier's state unchanged.
        return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
    }

    // Removes snow resting on top once placed
    @Override
    public void onPlace(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean notify) {
        // The base onPlace runs first, then the block above is checked once. Snow that arrives
        // later is handled by updateShape.
        super.onPlace(state, world, pos, oldState, notify);

        BlockPos up = pos.above();
        BlockState upState = world.getBlockState(up);

        if (upState.getBlock() instanceof SnowLayerBlock || upState.getBlock() == Blocks.SNOW) {
            world.setBlock(up, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // 1. Skip if on the client
        if (world.isClientSide) {
            // Returning SUCCESS on the client ends the interaction there, before any scan.
            return ItemInteractionResult.SUCCESS;
        }

        // 2. Search the 3x5x3 area around the barrier (X, Y, Z range)
        for (int x = -1; x <= 1; x++) {
            // y runs from -3 to 1, which reaches three blocks below and one above. That makes
            // 3*5*3 = 45 positions, visited x first, then y, then z, and the first match in that
            // order is the one used.
            for (int y = -3; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos targetPos = pos.offset(x, y, z);
                    BlockState targetState = world.getBlockState(targetPos);

                    // 3. Check if the block is one of the altars
                    if (targetState.getBlock() instanceof RegigigasStatue ||
                            targetState.getBlock() instanceof DialgaStatue ||
                            targetState.getBlock() instanceof PalkiaStatue ||
                            targetState.getBlock() instanceof SpaceTimeAltar) {

                        // 4. Trigger the interaction on the block we found
                        return targetState.useItemOn(stack, world, player, hand, hit.withPosition(targetPos));
                    }
                }
            }
        }

        // When no matching block is in range, the default empty-hand interaction runs instead.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }
}
