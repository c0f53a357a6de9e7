/*
 * Shows a warning screen made of a title, several translated text lines, three clickable links, a
 * do-not-show-again checkbox, and buttons to continue to the title screen or quit. The widget
 * setup method places the buttons and the checkbox. On every frame, render draws the text and
 * recomputes the screen rectangles of the three link words. The click handler hit-tests those
 * rectangles to open the matching address in the system browser, and render uses the same
 * rectangles for hover tooltips. Both buttons save the checkbox choice to LumyMonConfig before
 * leaving.
 */
package com.welvadex.lumymon.screen.client;

import com.welvadex.lumymon.LumyMonClient;
import com.welvadex.lumymon.config.LumyMonConfig;

import java.net.URI;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_5250;

public class BetaWarningScreen extends class_437 {
    /**
     * Vertical step in pixels between consecutive text lines in render. After the title the step
     * is doubled, and the Discord line uses LARGE_SPACING instead.
     */
    private static final int NORMAL_LINE_HEIGHT = 18;
    private static final int LARGE_SPACING = 28;
    /**
     * Opened when the Discord word is clicked. The changelog link opens WIKI_URL and the guide
     * link opens CAMERA_ROLL_GUIDE_URL in the same way.
     */
    private static final String DISCORD_URL = "https://discord.modpack.example";
    private static final String WIKI_URL = "https://wiki.modpack.example";
    private static final String CAMERA_ROLL_GUIDE_URL = "https://www.modpack.example/how-to-enable-camera-roll/";

    private class_4286 doNotShowAgainCheckbox;

    // Screen positions of the clickable links, updated on every render
    private int wikiLinkY = 0;
    private int discordLinkY = 0;
    private int guideLinkY = 0;
    private int wikiLinkWidth = 0;
    private int discordLinkWidth = 0;
    private int guideLinkWidth = 0;
    /**
     * Left edges are absolute screen x coordinates, and the y values are the top of each line.
     * Both the click handler and the tooltip checks use a fixed hit height of 10 pixels below that
     * top.
     */
    private int wikiLinkLeft = 0;
    private int discordLinkLeft = 0;
    private int guideLinkLeft = 0;

    public BetaWarningScreen() {
        super(class_2561.method_43471("lumymon.warning.title"));
    }

    /**
     * Writes the current warning version into the config and saves only when the box is ticked. An
     * unticked box changes nothing, so a version already stored is never lowered here. Example:
     * stored 1, current 2, box ticked: 2 is stored, and the next setup sees 2 >= 2 and starts with
     * the box ticked.
     */
    private void updateAndSaveConfigVersion() {
        if (doNotShowAgainCheckbox.method_20372()) {
            LumyMonConfig.INSTANCE.initialScreenVersion = LumyMonClient.CURRENT_WARNING_VERSION;
            LumyMonConfig.save();
        }
    }

