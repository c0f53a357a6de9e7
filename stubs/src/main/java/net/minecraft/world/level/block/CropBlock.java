// Stand-in for Minecraft 1.21.1 (Mojang names): a crop on farmland that grows through ages 0..7.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CropBlock extends Block implements BonemealableBlock {
    public static final MapCodec<CropBlock> CODEC = simpleCodec(CropBlock::new);
    public static final int MAX_AGE = 7;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    private static final VoxelShape[] SHAPE_BY_AGE = new VoxelShape[8];
    static {
        for (int i = 0; i < 8; i++) SHAPE_BY_AGE[i] = Block.box(0, 0, 0, 16, 2 + i * 2, 16);
    }

    protected CropBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(getAgeProperty(), 0));
    }

    @Override protected MapCodec<? extends CropBlock> codec() { return CODEC; }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE_BY_AGE[Math.min(getAge(state), SHAPE_BY_AGE.length - 1)];
    }

    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) { return state.is(Blocks.FARMLAND); }
    protected IntegerProperty getAgeProperty() { return AGE; }
    public int getMaxAge() { return MAX_AGE; }
    public int getAge(BlockState state) { return state.getValue(getAgeProperty()); }
    public BlockState getStateForAge(int age) { return defaultBlockState().setValue(getAgeProperty(), age); }
    public final boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }

    @Override protected boolean isRandomlyTicking(BlockState state) { return !isMaxAge(state); }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = getAge(state);
        // Minecraft also requires a raw brightness of at least 9 at the crop before it rolls for
        // growth; this stub rolls in any light.
        if (age < getMaxAge()) {
            float speed = getGrowthSpeed(this, level, pos);
            if (random.nextInt((int) (25.0F / speed) + 1) == 0) level.setBlock(pos, getStateForAge(age + 1), 2);
        }
    }

    /** Plain growth speed: faster on farmland, faster still on moist farmland (no light, no neighbours). */
    protected static float getGrowthSpeed(Block block, BlockGetter level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        if (!below.is(Blocks.FARMLAND)) return 1.0F;
        return below.getValue(BlockStateProperties.MOISTURE) > 0 ? 4.0F : 2.0F;
    }

    public void growCrops(Level level, BlockPos pos, BlockState state) {
        int age = Math.min(getAge(state) + getBonemealAgeIncrease(level), getMaxAge());
        level.setBlock(pos, getStateForAge(age), 2);
    }

    protected int getBonemealAgeIncrease(Level level) { return 2 + level.random.nextInt(4); }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Minecraft also requires enough light at the crop for it to survive; here survival
        // depends only on farmland being directly below.
        BlockPos below = pos.below();
        return mayPlaceOn(level.getBlockState(below), level, below);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return !state.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState() : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    protected ItemLike getBaseSeedId() { return this; }

    /** Stand-in for the crop loot table: one seed item, plus up to three more when fully grown. */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        int count = 1;
        if (isMaxAge(state)) {
            for (int i = 0; i < 3; i++) if (params.getLevel().random.nextFloat() < 0.5714286F) count++;
        }
        return List.of(new ItemStack(getBaseSeedId(), count));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
}
