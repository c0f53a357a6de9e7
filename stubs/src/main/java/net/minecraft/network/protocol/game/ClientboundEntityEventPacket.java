// Stand-in for Minecraft 1.21.1 (Mojang names): tells clients that an entity had an event (a numbered effect).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientboundEntityEventPacket implements Packet<ClientGamePacketListener> {
    private final int entityId;
    private final byte eventId;

    public ClientboundEntityEventPacket(Entity entity, byte eventId) {
        this.entityId = entity.getId();
        this.eventId = eventId;
    }

    public Entity getEntity(Level level) { return level.getEntity(entityId); }

    public int getEntityId() { return entityId; }

    public byte getEventId() { return eventId; }

    @Override public void handle(ClientGamePacketListener listener) { listener.handleEntityEvent(this); }
}
