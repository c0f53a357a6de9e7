// Stand-in for Fabric API: server-side play networking — receivers for client payloads, sending to a player.
//
// Host call: ServerPlayNetworking.receive(ServerPlayer, CustomPacketPayload) delivers a payload as if that
// player's client sent it (encoded and decoded through the registered C2S codec, then handed to the receiver).
// Call it on the server thread (receivers run on the server thread, as in Fabric API for 1.20.5+).
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.impl.networking.ClientDelivery;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<ResourceLocation, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Sends a payload to the player: recorded on the player's connection, and handed to the local client's receiver when there is one. */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        player.connection.send(new ClientboundCustomPayloadPacket(payload));
        if (PayloadTypeRegistryImpl.PLAY_S2C.isRegistered(payload.type().id())) {
            ClientDelivery.deliver(player, payload);
        }
    }

    /** Host: a payload arriving from this player's client. Returns false when no receiver is registered for it. */
    @SuppressWarnings("unchecked")
    public static boolean receive(ServerPlayer player, CustomPacketPayload payload) {
        MinecraftServer server = player.getServer();
        CustomPacketPayload decoded = PayloadTypeRegistryImpl.PLAY_C2S.roundTrip(payload, server == null ? null : server.registryAccess());
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(decoded.type().id());
        if (handler == null) return false;
        handler.receive(decoded, new Context() {
            @Override public MinecraftServer server() { return server; }
            @Override public ServerPlayer player() { return player; }
        });
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        ServerPlayer player();
    }
}
