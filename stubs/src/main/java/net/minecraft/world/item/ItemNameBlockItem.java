// Stand-in for Minecraft 1.21.1 (Mojang names): a block item named after the item, not the block (seeds).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public String getDescriptionId() { return getOrCreateDescriptionId(); }
}
