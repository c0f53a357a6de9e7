// Stand-in for Minecraft 1.21.1 (Mojang names): a network packet, handled by a listener of type T.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
