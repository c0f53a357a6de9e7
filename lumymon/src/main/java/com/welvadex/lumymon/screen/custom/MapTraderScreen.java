package com.welvadex.lumymon.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Client screen for MapTraderScreenHandler. While the table is crafting, the progress arrow
 * between the modifier slot and the output grows from the left.
 */
public class MapTraderScreen extends AbstractContainerScreen<MapTraderScreenHandler> {
    /**
     * The background fills the top-left 176x166 of the 256x256 sheet; the full arrow, 24x16, sits
     * at u 176, v 0.
     */
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("lumymon", "textures/gui/map_trader.png");

    public MapTraderScreen(MapTraderScreenHandler menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Background first, so the arrow drawn next appears on top of it.
        guiGraphics.blit(GUI_TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, 256, 256);

        // Drawn between the modifier slot (x 67) and the output slot (x 123), level with the slots.
        if (this.menu.isCrafting()) {
            // Width is the scaled progress, 0-24, cut from the full arrow at u 176, so it grows
            // rightward. Height stays 16.
            guiGraphics.blit(GUI_TEXTURE, this.leftPos + 91, this.topPos + 34, 176, 0, this.menu.getScaledArrowProgress(), 16, 256, 256);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Tooltip drawn last so it covers slots and the arrow.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
