// Stand-in for Cobblemon: the server-to-client packet that opens a PC screen at a box; sendToPlayer sends it
// through Fabric networking (so it is recorded on the player's connection).
package com.cobblemon.mod.common.net.messages.client.storage.pc;

import java.util.UUID;

import com.cobblemon.mod.common.api.storage.pc.PCStore;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class OpenPCPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenPCPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("cobblemon", "open_pc"));

    private final UUID storeID;
    private final int boxNumber;

    public OpenPCPacket(UUID storeID, int boxNumber) {
        this.storeID = storeID;
        this.boxNumber = boxNumber;
    }

    public OpenPCPacket(PCStore pc, int boxNumber) {
        this(pc.getUuid(), boxNumber);
    }

    public UUID getStoreID() {
        return storeID;
    }

    public void sendToPlayer(ServerPlayer player) {
        ServerPlayNetworking.send(player, this);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    @Override
    public String toString() {
        return "OpenPCPacket[storeID=" + storeID + ", box=" + boxNumber + "]";
    }
}
