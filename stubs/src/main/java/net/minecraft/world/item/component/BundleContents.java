// Stand-in for Minecraft 1.21.1 (Mojang names): the stacks stored in a bundle.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public record BundleContents(List<ItemStack> items) {
    public static final int MAX_WEIGHT = 64;
    public static final BundleContents EMPTY = new BundleContents(List.of());
    public static final Codec<BundleContents> CODEC = ItemStack.CODEC.listOf().xmap(BundleContents::new, BundleContents::items);

    public BundleContents {
        items = items.stream().map(ItemStack::copy).toList();
    }

    /**
     * Rounds 64 divided by the max stack size down to an integer, so a maximum of 99 weighs 1;
     * Minecraft uses fractions and gives nested bundles and occupied beehives their own weights.
     */
    public static int weightOf(ItemStack stack) { return Math.max(1, MAX_WEIGHT / stack.getMaxStackSize()); }

    public int weight() { return items.stream().mapToInt(s -> weightOf(s) * s.getCount()).sum(); }

    public boolean isEmpty() { return items.isEmpty(); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BundleContents other) || other.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++) if (!ItemStack.matches(items.get(i), other.items.get(i))) return false;
        return true;
    }

    @Override
    public int hashCode() { return items.size(); }
}
