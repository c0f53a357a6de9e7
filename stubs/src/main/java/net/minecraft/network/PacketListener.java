// Stand-in for Minecraft 1.21.1 (Mojang names): something that handles received packets.
package net.minecraft.network;

/**
 * Declares no methods, unlike Minecraft's PacketListener.
 */
public interface PacketListener {
}
