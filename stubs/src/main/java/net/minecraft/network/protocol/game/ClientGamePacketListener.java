// Stand-in for Minecraft 1.21.1 (Mojang names): the client side's handler of play packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.common.ClientCommonPacketListener;

public interface ClientGamePacketListener extends ClientCommonPacketListener {
}
