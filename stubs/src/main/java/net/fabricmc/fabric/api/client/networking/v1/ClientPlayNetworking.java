// Stand-in for Fabric API: client-side play networking. In this host the client talks to its integrated server:
// send() checks the payload is registered, then on the server thread hands it to
// ServerPlayNetworking.receive(serverPlayer, payload) (encoded and decoded there). Payloads the server sends to
// this client's player are encoded/decoded through the S2C codec and given to the receiver registered here.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.ClientDelivery;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayNetworking {
    private static final Map<ResourceLocation, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        if (RECEIVERS.putIfAbsent(type.id(), handler) != null) return false;
        // The handler runs on whatever thread calls ClientDelivery.deliver, not on the client
        // thread as in Fabric API.
        ClientDelivery.RECEIVERS.put(type.id(), (target, payload) -> {
            Minecraft client = Minecraft.getInstance();
            if (client == null || client.player == null || !client.player.getUUID().equals(target.getUUID())) return;
            MinecraftServer server = target.getServer();
            CustomPacketPayload decoded = PayloadTypeRegistryImpl.PLAY_S2C.roundTrip(payload, server == null ? null : server.registryAccess());
            ((PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(type.id())).receive(decoded, new Context() {
                @Override public Minecraft client() { return client; }
            });
        });
        return true;
    }

    public static void send(CustomPacketPayload payload) {
        if (!PayloadTypeRegistryImpl.PLAY_C2S.isRegistered(payload.type().id())) {
            throw new IllegalArgumentException("Payload " + payload.type().id() + " may not be sent to the server (not registered with playC2S)");
        }
        Minecraft client = Minecraft.getInstance();
        MinecraftServer server = client == null ? null : client.getSingleplayerServer();
        // Only an integrated server is reached here: with no singleplayer server this throws,
        // whereas Fabric API sends the payload over the connection to a remote server.
        if (server == null || client.player == null) throw new IllegalStateException("Cannot send packets when not in game!");
        ServerPlayer serverPlayer = server.getPlayerList().getPlayer(client.player.getUUID());
        if (serverPlayer == null) throw new IllegalStateException("The integrated server has no player " + client.player.getUUID());
        server.execute(() -> ServerPlayNetworking.receive(serverPlayer, payload));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        Minecraft client();
    }
}
