// Stand-in for Minecraft 1.21.1 (Mojang names): the 2D drawing context; draws nothing, records drawn text, blits and items.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Every string drawn on this frame, in order (plain text of the component). */
    public final List<String> drawnText = new ArrayList<>();
    /** Every texture blit on this frame, in order, as "atlas x,y wxh uv=u,v". */
    public final List<String> blits = new ArrayList<>();
    /** Every item stack drawn on this frame, in order. */
    public final List<ItemStack> drawnItems = new ArrayList<>();
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft) { this.minecraft = minecraft; }

    public PoseStack pose() { return pose; }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        drawnText.add(text);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {}

    public void blit(ResourceLocation atlas, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(atlas + " " + x + "," + y + " " + width + "x" + height + " uv=" + (int) u + "," + (int) v);
    }

    public void renderItem(ItemStack stack, int x, int y) { drawnItems.add(stack); }

    /** Draws the hover text of the style's hover event, if any; the stand-in draws nothing. */
    public void renderComponentHoverEffect(Font font, Style style, int mouseX, int mouseY) {}

    public void flush() {}
}