    /**
     * Layout example for a 640 by 480 window: x_center is 320 and the buttons sit at y 280 (120 +
     * 160). The checkbox sits at y 315 (280 + 20 + 15). The start button spans x 115 to 315 and
     * quit spans 325 to 525, leaving a 10 pixel gap centered on 320.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        int buttonWidth = 200;
        int buttonHeight = 20;
        int x_center = this.field_22789 / 2;
        int y_start_buttons = this.field_22790 / 4 + 160;
        int buttonSpacing = 10;

        int y_start_checkbox = y_start_buttons + buttonHeight + 15;

        class_2561 checkboxText = class_2561.method_43471("lumymon.warning.do_not_show_again");
        int textWidth = this.field_22793.method_27525(checkboxText);
        int CHECKBOX_SQUARE_WIDTH = 20;
        int CHECKBOX_PADDING = 4;

        // Estimates the checkbox width as a 20 pixel box plus 4 pixels of padding plus the label
        // width, then centers that span. With a 100 pixel label the total is 124, so x starts at
        // 320 - 62 = 258.
        int totalCheckboxWidth = CHECKBOX_SQUARE_WIDTH + CHECKBOX_PADDING + textWidth;
        int x_start_checkbox_centered = x_center - (totalCheckboxWidth / 2);

        doNotShowAgainCheckbox = class_4286.method_54787(checkboxText, this.field_22793)
                .method_54794(LumyMonConfig.INSTANCE.initialScreenVersion >= LumyMonClient.CURRENT_WARNING_VERSION)
                .method_54789(x_start_checkbox_centered, y_start_checkbox)
                .method_54788();

        this.method_37063(doNotShowAgainCheckbox);

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43471("lumymon.warning.start_game").method_27692(class_124.field_1067), button -> {
                            // The choice is saved before switching screens because the checkbox
                            // state lives only in this screen instance.
                            updateAndSaveConfigVersion();
                            assert this.field_22787 != null;
                            this.field_22787.method_1507(new class_442(true));
                        })
                .method_46434(x_center - buttonWidth - buttonSpacing / 2, y_start_buttons, buttonWidth, buttonHeight)
                .method_46431());

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43471("menu.quit").method_27692(class_124.field_1067), button -> {
                            updateAndSaveConfigVersion();
                            assert this.field_22787 != null;
                            this.field_22787.method_1592();
                        })
                .method_46434(x_center + buttonSpacing / 2, y_start_buttons, buttonWidth, buttonHeight)
                .method_46431());
    }

    /**
     * Copies the translated prefix, colors it gray, and appends the aqua underlined link text as a
     * sibling, so the link is drawn right after the prefix on the same line. Render relies on this
     * layout when it places the guide hit area at the prefix's width.
     */
    private class_5250 getGuideLine() {
        class_2561 guideLinkText = class_2561.method_43471("lumymon.link.guide")
                .method_27695(class_124.field_1075, class_124.field_1073)
                .method_27694(style -> style.method_10949(new class_2568(class_2568.class_5247.field_24342,
                        class_2561.method_43470("Click to open the Camera Roll Guide"))));

        class_5250 line2 = class_2561.method_43471("lumymon.warning.line2").method_27661()
                .method_27692(class_124.field_1068);
        line2.method_10852(guideLinkText);

        return line2;
    }

    /**
     * Same pattern with a gray suffix after the link. The suffix does not move the link relative
     * to the prefix, but it widens the line. That shifts the centered start and so the link's left
     * edge.
     */
    private class_5250 createWikiLine() {
        class_2561 wikiLinkText = class_2561.method_43471("lumymon.link.changelog")
                .method_27695(class_124.field_1075, class_124.field_1073)
                .method_27694(style -> style.method_10949(new class_2568(class_2568.class_5247.field_24342,
                        class_2561.method_43470("Click to review the COBBLEVERSE Changelog"))));

        class_5250 line3 = class_2561.method_43471("lumymon.warning.line3").method_27661()
                .method_27692(class_124.field_1068);

        line3.method_10852(wikiLinkText);

        line3.method_10852(class_2561.method_43471("lumymon.warning.line3_end")
                .method_27692(class_124.field_1068));

        return line3;
    }

