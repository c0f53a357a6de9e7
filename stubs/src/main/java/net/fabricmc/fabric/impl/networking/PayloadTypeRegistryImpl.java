// Stand-in for Fabric API: one direction's payload codecs; encodes a payload to a buffer and decodes it back through an
// IdDispatchCodec keyed by payload type, then checks no byte is left over, as the game's packet decoder does.
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.IdDispatchCodec;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public final class PayloadTypeRegistryImpl implements PayloadTypeRegistry<RegistryFriendlyByteBuf> {
    public static final PayloadTypeRegistryImpl PLAY_C2S = new PayloadTypeRegistryImpl("play C2S");
    public static final PayloadTypeRegistryImpl PLAY_S2C = new PayloadTypeRegistryImpl("play S2C");

    private final String name;
    private final Map<ResourceLocation, CustomPacketPayload.TypeAndCodec<? super RegistryFriendlyByteBuf, ?>> types = new ConcurrentHashMap<>();
    private volatile IdDispatchCodec<RegistryFriendlyByteBuf, CustomPacketPayload, ResourceLocation> dispatch;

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
        dispatch = null;
        return entry;
    }

    public boolean isRegistered(ResourceLocation id) {
        return types.containsKey(id);
    }

    @SuppressWarnings("unchecked")
    private synchronized IdDispatchCodec<RegistryFriendlyByteBuf, CustomPacketPayload, ResourceLocation> dispatch() {
        if (dispatch == null) {
            IdDispatchCodec.Builder<RegistryFriendlyByteBuf, CustomPacketPayload, ResourceLocation> builder = IdDispatchCodec.builder(p -> p.type().id());
            types.forEach((id, entry) -> builder.add(id, (StreamCodec<? super RegistryFriendlyByteBuf, ? extends CustomPacketPayload>) entry.codec()));
            dispatch = builder.build();
        }
        return dispatch;
    }

    /** Writes the payload's type id, then the payload with its registered codec, into a fresh buffer. */
    public RegistryFriendlyByteBuf encode(CustomPacketPayload payload, RegistryAccess access) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), access);
        dispatch().encode(buf, payload);
        return buf;
    }

    /** Reads a received payload back from the buffer; every byte must be consumed. */
    public CustomPacketPayload decode(RegistryFriendlyByteBuf buf) {
        CustomPacketPayload decoded = dispatch().decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + decoded.type().id() + " left " + buf.readableBytes() + " unread bytes");
        }
        return decoded;
    }

    /** Encode then decode: what the other side of a connection receives. */
    public CustomPacketPayload roundTrip(CustomPacketPayload payload, RegistryAccess access) {
        return decode(encode(payload, access));
    }
}
