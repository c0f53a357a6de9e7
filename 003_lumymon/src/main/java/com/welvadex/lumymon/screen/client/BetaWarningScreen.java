package com.welvadex.lumymon.screen.client;

import java.net.URI;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_5250;

/**
 * Start-up warning screen with two clickable links whose hit boxes are recomputed each frame.
 */
public class BetaWarningScreen extends class_437 {
    private static final int NORMAL_LINE_HEIGHT = 18;
    private static final int LARGE_SPACING = 28;
    private static final String DISCORD_URL = "https://discord.projecthub.example";
    private static final String WIKI_URL = "https://wiki.projecthub.example";

    /**
     * Link bounds stay 0 until the first render, so clicks before then only hit the screen's
     * top-left corner.
     */
    private int wikiLinkY = 0;
    private int discordLinkY = 0;
    private int wikiLinkWidth = 0;
    private int discordLinkWidth = 0;
    private int wikiLinkLeft = 0;
    private int discordLinkLeft = 0;

    public BetaWarningScreen() {
        super(class_2561.method_43471("lumymon.warning.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int buttonWidth = 200;
        int buttonHeight = 20;
        // Buttons sit 160 px below the top quarter, under the text block drawn in render.
        int startY = this.field_22790 / 4 + 160;
        int spacing = 10;

        // Both buttons are 200 wide with a 10 px gap centred on the middle: left starts at width/2
        // - 205, right at width/2 + 5.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("lumymon.warning.start_game").method_27692(class_124.field_1067),
                button -> {
                    assert this.field_22787 != null;
                    this.field_22787.method_1507(new class_442(true));
                }
        ).method_46434(this.field_22789 / 2 - buttonWidth - spacing / 2, startY, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("menu.quit").method_27692(class_124.field_1067),
                button -> {
                    assert this.field_22787 != null;
                    this.field_22787.method_1592();
                }
        ).method_46434(this.field_22789 / 2 + spacing / 2, startY, buttonWidth, buttonHeight).method_46431());
    }

    private class_5250 createWikiLine() {
        class_2561 wikiLinkText = class_2561.method_43470("Changelog")
                .method_27695(class_124.field_1075, class_124.field_1073)
                .method_27694(style -> style.method_10949(
                        new class_2568(
                                class_2568.class_5247.field_24342,
                                class_2561.method_43470("Click to open COBBLEVERSE Wiki")
                        )
                ));

        // Copied before appending, so the translated base text is not changed in place.
        class_5250 line3 = class_2561.method_43471("lumymon.warning.line3").method_27661().method_27692(class_124.field_1068);

        line3.method_10852(wikiLinkText);
        line3.method_10852(class_2561.method_43471("lumymon.warning.line3_end").method_27692(class_124.field_1068));
        
        return line3;
    }

