// Stand-in for Minecraft 1.21.1 (Mojang names): the server side's handler of play packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.common.ServerCommonPacketListener;

public interface ServerGamePacketListener extends ServerCommonPacketListener {
}
