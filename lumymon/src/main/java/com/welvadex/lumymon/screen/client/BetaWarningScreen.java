/*
 * Shows a centred warning page with a title, a header, text lines, a changelog link line and a
 * chat link line, plus two buttons that go on to the title screen or stop the client. Each frame,
 * render draws the text and records the rectangle of each link word in the six position fields.
 * mouseClicked and the hover checks at the end of render read those fields, so link hit-testing
 * follows the most recently drawn layout. Each rectangle is the measured width of the link word
 * and ten pixels tall, starting at its line's draw Y.
 */
package com.welvadex.lumymon.screen.client;

import java.net.URI;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;

public class BetaWarningScreen extends Screen {
    /**
     * Vertical step in GUI pixels between consecutive text lines.
     */
    private static final int NORMAL_LINE_HEIGHT = 18;
    /**
     * Larger step taken after the changelog line, before the chat line.
     */
    private static final int LARGE_SPACING = 28;
    private static final String DISCORD_URL = "https://discord.projecthub.example";
    private static final String WIKI_URL = "https://wiki.projecthub.example";

    /**
     * Link hit boxes. render writes them and mouseClicked and render's hover checks read them, and
     * they stay zero until the first frame has been drawn.
     */
    private int wikiLinkY = 0;
    private int discordLinkY = 0;
    private int wikiLinkWidth = 0;
    private int discordLinkWidth = 0;
    private int wikiLinkLeft = 0;
    private int discordLinkLeft = 0;

    public BetaWarningScreen() {
        super(Component.translatable("lumymon.warning.title"));
    }

    @Override
    protected void init() {
        super.init();

        int buttonWidth = 200;
        int buttonHeight = 20;
        // With a width of 480 and a height of 240, startY is 220 and the buttons span x 35 to 235
        // and 245 to 445, leaving a 10-pixel gap centred on 240.
        int startY = this.height / 4 + 160;
        int spacing = 10;

        this.addRenderableWidget(Button.builder(
                Component.translatable("lumymon.warning.start_game").withStyle(ChatFormatting.BOLD),
                button -> {
                    assert this.minecraft != null;
                    this.minecraft.setScreen(new TitleScreen(true));
                }
        ).bounds(this.width / 2 - buttonWidth - spacing / 2, startY, buttonWidth, buttonHeight).build());

        this.addRenderableWidget(Button.builder(
                Component.translatable("menu.quit").withStyle(ChatFormatting.BOLD),
                button -> {
                    assert this.minecraft != null;
                    this.minecraft.stop();
                }
        ).bounds(this.width / 2 + spacing / 2, startY, buttonWidth, buttonHeight).build());
    }

    /**
     * Builds line three from the translated prefix, the underlined aqua link word with its hover
     * text, and the translated suffix. render measures the prefix on its own to find where the
     * link word starts.
     */
    private MutableComponent createWikiLine() {
        Component wikiLinkText = Component.literal("Changelog")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.UNDERLINE)
                .withStyle(style -> style.withHoverEvent(
                        new HoverEvent(
                                HoverEvent.Action.SHOW_TEXT,
                                Component.literal("Click to open COBBLEVERSE Wiki")
                        )
                ));

        MutableComponent line3 = Component.translatable("lumymon.warning.line3").copy().withStyle(ChatFormatting.WHITE);

        line3.append(wikiLinkText);
        line3.append(Component.translatable("lumymon.warning.line3_end").withStyle(ChatFormatting.WHITE));
        
