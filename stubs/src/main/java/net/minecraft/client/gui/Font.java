// Stand-in for Minecraft 1.21.1 (Mojang names): the text renderer, here only measuring (6 px per glyph, 4 per space).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        if (text == null) return 0;
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) { i++; continue; } // formatting code
            w += c == ' ' ? 4 : 6;
        }
        return w;
    }

    public int width(Component text) {
        return text == null ? 0 : width(text.getString());
    }
}
