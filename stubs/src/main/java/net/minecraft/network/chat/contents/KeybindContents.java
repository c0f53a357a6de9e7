// Stand-in for Minecraft 1.21.1 (Mojang names): content naming a key binding (shown as its name here).
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record KeybindContents(String name) implements ComponentContents {
    public String getName() { return name; }
    @Override public String toString() { return "keybind{" + name + "}"; }
}
