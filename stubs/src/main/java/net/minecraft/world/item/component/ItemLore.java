// Stand-in for Minecraft 1.21.1 (Mojang names): the lore lines shown under an item's name.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

public record ItemLore(List<Component> lines) {
    public static final int MAX_LINES = 256;
    public static final ItemLore EMPTY = new ItemLore(List.of());
    /**
     * The line count is not checked against MAX_LINES here, unlike Minecraft's codec.
     */
    public static final Codec<ItemLore> CODEC = ComponentSerialization.CODEC.listOf().xmap(ItemLore::new, ItemLore::lines);

    public ItemLore {
        lines = List.copyOf(lines);
    }
}
