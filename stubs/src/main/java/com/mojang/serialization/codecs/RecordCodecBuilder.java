// Replacement for Mojang's DataFixerUpper: builds a map codec for a record from its field codecs.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> implements K1 {
    }

    // Writes the fields this builder covers (read from the whole object) and reads its value back from a map.
    private interface Part<O, F> {
        <T> RecordBuilder<T> encode(O whole, DynamicOps<T> ops, RecordBuilder<T> builder);

        <T> DataResult<F> decode(DynamicOps<T> ops, MapLike<T> input);
    }

    private final Part<O, F> part;

    private RecordCodecBuilder(Part<O, F> part) { this.part = part; }

    public static <O> Instance<O> instance() { return new Instance<>(); }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) { return (RecordCodecBuilder<O, F>) box; }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(new Part<>() {
            public <T> RecordBuilder<T> encode(O whole, DynamicOps<T> ops, RecordBuilder<T> builder) {
                return codec.encode(getter.apply(whole), ops, builder);
            }

            public <T> DataResult<F> decode(DynamicOps<T> ops, MapLike<T> input) { return codec.decode(ops, input); }
        });
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) { return mapCodec(builder).codec(); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> b = unbox(builder.apply(instance()));
        return new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) { return b.part.decode(ops, input); }

            public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) { return b.part.encode(input, ops, prefix); }

            public String toString() { return "RecordCodec"; }
        };
    }

    public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
        public static final class Mu<O> implements Applicative.Mu {
        }

        /**
         * This stub offers group only for two to five fields, whereas DataFixerUpper's Instance
         * has group overloads for one up to sixteen fields.
         */
        public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> Products.P4<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        public <T1, T2, T3, T4, T5> Products.P5<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5) {
            return new Products.P5<>(t1, t2, t3, t4, t5);
        }

        @Override
        public <R> App<RecordCodecBuilder.Mu<O>, R> apN(Function<Object[], R> function, List<? extends App<RecordCodecBuilder.Mu<O>, ?>> args) {
            List<RecordCodecBuilder<O, ?>> parts = new ArrayList<>();
            for (App<RecordCodecBuilder.Mu<O>, ?> a : args) parts.add((RecordCodecBuilder<O, ?>) a);
            return new RecordCodecBuilder<O, R>(new Part<>() {
                public <T> RecordBuilder<T> encode(O whole, DynamicOps<T> ops, RecordBuilder<T> builder) {
                    for (RecordCodecBuilder<O, ?> p : parts) builder = p.part.encode(whole, ops, builder);
                    return builder;
                }

                public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
                    Object[] values = new Object[parts.size()];
                    List<String> errors = new ArrayList<>();
                    for (int i = 0; i < values.length; i++) {
                        DataResult<?> r = parts.get(i).part.decode(ops, input);
                        final int idx = i;
                        r.ifSuccess(v -> values[idx] = v).ifError(e -> errors.add(e.message()));
                    }
                    if (!errors.isEmpty()) {
                        String msg = String.join("; ", errors);
                        return DataResult.error(() -> msg);
                    }
                    return DataResult.success(function.apply(values));
                }
            });
        }
    }
}
