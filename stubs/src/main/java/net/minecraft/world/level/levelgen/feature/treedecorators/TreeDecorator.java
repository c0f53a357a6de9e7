// Stand-in for Minecraft 1.21.1 (Mojang names): something placed around a grown tree (logs, leaves, roots).
package net.minecraft.world.level.levelgen.feature.treedecorators;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TreeDecorator {
    protected abstract TreeDecoratorType<?> type();

    public abstract void place(Context context);

    public static final class Context {
        private final LevelReader level;
        private final BiConsumer<BlockPos, BlockState> decorationSetter;
        private final RandomSource random;
        private final ObjectArrayList<BlockPos> logs;

        /**
         * The leaves and roots sets are ignored; Minecraft's Context keeps both, sorted by Y like
         * logs, and returns them from leaves() and roots().
         */
        public Context(LevelReader level, BiConsumer<BlockPos, BlockState> decorationSetter, RandomSource random, Set<BlockPos> logs, Set<BlockPos> leaves, Set<BlockPos> roots) {
            this.level = level;
            this.decorationSetter = decorationSetter;
            this.random = random;
            this.logs = sorted(logs);
        }

        private static ObjectArrayList<BlockPos> sorted(Set<BlockPos> set) {
            ObjectArrayList<BlockPos> list = new ObjectArrayList<>(set);
            list.sort(Comparator.comparingInt(BlockPos::getY));
            return list;
        }

        public void setBlock(BlockPos pos, BlockState state) { decorationSetter.accept(pos, state); }
        public boolean isAir(BlockPos pos) { return level.getBlockState(pos).isAir(); }
        public RandomSource random() { return random; }
        public ObjectArrayList<BlockPos> logs() { return logs; }
    }
}
