/*
 * Client screen that draws the apricorn box menu. renderBg copies the background from the
 * apricorn_box texture to the screen's top-left corner. render lets the parent draw the
 * background, slots and labels, then adds the tooltip.
 */
package com.welvadex.lumymon.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Client screen for ApricornBoxScreenHandler: the box's two rows of seven slots above the player
 * inventory, on the default 176x166 background.
 */
public class ApricornBoxScreen extends AbstractContainerScreen<ApricornBoxScreenHandler> {
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("lumymon", "textures/gui/apricorn_box.png");

    public ApricornBoxScreen(ApricornBoxScreenHandler menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The last two arguments give the sheet size, 256x256, so the region from u 0, v 0 is
        // copied one texel per pixel.
        guiGraphics.blit(GUI_TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, 256, 256);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Called after super.render so the hovered slot's tooltip lies over the slots.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
