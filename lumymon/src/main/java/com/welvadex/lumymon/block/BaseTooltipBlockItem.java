/*
 * Block item whose hover tooltip starts with one translated line under the "tooltip.lumymon."
 * prefix, followed by anything the parent item adds.
 */
package com.welvadex.lumymon.block;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

public class BaseTooltipBlockItem extends BlockItem {
    /**
     * Holds only the key suffix: "lamp" resolves to "tooltip.lumymon.lamp".
     */
    private final String tooltipKey;

    public BaseTooltipBlockItem(Block block, Item.Properties settings, String tooltipKey) {
        super(block, settings);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag options) {
        // Added before the super call, so this line always comes ahead of the parent's lines.
        tooltip.add(Component.translatable("tooltip.lumymon." + tooltipKey));
        super.appendHoverText(stack, context, tooltip, options);
    }
}
