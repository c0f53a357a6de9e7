// Stand-in for Minecraft 1.21.1 (Mojang names): carries a mod payload from client to server.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ServerboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<ServerCommonPacketListener> {
    @Override public void handle(ServerCommonPacketListener listener) { listener.handleCustomPayload(this); }
}
