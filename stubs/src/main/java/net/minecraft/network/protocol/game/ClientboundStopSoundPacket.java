// Stand-in for Minecraft 1.21.1 (Mojang names): tells a client to stop a sound (by id and/or source; null means all).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet<ClientGamePacketListener> {
    private final ResourceLocation name;
    private final SoundSource source;

    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {
        this.name = name;
        this.source = source;
    }

    @Override public String toString() { return "ClientboundStopSoundPacket[" + name + ", " + source + "]"; }
}
