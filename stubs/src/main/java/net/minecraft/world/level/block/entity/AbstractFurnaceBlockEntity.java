// Stand-in for Minecraft 1.21.1 (Mojang names): base of furnace block entities (fuel burn times).
package net.minecraft.world.level.block.entity;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity {
    public static final int BURN_TIME_STANDARD = 200;
    protected int litTime;
    protected int litDuration;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /**
     * Minecraft's fuel map lists many burnable items; here only a lava bucket counts, so any other
     * item burns for 0 ticks.
     */
    public static Map<Item, Integer> getFuel() {
        return Map.of(Items.LAVA_BUCKET, 20000);
    }

    public static boolean isFuel(ItemStack stack) { return getFuel().containsKey(stack.getItem()); }

    protected int getBurnDuration(ItemStack fuel) {
        if (fuel.isEmpty()) return 0;
        return getFuel().getOrDefault(fuel.getItem(), 0);
    }
}
