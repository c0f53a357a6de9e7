// Stand-in for Minecraft 1.21.1 (Mojang names): the create-world screen (only its type is needed).
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    private final Screen lastScreen;

    public CreateWorldScreen(Screen lastScreen) {
        super(Component.translatable("selectWorld.create"));
        this.lastScreen = lastScreen;
    }

    @Override
    public void onClose() { minecraft.setScreen(lastScreen); }
}
