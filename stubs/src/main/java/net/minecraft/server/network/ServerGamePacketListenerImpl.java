// Stand-in for Minecraft 1.21.1 (Mojang names): a player's connection on the server; records every packet sent to the player.
package net.minecraft.server.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final MinecraftServer server;
    /** Every packet sent to this player, in order (a run reads them here). */
    public final List<Packet<?>> sentPackets = new CopyOnWriteArrayList<>();

    /** Connects the player: sets {@code player.connection} to this. */
    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
        player.connection = this;
    }

    /**
     * Only records the packet; the game writes it to the client's connection.
     */
    public void send(Packet<?> packet) { sentPackets.add(packet); }

    public ServerPlayer getPlayer() { return player; }

    /** The payloads among the sent packets. */
    public List<CustomPacketPayload> sentPayloads() {
        return sentPackets.stream().filter(p -> p instanceof ClientboundCustomPayloadPacket)
                .<CustomPacketPayload>map(p -> ((ClientboundCustomPayloadPacket) p).payload()).toList();
    }
}
