// Stand-in for Minecraft 1.21.1 (Mojang names): keyboard/mouse key codes and the key state the game polls.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final int KEY_ESCAPE = GLFW.GLFW_KEY_ESCAPE;
    public static final int KEY_LSHIFT = GLFW.GLFW_KEY_LEFT_SHIFT;
    /** Keys currently held down; the stand-in's replacement for polling GLFW. A run (or KeyboardHandler) sets it. */
    public static final Set<Integer> PRESSED_KEYS = ConcurrentHashMap.newKeySet();
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_UNKNOWN);

    /**
     * The window is ignored and PRESSED_KEYS answers, unlike Minecraft, which asks GLFW about the
     * key in that window.
     */
    public static boolean isKeyDown(long window, int key) {
        return PRESSED_KEYS.contains(key);
    }

    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == GLFW.GLFW_KEY_UNKNOWN ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) { this.prefix = prefix; }

        public synchronized Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key(prefix + "." + keyName(this, v), this, v));
        }

        private static String keyName(Type type, int v) {
            if (type == MOUSE) return v == 0 ? "left" : v == 1 ? "right" : v == 2 ? "middle" : String.valueOf(v + 1);
            if (type == SCANCODE) return String.valueOf(v);
            if (v >= GLFW.GLFW_KEY_A && v <= GLFW.GLFW_KEY_Z) return String.valueOf((char) ('a' + v - GLFW.GLFW_KEY_A));
            if (v >= GLFW.GLFW_KEY_0 && v <= GLFW.GLFW_KEY_9) return String.valueOf((char) ('0' + v - GLFW.GLFW_KEY_0));
            return switch (v) {
                case GLFW.GLFW_KEY_SPACE -> "space";
                case GLFW.GLFW_KEY_ESCAPE -> "escape";
                case GLFW.GLFW_KEY_ENTER -> "enter";
                case GLFW.GLFW_KEY_TAB -> "tab";
                case GLFW.GLFW_KEY_BACKSPACE -> "backspace";
                case GLFW.GLFW_KEY_LEFT_SHIFT -> "left.shift";
                case GLFW.GLFW_KEY_RIGHT_SHIFT -> "right.shift";
                case GLFW.GLFW_KEY_LEFT_CONTROL -> "left.control";
                case GLFW.GLFW_KEY_LEFT_ALT -> "left.alt";
                // Unlisted keyboard keys, F1 among them, all become key.keyboard.unknown here,
                // whereas Minecraft names each one, for example key.keyboard.f1.
                default -> "unknown";
            };
        }
    }

    public static final class Key {
        private final String name;
        private final int value;

        Key(String name, Type type, int value) { this.name = name; this.value = value; }

        public int getValue() { return value; }
        public String getName() { return name; }
        public Component getDisplayName() { return Component.translatable(name); }
        @Override public String toString() { return name; }
    }
}
