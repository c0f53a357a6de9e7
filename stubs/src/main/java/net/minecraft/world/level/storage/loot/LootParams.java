// Stand-in for Minecraft 1.21.1 (Mojang names): what a block's drops are computed from (no loot tables are read).
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.jetbrains.annotations.Nullable;

public class LootParams {
    public static class Builder {
        private final ServerLevel level;

        /**
         * Only level is kept; the other arguments are ignored.
         */
        public Builder(ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity thisEntity, ItemStack tool) {
            this.level = level;
        }

        public ServerLevel getLevel() { return level; }
    }
}
