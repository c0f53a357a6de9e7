// Stand-in for Minecraft 1.21.1 (Mojang names): a GUI element the narrator can read (no narrator here).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
