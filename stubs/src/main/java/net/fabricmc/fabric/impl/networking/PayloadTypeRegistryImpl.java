// Stand-in for Fabric API: one direction's payload codecs; encodes a payload to a buffer and decodes it back.
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public final class PayloadTypeRegistryImpl implements PayloadTypeRegistry<RegistryFriendlyByteBuf> {
    public static final PayloadTypeRegistryImpl PLAY_C2S = new PayloadTypeRegistryImpl("play C2S");
    public static final PayloadTypeRegistryImpl PLAY_S2C = new PayloadTypeRegistryImpl("play S2C");

    private final String name;
    private final Map<ResourceLocation, CustomPacketPayload.TypeAndCodec<? super RegistryFriendlyByteBuf, ?>> types = new ConcurrentHashMap<>();

    private PayloadTypeRegistryImpl(String name) {
        this.name = name;
    }

    @Override
    public <T extends CustomPacketPayload> CustomPacketPayload.TypeAndCodec<? super RegistryFriendlyByteBuf, T> register(
            CustomPacketPayload.Type<T> id, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        @SuppressWarnings("unchecked")
        StreamCodec<RegistryFriendlyByteBuf, T> exact = (StreamCodec<RegistryFriendlyByteBuf, T>) codec;
        CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, T> entry = new CustomPacketPayload.TypeAndCodec<>(id, exact);
        if (types.putIfAbsent(id.id(), entry) != null) {
            throw new IllegalArgumentException("Packet type " + id.id() + " is already registered (" + name + ")");
        }
        return entry;
    }

    public CustomPacketPayload.TypeAndCodec<? super RegistryFriendlyByteBuf, ?> get(ResourceLocation id) {
        return types.get(id);
    }

    public boolean isRegistered(ResourceLocation id) {
        return types.containsKey(id);
    }

    @SuppressWarnings("unchecked")
    private StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec(ResourceLocation id) {
        CustomPacketPayload.TypeAndCodec<? super RegistryFriendlyByteBuf, ?> entry = types.get(id);
        if (entry == null) throw new IllegalArgumentException("Payload " + id + " is not registered (" + name + ")");
        return (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) (StreamCodec<?, ?>) entry.codec();
    }

    /** Writes the payload with its registered codec into a fresh buffer. */
    public RegistryFriendlyByteBuf encode(CustomPacketPayload payload, RegistryAccess access) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), access);
        codec(payload.type().id()).encode(buf, payload);
        return buf;
    }

    /** Reads a payload of the given type back from the buffer; every written byte must be consumed. */
    public CustomPacketPayload decode(ResourceLocation id, RegistryFriendlyByteBuf buf) {
        CustomPacketPayload decoded = codec(id).decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " unread bytes");
        }
        return decoded;
    }

    /** Encode then decode: what the other side of a connection receives. */
    public CustomPacketPayload roundTrip(CustomPacketPayload payload, RegistryAccess access) {
        return decode(payload.type().id(), encode(payload, access));
    }
}
