// Stand-in for Minecraft 1.21.1 (Mojang names): a codec writing a numeric id for the value's type, then the value with that type's codec.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.VarInt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

// The buffer type is left unbounded here so that decode erases to decode(Object)Object, the descriptor the mod's mixin names.
public class IdDispatchCodec<B, V, T> implements StreamCodec<B, V> {
    private final Function<V, ? extends T> typeGetter;
    private final List<Entry<B, V, T>> byId;
    private final Map<T, Integer> toId;

    private IdDispatchCodec(Function<V, ? extends T> typeGetter, List<Entry<B, V, T>> byId, Map<T, Integer> toId) {
        this.typeGetter = typeGetter;
        this.byId = byId;
        this.toId = toId;
    }

    @Override
    public V decode(B input) {
        ByteBuf buf = (ByteBuf) input;
        int id = VarInt.read(buf);
        // Unknown ids and decode failures throw IllegalStateException here; the game throws
        // netty's DecoderException and rethrows its DontDecorateException without wrapping.
        if (id < 0 || id >= byId.size()) throw new IllegalStateException("Received unknown packet id " + id);
        Entry<B, V, T> entry = byId.get(id);
        try {
            return entry.serializer().decode(input);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Failed to decode packet '" + entry.type() + "'", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void encode(B output, V value) {
        T type = typeGetter.apply(value);
        Integer id = toId.get(type);
        // Encode failures likewise throw IllegalStateException here, where the game throws netty's
        // EncoderException.
        if (id == null) throw new IllegalStateException("Can't encode packet of unregistered type " + type);
        VarInt.write((ByteBuf) output, id);
        Entry<B, V, T> entry = byId.get(id);
        try {
            ((StreamCodec<? super B, V>) entry.serializer()).encode(output, value);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Failed to encode packet '" + type + "'", e);
        }
    }

    public static <B extends ByteBuf, V, T> Builder<B, V, T> builder(Function<V, ? extends T> typeGetter) {
        return new Builder<>(typeGetter);
    }

    public static class Builder<B, V, T> {
        private final List<Entry<B, V, T>> entries = new ArrayList<>();
        private final Function<V, ? extends T> typeGetter;

        Builder(Function<V, ? extends T> typeGetter) { this.typeGetter = typeGetter; }

        public Builder<B, V, T> add(T type, StreamCodec<? super B, ? extends V> serializer) {
            entries.add(new Entry<>(serializer, type));
            return this;
        }

        public IdDispatchCodec<B, V, T> build() {
            Map<T, Integer> toId = new HashMap<>();
            for (int i = 0; i < entries.size(); i++) {
                if (toId.put(entries.get(i).type(), i) != null) throw new IllegalStateException("Duplicate registration for type " + entries.get(i).type());
            }
            return new IdDispatchCodec<>(typeGetter, List.copyOf(entries), toId);
        }
    }

    record Entry<B, V, T>(StreamCodec<? super B, ? extends V> serializer, T type) {}
}
