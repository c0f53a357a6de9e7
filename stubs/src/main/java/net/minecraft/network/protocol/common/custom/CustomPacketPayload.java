// Stand-in for Minecraft 1.21.1 (Mojang names): a mod-defined packet body identified by a Type (its id).
package net.minecraft.network.protocol.common.custom;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamMemberEncoder;
import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    static <B extends ByteBuf, T extends CustomPacketPayload> StreamCodec<B, T> codec(StreamMemberEncoder<B, T> encoder, StreamDecoder<B, T> decoder) {
        return StreamCodec.ofMember(encoder, decoder);
    }

    static <T extends CustomPacketPayload> Type<T> createType(String id) {
        return new Type<>(ResourceLocation.withDefaultNamespace(id));
    }

    /** Writes the payload's id, then its body with the codec registered for that id. */
    @SuppressWarnings("unchecked")
    static <B extends FriendlyByteBuf> StreamCodec<B, CustomPacketPayload> codec(FallbackProvider<B> fallback, List<TypeAndCodec<? super B, ?>> types) {
        Map<ResourceLocation, StreamCodec<? super B, ? extends CustomPacketPayload>> byId = new HashMap<>();
        for (TypeAndCodec<? super B, ?> t : types) byId.put(t.type().id(), t.codec());
        return new StreamCodec<>() {
            private StreamCodec<? super B, ? extends CustomPacketPayload> find(ResourceLocation id) {
                StreamCodec<? super B, ? extends CustomPacketPayload> c = byId.get(id);
                return c != null ? c : fallback.create(id);
            }

            @Override
            public CustomPacketPayload decode(B buf) {
                ResourceLocation id = buf.readResourceLocation();
                return find(id).decode(buf);
            }

            @Override
            public void encode(B buf, CustomPacketPayload value) {
                ResourceLocation id = value.type().id();
                buf.writeResourceLocation(id);
                ((StreamCodec<B, CustomPacketPayload>) find(id)).encode(buf, value);
            }
        };
    }

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
        @Override public String toString() { return id.toString(); }
    }

    record TypeAndCodec<B extends ByteBuf, T extends CustomPacketPayload>(Type<T> type, StreamCodec<B, T> codec) {}

    interface FallbackProvider<B extends FriendlyByteBuf> {
        StreamCodec<B, ? extends CustomPacketPayload> create(ResourceLocation id);
    }
}
