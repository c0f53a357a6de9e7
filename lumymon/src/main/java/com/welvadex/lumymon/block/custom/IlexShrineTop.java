/*
 * Upper half of a two-block shrine that sits on an ILEX_SHRINE block and acts as an extension of
 * it. Clicks on this block are aimed again at the block below, so the lower block's interaction
 * logic serves both halves. Survival is tied both ways. The top may only stand on a shrine and
 * turns to air when the block beneath stops being one. When the top is removed, it breaks the
 * shrine below. Its outline comes from four shapes, one per horizontal facing, built once at class
 * load by turning the north shape a quarter turn at a time.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class IlexShrineTop extends HorizontalDirectionalBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final MapCodec<IlexShrineTop> CODEC = simpleCodec(IlexShrineTop::new);

    /**
     * Indexed by Direction.get2DDataValue, which gives 0 to 3 for the four horizontal directions,
     * so every FACING value has a slot.
     */
    private static final VoxelShape[] SHAPES = new VoxelShape[4];

    static {
        // Base and roof boxes of the model
        VoxelShape base = Block.box(2.5, 0, 2.5, 13.5, 4.1, 13.5);
        // Coordinates are in sixteenths of a block. The roof is a ridge 2 wide that runs along Z
        // from 3 to 13 and rests on top of the 4.1-high base.
        VoxelShape roof = Block.box(7, 4.1, 3, 9, 7.5, 13);

        // Final shape for the default NORTH orientation
        VoxelShape northShape = Shapes.or(base, roof).optimize();

        SHAPES[Direction.NORTH.get2DDataValue()] = northShape;
        // Each entry is the one before it turned a further quarter turn, so EAST needs NORTH and
        // SOUTH needs EAST; these assignments must stay in this order.
        SHAPES[Direction.EAST.get2DDataValue()] = rotateY(northShape);
        SHAPES[Direction.SOUTH.get2DDataValue()] = rotateY(SHAPES[Direction.EAST.get2DDataValue()]);
        SHAPES[Direction.WEST.get2DDataValue()] = rotateY(SHAPES[Direction.SOUTH.get2DDataValue()]);
    }

    public IlexShrineTop(Properties settings) {
        super(settings);
        // Facing defaults to north, which matches the unrotated shape.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockPos bottomPos = pos.below();
        BlockState bottomState = world.getBlockState(bottomPos);

        if (bottomState.is(ModBlocks.ILEX_SHRINE)) {
            // The hit point is moved down one block so it falls inside the lower block, keeping
            // the face and inside flag, and then the lower state handles the item.
            BlockHitResult bottomHit = new BlockHitResult(hit.getLocation().subtract(0, 1, 0), hit.getDirection(), bottomPos, hit.isInside());
            return bottomState.useItemOn(stack, world, player, hand, bottomHit);
        }
        // With no shrine below, the game goes on to useWithoutItem, which also finds no shrine and
        // passes.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        BlockPos bottomPos = pos.below();
        BlockState bottomState = world.getBlockState(bottomPos);

        if (bottomState.is(ModBlocks.ILEX_SHRINE)) {
            // Only the block position of the hit is swapped here; its location in the world is
            // left as it was.
            return bottomState.useWithoutItem(world, player, hit.withPosition(bottomPos));
        }
        return InteractionResult.PASS;
    }


    @Override
    public boolean canSurvive(BlockState state, LevelReader world, BlockPos pos) {
        BlockPos bottomPos = pos.below();
        BlockState bottomState = world.getBlockState(bottomPos);
        // Placement and survival checks fail unless the block directly below is the shrine.
        return bottomState.is(ModBlocks.ILEX_SHRINE);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor world, BlockPos pos, BlockPos neighborPos) {
        // Returning air removes this half as soon as the block below becomes anything but a
        // shrine, for example when the shrine is broken first.
        if (direction == Direction.DOWN && !neighborState.is(ModBlocks.ILEX_SHRINE)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        // Runs only on the server and only when the block becomes a different block, so a change
        // of state alone, such as a new facing, does not tear down the shrine.
        if (!world.isClientSide() && !state.is(newState.getBlock())) {
            BlockPos bottomPos = pos.below();
            if (world.getBlockState(bottomPos).is(ModBlocks.ILEX_SHRINE)) {
                // With false, the lower shrine drops nothing when it is broken this way.
                world.destroyBlock(bottomPos, false);
            }
        }
        super.onRemove(state, world, pos, newState, moved);
    }

    /**
     * Turns a shape a quarter turn about the vertical axis, clockwise seen from above, so boxes on
     * the north side end up on the east side. Box bounds arrive in block units (0 to 1) and are
     * scaled back to sixteenths for Block.box; each point (x, z) maps to (1 - z, x). The roof box
     * x 7..9, z 3..13 becomes x 3..13, z 7..9, while the square base stays the same. The
     * one-element array lets the lambda build up the union.
     */
    private static VoxelShape rotateY(VoxelShape shape) {
        VoxelShape[] result = new VoxelShape[]{Shapes.empty()};
        shape.forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> result[0] = Shapes.or(result[0],
                Block.box((1 - maxZ) * 16.0, minY * 16.0, minX * 16.0, (1 - minZ) * 16.0, maxY * 16.0, maxX * 16.0)));
        return result[0].optimize();
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPES[state.getValue(FACING).get2DDataValue()];
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }
}
