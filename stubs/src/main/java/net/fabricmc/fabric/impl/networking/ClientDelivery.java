// Stand-in for Fabric API: the bridge from the integrated server to the client's payload receivers (filled only
// on a client, so a dedicated server never loads client classes).
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class ClientDelivery {
    /** Per payload id: delivers a server-sent payload to the local client if it is that player's client. */
    public static final Map<ResourceLocation, BiConsumer<ServerPlayer, CustomPacketPayload>> RECEIVERS = new ConcurrentHashMap<>();

    private ClientDelivery() {
    }

    public static void deliver(ServerPlayer target, CustomPacketPayload payload) {
        BiConsumer<ServerPlayer, CustomPacketPayload> receiver = RECEIVERS.get(payload.type().id());
        if (receiver != null) receiver.accept(target, payload);
    }
}
