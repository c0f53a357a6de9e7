package com.welvadex.lumymon.block;

import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

/**
 * Block item whose tooltip begins with one fixed line taken from a translation key.
 */
public class BaseTooltipBlockItem extends class_1747 {
    private final String tooltipKey;

    public BaseTooltipBlockItem(class_2248 block, class_1792.class_1793 settings, String tooltipKey) {
        super(block, settings);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 options) {
        // The key is "tooltip.lumymon." plus tooltipKey; for a tooltipKey of "apricorn_box" that
        // gives "tooltip.lumymon.apricorn_box". The line is added before the parent's lines, so it
        // appears first.
        tooltip.add(class_2561.method_43471("tooltip.lumymon." + tooltipKey));
        super.method_7851(stack, context, tooltip, options);
    }
}
