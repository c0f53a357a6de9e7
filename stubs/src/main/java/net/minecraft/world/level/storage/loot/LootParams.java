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
        private final BlockPos pos;
        @Nullable private final BlockEntity blockEntity;
        @Nullable private final Entity thisEntity;
        private final ItemStack tool;

        public Builder(ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity thisEntity, ItemStack tool) {
            this.level = level; this.pos = pos; this.blockEntity = blockEntity; this.thisEntity = thisEntity; this.tool = tool;
        }

        public ServerLevel getLevel() { return level; }
        public BlockPos getPos() { return pos; }
        @Nullable public BlockEntity getBlockEntity() { return blockEntity; }
        @Nullable public Entity getThisEntity() { return thisEntity; }
        public ItemStack getTool() { return tool; }
    }
}
