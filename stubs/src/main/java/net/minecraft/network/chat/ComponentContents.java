// Stand-in for Minecraft 1.21.1 (Mojang names): the own content of a text component (literal text, translation, key name).
package net.minecraft.network.chat;

/**
 * Declares no methods, unlike Minecraft's ComponentContents.
 */
public interface ComponentContents {
}