        return line3;
    }

    /**
     * The link word is passed as an argument to the line4 translation, so where it lands in the
     * line depends on where that translation places its argument.
     */
    private Component createDiscordLine() {
        Component urlText = Component.literal("Discord")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.UNDERLINE)
                .withStyle(style -> style.withHoverEvent(
                        new HoverEvent(
                                HoverEvent.Action.SHOW_TEXT,
                                Component.literal("Click to open Discord")
                        )
                ));
        
        return Component.translatable("lumymon.warning.line4", urlText).withStyle(ChatFormatting.YELLOW);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only button 0 is tested against the link boxes. Any other button, or a click outside
        // both boxes, goes to the default Screen handling, which also serves the two buttons.
        if (button == 0) {
            if (mouseX >= wikiLinkLeft && mouseX <= wikiLinkLeft + wikiLinkWidth &&
                    mouseY >= wikiLinkY && mouseY <= wikiLinkY + 10) {

                Util.getPlatform().openUri(URI.create(WIKI_URL));
                return true;
            }
            if (mouseX >= discordLinkLeft && mouseX <= discordLinkLeft + discordLinkWidth &&
                    mouseY >= discordLinkY && mouseY <= discordLinkY + 10) {

                Util.getPlatform().openUri(URI.create(DISCORD_URL));
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // Background and widgets through super first (it draws the background), then text, then
        // tooltips on top.
        super.render(context, mouseX, mouseY, delta);

        // With a height of 240 the title is drawn at y 60, the header at 96, line one at 114, line
        // two at 132, the changelog line at 150 and the chat line at 178.
        int textX = this.width / 2;
        int currentY = this.height / 4;

        context.drawCenteredString(this.font, this.title.copy().withStyle(ChatFormatting.BOLD),
                textX, currentY, 0xFFA500);
        currentY += 36;

        Component header = Component.translatable("lumymon.warning.header")
                .withStyle(ChatFormatting.RED, ChatFormatting.BOLD);
        context.drawCenteredString(this.font, header, textX, currentY, 0xFFFFFF);
        currentY += NORMAL_LINE_HEIGHT;

        Component line1 = Component.translatable("lumymon.warning.line1").withStyle(ChatFormatting.WHITE);
        context.drawCenteredString(this.font, line1, textX, currentY, 0xFFFFFF);
        currentY += NORMAL_LINE_HEIGHT;

        Component line2 = Component.translatable("lumymon.warning.line2").withStyle(ChatFormatting.WHITE);
        context.drawCenteredString(this.font, line2, textX, currentY, 0xFFFFFF);
        currentY += NORMAL_LINE_HEIGHT;

        Component line3 = createWikiLine();
        context.drawCenteredString(this.font, line3, textX, currentY, 0xFFFFFF);

        // A centred line starts at textX minus half its width, and the link starts after the
        // prefix. A 300-wide line centred at 240 starts at 90, and a 120-wide prefix puts
        // wikiLinkLeft at 210.
        Component textBeforeWikiLink = Component.translatable("lumymon.warning.line3");
        int widthBeforeLink = this.font.width(textBeforeWikiLink);
        
        Component wikiLinkOnly = Component.literal("Changelog");
        wikiLinkWidth = this.font.width(wikiLinkOnly);
        
        int totalWidth = this.font.width(line3);
        int startX = textX - totalWidth / 2;
        wikiLinkLeft = startX + widthBeforeLink;
        wikiLinkY = currentY;
        currentY += LARGE_SPACING;

        Component discordLine = createDiscordLine();
        context.drawCenteredString(this.font, discordLine, textX, currentY, 0xFFFFFF);
        
        // The translation is rendered with an empty argument and trimmed, and its width is taken
        // as the text before the link word. This matches the drawn line when the argument comes
        // last in the translation.
        String beforeUrl = Component.translatable("lumymon.warning.line4", "").getString().trim();
        int widthBeforeUrl = this.font.width(Component.literal(beforeUrl));
        
        Component discordLinkOnly = Component.literal("Discord");
        discordLinkWidth = this.font.width(discordLinkOnly);
        
        int totalWidth4 = this.font.width(discordLine);
        int startX4 = textX - totalWidth4 / 2;
        discordLinkLeft = startX4 + widthBeforeUrl;
        discordLinkY = currentY;

        // These hover checks run after all text is drawn so anything they render sits on top. They
        // use the boxes just computed for this frame.
        if (mouseX >= wikiLinkLeft && mouseX <= wikiLinkLeft + wikiLinkWidth &&
                mouseY >= wikiLinkY && mouseY <= wikiLinkY + 10) {
            context.renderComponentHoverEffect(this.font,
                    Component.literal("Click to open COBBLEVERSE Wiki").getStyle(),
                    mouseX, mouseY);
        }
        if (mouseX >= discordLinkLeft && mouseX <= discordLinkLeft + discordLinkWidth &&
                mouseY >= discordLinkY && mouseY <= discordLinkY + 10) {
            context.renderComponentHoverEffect(this.font,
                    Component.literal("Click to open Discord").getStyle(),
                    mouseX, mouseY);
        }
    }
}
