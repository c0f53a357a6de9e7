// Stand-in for Minecraft 1.21.1 (Mojang names): a GUI element that receives mouse and keyboard input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
    default boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean keyReleased(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean charTyped(char codePoint, int modifiers) { return false; }
    default boolean isMouseOver(double mouseX, double mouseY) { return false; }
    void setFocused(boolean focused);
    boolean isFocused();
}