    /**
     * The Discord word is passed as the argument of the line4 translation, so its position depends
     * on where the placeholder sits in the translated string. The whole line is yellow, while the
     * link keeps its own aqua underline.
     */
    private class_2561 createDiscordLine() {
        class_2561 urlText = class_2561.method_43470("Discord")
                .method_27695(class_124.field_1075, class_124.field_1073)
                .method_27694(style -> style.method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("Click to open Discord"))));

        return class_2561.method_43469("lumymon.warning.line4", urlText)
                .method_27692(class_124.field_1054);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Left click on one of the link areas computed during rendering opens it in the browser
        if (button == 0) {
            // Hit tests include every edge and are checked in the order guide, changelog, Discord.
            // The first match opens its address and returns true, so the click goes no further.
            if (mouseX >= guideLinkLeft && mouseX <= guideLinkLeft + guideLinkWidth &&
                    mouseY >= guideLinkY && mouseY <= guideLinkY + 10) {

                class_156.method_668().method_673(URI.create(CAMERA_ROLL_GUIDE_URL));
                return true;
            }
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
        // Clicks outside the link areas, and any button other than the left one, fall through to
        // the default handling so the buttons and checkbox still respond.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Super draws the background and the widgets first, so the text and tooltips stay on top.
        super.method_25394(context, mouseX, mouseY, delta);

        // Example for height 480: title at 120, header at 156 after the doubled step, line1 at
        // 174, line2 at 192, line3 at 210, and the Discord line at 238, above the buttons at 280.
        int textX = this.field_22789 / 2;
        int currentY = this.field_22790 / 4;

        context.method_27534(
                this.field_22793,
                this.field_22785.method_27661().method_27692(class_124.field_1067),
                textX,
                currentY,
                0xFFA500
        );
        currentY += NORMAL_LINE_HEIGHT * 2;

        class_2561 header = class_2561.method_43471("lumymon.warning.header").method_27695(class_124.field_1061, class_124.field_1067);
        context.method_27534(this.field_22793, header, textX, currentY, 0xFFFFFF);
        currentY += NORMAL_LINE_HEIGHT;

        class_2561 line1 = class_2561.method_43471("lumymon.warning.line1").method_27692(class_124.field_1068);
        context.method_27534(this.field_22793, line1, textX, currentY, 0xFFFFFF);
        currentY += NORMAL_LINE_HEIGHT;

        class_5250 line2 = getGuideLine();
        context.method_27534(this.field_22793, line2, textX, currentY, 0xFFFFFF);

        // The link starts after the prefix text of the centered line
        class_2561 textBeforeGuideLink = class_2561.method_43471("lumymon.warning.line2");
        // Measured from the unstyled prefix; gray coloring does not change glyph widths, so this
        // matches the prefix width inside line2.
        int widthBeforeGuideLink = this.field_22793.method_27525(textBeforeGuideLink);
        class_2561 guideLinkOnly = class_2561.method_43471("lumymon.link.guide");
        guideLinkWidth = this.field_22793.method_27525(guideLinkOnly);

        int totalWidth2 = this.field_22793.method_27525(line2);
        // Repeats the centering math of the draw call, x minus half the width. Example: a 200
        // pixel line at x 320 starts at 220, and a 120 pixel prefix puts the link at 340.
        int startX2 = textX - (totalWidth2 / 2);
        guideLinkLeft = startX2 + widthBeforeGuideLink;
        guideLinkY = currentY;

        currentY += NORMAL_LINE_HEIGHT;
        class_5250 line3 = createWikiLine();
        context.method_27534(this.field_22793, line3, textX, currentY, 0xFFFFFF);

        class_2561 textBeforeWikiLink = class_2561.method_43471("lumymon.warning.line3");
        int widthBeforeLink = this.field_22793.method_27525(textBeforeWikiLink);
        class_2561 wikiLinkOnly = class_2561.method_43471("lumymon.link.changelog");
        wikiLinkWidth = this.field_22793.method_27525(wikiLinkOnly);

        int totalWidth3 = this.field_22793.method_27525(line3);
        int startX3 = textX - (totalWidth3 / 2);
        wikiLinkLeft = startX3 + widthBeforeLink;
        wikiLinkY = currentY;

        currentY += LARGE_SPACING;
        class_2561 discordLine = createDiscordLine();
        context.method_27534(this.field_22793, discordLine, textX, currentY, 0xFFFFFF);

        // Translating line4 with an empty argument and trimming gives the text before the link
        // when the placeholder ends the string. Its width is used as the link's offset from the
        // start of the line.
        String beforeUrl = class_2561.method_43469("lumymon.warning.line4", "").getString().trim();
        int widthBeforeUrl = this.field_22793.method_27525(class_2561.method_43470(beforeUrl));
        class_2561 discordLinkOnly = class_2561.method_43470("Discord");
        discordLinkWidth = this.field_22793.method_27525(discordLinkOnly);

        int totalWidth4 = this.field_22793.method_27525(discordLine);
        int startX4 = textX - (totalWidth4 / 2);

        discordLinkLeft = startX4 + widthBeforeUrl;
        discordLinkY = currentY;

        // Tooltips are drawn last so they overlay all the text. They use the same rectangles as
        // the click handler, so hovering and clicking agree.
        if (mouseX >= guideLinkLeft && mouseX <= guideLinkLeft + guideLinkWidth &&
                mouseY >= guideLinkY && mouseY <= guideLinkY + 10) {
            context.method_51441(this.field_22793, class_2561.method_43470("Click to open the Camera Roll Guide").method_10866(), mouseX, mouseY);
        }

        if (mouseX >= wikiLinkLeft && mouseX <= wikiLinkLeft + wikiLinkWidth &&
                mouseY >= wikiLinkY && mouseY <= wikiLinkY + 10) {
            context.method_51441(this.field_22793, class_2561.method_43470("Click to review the COBBLEVERSE Changelog").method_10866(), mouseX, mouseY);
        }

        if (mouseX >= discordLinkLeft && mouseX <= discordLinkLeft + discordLinkWidth &&
                mouseY >= discordLinkY && mouseY <= discordLinkY + 10) {
            context.method_51441(this.field_22793, class_2561.method_43470("Click to open Discord").method_10866(), mouseX, mouseY);
        }
    }
}
