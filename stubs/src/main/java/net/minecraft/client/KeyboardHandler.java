// Stand-in for Minecraft 1.21.1 (Mojang names): turns raw key events into key-mapping state and screen input.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    /** What GLFW's key callback would call. action: GLFW_PRESS(1), GLFW_RELEASE(0), GLFW_REPEAT(2). */
    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        if (action == GLFW.GLFW_RELEASE) InputConstants.PRESSED_KEYS.remove(key);
        else InputConstants.PRESSED_KEYS.add(key);
        InputConstants.Key k = InputConstants.getKey(key, scanCode);
        if (action == GLFW.GLFW_RELEASE) KeyMapping.set(k, false);
        if (minecraft.screen != null) {
            if (action != GLFW.GLFW_RELEASE) minecraft.screen.keyPressed(key, scanCode, modifiers);
            else minecraft.screen.keyReleased(key, scanCode, modifiers);
            return;
        }
        if (action != GLFW.GLFW_RELEASE) {
            KeyMapping.set(k, true);
            KeyMapping.click(k);
        }
    }
}
