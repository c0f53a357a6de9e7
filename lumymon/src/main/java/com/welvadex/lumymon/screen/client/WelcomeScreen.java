/*
 * Shows a welcome screen with a title, header, text lines, a changelog link line and a Discord
 * link line, plus start and quit buttons and a do-not-show-again checkbox. Both buttons call
 * updateAndSaveConfigVersion before leaving, so a ticked box stores WELCOME_VERSION in the config.
 * The links are plain text rather than widgets, so render records each link's rectangle every
 * frame and mouseClicked hit-tests those rectangles to open the URLs. Until render has run once,
 * the rectangles are all zero.
 */
package com.welvadex.lumymon.screen.client;

import com.welvadex.lumymon.LumyMonClient;
import com.welvadex.lumymon.config.LumyMonConfig;

import java.net.URI;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class WelcomeScreen extends Screen {
    private Checkbox doNotShowAgainCheckbox;
    private static final int NORMAL_LINE_HEIGHT = 18;
    private static final String DISCORD_URL = "https://community.example";
    private static final String CHANGELOG_URL = "https://docs.example";
    /**
     * Written by render on every frame and read by mouseClicked.
     */
    private int changelogLinkX, changelogLinkY, changelogLinkWidth;
    private int discordLinkX, discordLinkY, discordLinkWidth;

    public WelcomeScreen() {
        super(Component.translatable("welcome.lumymon.title"));
    }

    /**
     * Only a ticked checkbox writes WELCOME_VERSION to the config; otherwise the config is left as
     * it is.
     */
    private void updateAndSaveConfigVersion() {
        if (doNotShowAgainCheckbox.selected()) {
            LumyMonConfig.INSTANCE.initialScreenVersion = LumyMonClient.WELCOME_VERSION;
            LumyMonConfig.save();
        }
    }

    @Override
    protected void init() {
        super.init();

        int BUTTON_WIDTH = 180;
        int BUTTON_HEIGHT = 20;
        int BUTTON_SPACING = 10;

        int x_center = this.width / 2;
        int y_start_buttons = this.height / 4 + 160;

        Component checkboxText = Component.translatable("welcome.lumymon.do_not_show_again");
        // The label width plus 24 is treated as the whole widget's width, so the checkbox and its
        // label together are centered.
        int totalCheckboxWidth = 24 + this.font.width(checkboxText);

        // Placed 30 px below the button row, that is NORMAL_LINE_HEIGHT plus 12.
        this.doNotShowAgainCheckbox = Checkbox.builder(checkboxText, this.font)
                .selected(false)
                .pos(x_center - totalCheckboxWidth / 2, y_start_buttons + NORMAL_LINE_HEIGHT + 12)
                .build();
        this.addRenderableWidget(this.doNotShowAgainCheckbox);
        
        // Start Game Button
        this.addRenderableWidget(Button.builder(Component.translatable("welcome.lumymon.start_game").withStyle(ChatFormatting.BOLD), button -> {
            updateAndSaveConfigVersion();
            assert minecraft != null;
            // The true argument asks the title screen to fade in.
            minecraft.setScreen(new TitleScreen(true));
        }).bounds(x_center - BUTTON_WIDTH - BUTTON_SPACING / 2, y_start_buttons, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        // Quit Game Button
        this.addRenderableWidget(Button.builder(Component.translatable("menu.quit").withStyle(ChatFormatting.BOLD), button -> {
            // The config is saved before stop so a ticked box is kept even when quitting.
            updateAndSaveConfigVersion();
            assert minecraft != null;
            minecraft.stop();
        }).bounds(x_center + BUTTON_SPACING / 2, y_start_buttons, BUTTON_WIDTH, BUTTON_HEIGHT).build());

    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // Super draws the background and the widgets first, so the text stays on top.
        super.render(context, mouseX, mouseY, delta);
        
        int x = this.width / 2;
        int y = this.height / 4;

        context.drawCenteredString(this.font, this.title.copy().withStyle(ChatFormatting.BOLD), x, y, 0xFFA500);
        y += 36;

        Component header = Component.translatable("welcome.lumymon.header").withStyle(ChatFormatting.RED, ChatFormatting.BOLD);
        context.drawCenteredString(this.font, header, x, y, 0xFFFFFF);
        // The float result is narrowed back to int by the compound assignment: 18 * 1.5 adds 27.
        // With a height of 240, the lines fall at 60, 96, 123, 141, 168 and 186.
        y += NORMAL_LINE_HEIGHT * 1.5f;

        Component line1 = Component.translatable("welcome.lumymon.line1").withStyle(ChatFormatting.WHITE);
        context.drawCenteredString(this.font, line1, x, y, 0xFFFFFF);
        y += NORMAL_LINE_HEIGHT;

        Component line2 = Component.translatable("welcome.lumymon.line2").withStyle(ChatFormatting.WHITE);
        context.drawCenteredString(this.font, line2, x, y, 0xFFFFFF);
        y += NORMAL_LINE_HEIGHT * 1.5f;

        Component link1Text = Component.translatable("welcome.lumymon.link1").withStyle(ChatFormatting.AQUA, ChatFormatting.UNDERLINE);
        MutableComponent line3 = Component.translatable("welcome.lumymon.line3").copy()
                .append(link1Text)
                .append(Component.translatable("welcome.lumymon.line3_end"));

        context.drawCenteredString(this.font, line3, x, y, 0xFFFFFF);
        changelogLinkWidth = this.font.width(link1Text);
        // The link starts at the left edge of the centered line plus the width of the text before
        // it; for example, a 200 px line with an 80 px prefix at center 213 puts the link at 113 +
        // 80 = 193.
        changelogLinkX = x - this.font.width(line3) / 2 + this.font.width(Component.translatable("welcome.lumymon.line3"));
        changelogLinkY = y;

        y += NORMAL_LINE_HEIGHT;

        Component discordLink = Component.literal("Discord").withStyle(ChatFormatting.AQUA, ChatFormatting.UNDERLINE);
        Component line4 = Component.translatable("welcome.lumymon.line4", discordLink).withStyle(ChatFormatting.YELLOW);
        context.drawCenteredString(this.font, line4, x, y, 0xFFFFFF);

        // The line is rendered with an empty argument and its full width is taken as the link's
        // offset, which lands on the link's start when the placeholder ends the translated string.
        String rawLine4 = Component.translatable("welcome.lumymon.line4", "").getString();
        discordLinkWidth = this.font.width(discordLink);
        discordLinkX = x - this.font.width(line4) / 2 + this.font.width(Component.literal(rawLine4));
        discordLinkY = y;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only left clicks are tested, against boxes 10 px tall from each link's text y; links are
        // checked before the widgets, and any other click falls through to super so the buttons
        // and checkbox still respond.
        if (button == 0) { // Left click
            if (mouseX >= changelogLinkX && mouseX <= changelogLinkX + changelogLinkWidth && 
                mouseY >= changelogLinkY && mouseY <= changelogLinkY + 10) {
                Util.getPlatform().openUri(URI.create(CHANGELOG_URL));
                return true;
            } else if (mouseX >= discordLinkX && mouseX <= discordLinkX + discordLinkWidth && 
                       mouseY >= discordLinkY && mouseY <= discordLinkY + 10) {
                Util.getPlatform().openUri(URI.create(DISCORD_URL));
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }
}
