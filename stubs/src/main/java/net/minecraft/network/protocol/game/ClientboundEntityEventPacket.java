// Stand-in for Minecraft 1.21.1 (Mojang names): tells clients that an entity had an event (a numbered effect).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundEntityEventPacket implements Packet<ClientGamePacketListener> {
    /**
     * Stores neither argument; Minecraft's packet keeps the entity id and the event id.
     */
    public ClientboundEntityEventPacket(Entity entity, byte eventId) {
    }
}
