// Stand-in for Minecraft 1.21.1 (Mojang names): a two-block bed a player can sleep in.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.CollisionGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jetbrains.annotations.Nullable;

public class BedBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<BedBlock> CODEC = simpleCodec(BedBlock::new);
    public static final EnumProperty<BedPart> PART = BlockStateProperties.BED_PART;
    public static final BooleanProperty OCCUPIED = BlockStateProperties.OCCUPIED;
    /**
     * One box covers the whole bed, while Minecraft's bed shape has cut-out legs that depend on
     * the facing.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 9, 16);

    /** Stand-in constructor: the real one also takes the bed's DyeColor. */
    public BedBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(PART, BedPart.FOOT).setValue(OCCUPIED, false));
    }

    @Override protected MapCodec<BedBlock> codec() { return CODEC; }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // On the client this stub answers CONSUME, where Minecraft answers SUCCESS.
        if (level.isClientSide()) return InteractionResult.CONSUME;
        if (state.getValue(PART) != BedPart.HEAD) {
            pos = pos.relative(state.getValue(FACING));
            state = level.getBlockState(pos);
            if (!state.is(this)) return InteractionResult.CONSUME;
        }
        // Unlike Minecraft, the bed never explodes where beds cannot set the spawn, and it never
        // wakes a villager sleeping in it.
        if (state.getValue(OCCUPIED)) {
            player.displayClientMessage(Component.translatable("block.minecraft.bed.occupied"), true);
            return InteractionResult.SUCCESS;
        }
        // The result of startSleepInBed is ignored, so a failed attempt shows no message, unlike
        // Minecraft.
        player.startSleepInBed(pos);
        return InteractionResult.SUCCESS;
    }

    private static Direction getNeighbourDirection(BedPart part, Direction facing) { return part == BedPart.FOOT ? facing : facing.getOpposite(); }

    /** The direction from this half of the bed to its other half. */
    public static Direction getConnectedDirection(BlockState state) { return getNeighbourDirection(state.getValue(PART), state.getValue(FACING)); }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (direction == getNeighbourDirection(state.getValue(PART), state.getValue(FACING))) {
            return neighborState.is(this) && neighborState.getValue(PART) != state.getValue(PART)
                    ? state.setValue(OCCUPIED, neighborState.getValue(OCCUPIED)) : Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction facing = context.getHorizontalDirection();
        BlockPos head = context.getClickedPos().relative(facing);
        Level level = context.getLevel();
        // Only the head's spot is checked for being replaceable; Minecraft also requires that spot
        // to be inside the world border.
        return level.getBlockState(head).canBeReplaced(context) ? defaultBlockState().setValue(FACING, facing) : null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        if (!level.isClientSide()) {
            level.setBlock(pos.relative(state.getValue(FACING)), state.setValue(PART, BedPart.HEAD), 3);
        }
    }

    /** Stand-in for the bed loot table: only the head half drops the bed. */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        return state.getValue(PART) == BedPart.HEAD ? super.getDrops(state, params) : List.of();
    }

    @Nullable
    public static Direction getBedOrientation(BlockGetter level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.getBlock() instanceof BedBlock ? state.getValue(FACING) : null;
    }

    /** Looks for a free two-block-high spot with a floor beside the bed, head side first. */
    public static Optional<Vec3> findStandUpPosition(EntityType<?> type, CollisionGetter level, BlockPos pos, Direction facing, float yaw) {
        // The type and yaw go unused here, while Minecraft uses them to fit the entity and to pick
        // which side to try first.
        Direction side = facing.getClockWise();
        BlockPos foot = pos.relative(facing.getOpposite());
        List<BlockPos> candidates = List.of(pos.relative(side), pos.relative(side.getOpposite()), foot.relative(side), foot.relative(side.getOpposite()),
                foot.relative(facing.getOpposite()), pos.relative(facing), pos.above());
        for (BlockPos c : candidates) {
            if (level.getBlockState(c).getCollisionShape(level, c).isEmpty()
                    && level.getBlockState(c.above()).getCollisionShape(level, c.above()).isEmpty()
                    && !level.getBlockState(c.below()).getCollisionShape(level, c.below()).isEmpty()) {
                return Optional.of(Vec3.atBottomCenterOf(c));
            }
        }
        return Optional.empty();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, PART, OCCUPIED); }
}
