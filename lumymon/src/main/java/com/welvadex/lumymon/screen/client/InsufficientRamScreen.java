/*
 * Shows a warning screen comparing the allocated memory, passed in megabytes, with a fixed 4000 MB
 * requirement. Quit stops the client. Continue sets the static LumyMon.hasAcknowledgedRamError
 * flag and opens the title screen. render draws the title and three message lines stacked from a
 * quarter of the screen height downward, above the two buttons.
 */
package com.welvadex.lumymon.screen.client;

import com.welvadex.lumymon.LumyMon;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

public class InsufficientRamScreen extends Screen {
    private final long allocatedMemoryMB;

    /**
     * Used only as the number shown in the first message; no comparison against it happens in this
     * screen.
     */
    private static final long REQUIRED_MEMORY_MB = 4000;

    public InsufficientRamScreen(long allocatedMemoryMB) {
        super(Component.translatable("ram.lumymon.title"));
        this.allocatedMemoryMB = allocatedMemoryMB;
    }

    @Override
    protected void init() {
        // Only checked when assertions are enabled; the button callbacks below use minecraft
        // without a null check.
        assert minecraft != null;

        int BUTTON_HEIGHT = 20;

        int x_center = width / 2;
        // Buttons sit 140 px below the title line, clear of the text block, which ends 90 px below
        // it.
        int y_start = height / 4 + 140;

        addRenderableWidget(Button.builder(Component.translatable("menu.quit").withStyle(ChatFormatting.BOLD), button -> {
            minecraft.stop();
        }).bounds(x_center - 155, y_start, 150, BUTTON_HEIGHT).build());

        Component continueText = Component.translatable("selectWorld.backupJoinSkipButton");
        addRenderableWidget(Button.builder(continueText, button -> {
            // The flag is static on LumyMon, so it outlives this screen instance once the title
            // screen replaces it.
            LumyMon.hasAcknowledgedRamError = true;
            minecraft.setScreen(new TitleScreen());
        }).bounds(x_center + 5, y_start, 150, BUTTON_HEIGHT).build());
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // Super draws the background and the buttons first, so the text stays on top.
        super.render(context, mouseX, mouseY, delta);

        context.drawCenteredString(this.font, this.title, this.width / 2, this.height / 4, 0xFF0000);

        Component message1 = Component.translatable("ram.lumymon.message1", Component.literal(String.valueOf(REQUIRED_MEMORY_MB)).withStyle(ChatFormatting.BOLD));
        Component message2 = Component.translatable("ram.lumymon.message2", Component.literal(String.valueOf(allocatedMemoryMB)).withStyle(ChatFormatting.BOLD));
        Component warningText = Component.translatable("ram.lumymon.message3").withStyle(ChatFormatting.RED, ChatFormatting.ITALIC);

        // Vertical stack: title at height/4, message1 40 below, message2 60 below, warning 90
        // below; for example, a height of 240 gives y values 60, 100, 120 and 150, with the
        // buttons at 200.
        int currentY = this.height / 4;

        context.drawCenteredString(this.font, this.title, this.width / 2, currentY, 0xFF0000);
        currentY += 40;

        context.drawCenteredString(this.font, message1, this.width / 2, currentY, 0xFFFFFF);
        currentY += 20;

        context.drawCenteredString(this.font, message2, this.width / 2, currentY, 0xFFEA00);
        currentY += 30;

        context.drawCenteredString(this.font, warningText, this.width / 2, currentY, 0xAAAAAA);
    }
}
