// Stand-in for Minecraft 1.21.1 (Mojang names): client handler of packets common to all phases.
package net.minecraft.network.protocol.common;

import net.minecraft.network.PacketListener;

public interface ClientCommonPacketListener extends PacketListener {
}