    private class_2561 getDiscordLinkText() {
        class_2561 urlText = class_2561.method_43470("Discord")
                .method_27695(class_124.field_1075, class_124.field_1073)
                .method_27694(style -> style.method_10949(
                        new class_2568(
                                class_2568.class_5247.field_24342,
                                class_2561.method_43470("Click to open Discord")
                        )
                ));
        
        // The link text is passed as the translation argument, so its place depends on the
        // translation string.
        return class_2561.method_43469("lumymon.warning.line4", urlText).method_27692(class_124.field_1054);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the primary button (0) opens links; others go to the normal widget handling.
        if (button == 0) {
            // The hit box height is a fixed 10 px from the line's top Y.
            if (mouseX >= wikiLinkLeft && mouseX <= wikiLinkLeft + wikiLinkWidth &&
                    mouseY >= wikiLinkY && mouseY <= wikiLinkY + 10) {

                class_156.method_668().method_673(URI.create(WIKI_URL));
                return true;
            }
            if (mouseX >= discordLinkLeft && mouseX <= discordLinkLeft + discordLinkWidth &&
                    mouseY >= discordLinkY && mouseY <= discordLinkY + 10) {

                class_156.method_668().method_673(URI.create(DISCORD_URL));
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Background first, then text, then widgets through super, then tooltips on top.
        this.method_25420(context, mouseX, mouseY, delta);

        int textX = this.field_22789 / 2;
        int currentY = this.field_22790 / 4;

        context.method_27534(this.field_22793, this.field_22785.method_27661().method_27692(class_124.field_1067),
                textX, currentY, 0xFFA500);
        // 36 px gap under the title before the header line.
        currentY += 36;

        class_2561 header = class_2561.method_43471("lumymon.warning.header")
                .method_27695(class_124.field_1061, class_124.field_1067);
        context.method_27534(this.field_22793, header, textX, currentY, 0xFFFFFF);
        currentY += NORMAL_LINE_HEIGHT;

        class_2561 line1 = class_2561.method_43471("lumymon.warning.line1").method_27692(class_124.field_1068);
        context.method_27534(this.field_22793, line1, textX, currentY, 0xFFFFFF);
        currentY += NORMAL_LINE_HEIGHT;

        class_2561 line2 = class_2561.method_43471("lumymon.warning.line2").method_27692(class_124.field_1068);
        context.method_27534(this.field_22793, line2, textX, currentY, 0xFFFFFF);
        currentY += NORMAL_LINE_HEIGHT;

        class_2561 line3 = createWikiLine();
        context.method_27534(this.field_22793, line3, textX, currentY, 0xFFFFFF);

        // The width of the untranslated-argument prefix gives the link's x offset inside the
        // centred line.
        class_2561 textBeforeWikiLink = class_2561.method_43471("lumymon.warning.line3");
        int widthBeforeLink = this.field_22793.method_27525(textBeforeWikiLink);
        
        class_2561 wikiLinkOnly = class_2561.method_43470("Changelog");
        wikiLinkWidth = this.field_22793.method_27525(wikiLinkOnly);
        
        int totalWidth = this.field_22793.method_27525(line3);
        // Centred text starts half its width left of centre, e.g. width 200 at x 320 starts at
        // 220.
        int startX = textX - totalWidth / 2;
        wikiLinkLeft = startX + widthBeforeLink;
        wikiLinkY = currentY;
        currentY += LARGE_SPACING;

        class_2561 discordLinkText = getDiscordLinkText();
        context.method_27534(this.field_22793, discordLinkText, textX, currentY, 0xFFFFFF);
        
        // Formatting with an empty argument and trimming gives the text before the link, assuming
        // the link is at the end.
        String beforeUrl = class_2561.method_43469("lumymon.warning.line4", "").getString().trim();
        int widthBeforeUrl = this.field_22793.method_27525(class_2561.method_43470(beforeUrl));
        
        class_2561 discordLinkOnly = class_2561.method_43470("Discord");
        discordLinkWidth = this.field_22793.method_27525(discordLinkOnly);
        
        int totalWidth4 = this.field_22793.method_27525(discordLinkText);
        // Same centring as the wiki line: start = centre minus half the full line width.
        int startX4 = textX - totalWidth4 / 2;
        discordLinkLeft = startX4 + widthBeforeUrl;
        discordLinkY = currentY;

        super.method_25394(context, mouseX, mouseY, delta);

        // Tooltips are drawn last so they appear over the buttons.
        if (mouseX >= wikiLinkLeft && mouseX <= wikiLinkLeft + wikiLinkWidth &&
                mouseY >= wikiLinkY && mouseY <= wikiLinkY + 10) {
            context.method_51441(this.field_22793,
                    class_2561.method_43470("Click to open COBBLEVERSE Wiki").method_10866(),
                    mouseX, mouseY);
        }
        if (mouseX >= discordLinkLeft && mouseX <= discordLinkLeft + discordLinkWidth &&
                mouseY >= discordLinkY && mouseY <= discordLinkY + 10) {
            context.method_51441(this.field_22793,
                    class_2561.method_43470("Click to open Discord").method_10866(),
                    mouseX, mouseY);
        }
    }
}
