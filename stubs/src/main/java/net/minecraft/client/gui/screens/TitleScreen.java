// Stand-in for Minecraft 1.21.1 (Mojang names): the main menu (no buttons of its own in the stand-in).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    private final boolean fading;

    public TitleScreen() { this(false); }

    public TitleScreen(boolean fading) {
        super(Component.translatable("narrator.screen.title"));
        this.fading = fading;
    }

    public boolean isFading() { return fading; }

    @Override public boolean shouldCloseOnEsc() { return false; }
}
