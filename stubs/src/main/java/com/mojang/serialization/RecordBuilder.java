// Replacement for Mojang's DataFixerUpper: collects the fields a MapCodec writes, then merges them into a map value.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;

public final class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final List<Pair<T, T>> fields = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    public RecordBuilder(DynamicOps<T> ops) { this.ops = ops; }

    public RecordBuilder<T> add(T key, T value) { fields.add(Pair.of(key, value)); return this; }

    public RecordBuilder<T> add(String key, T value) { return add(ops.createString(key), value); }

    @SuppressWarnings("unchecked")
    public RecordBuilder<T> add(String key, DataResult<? extends T> value) {
        value.error().ifPresent(e -> errors.add(e.message()));
        value.result().ifPresent(v -> add(key, (T) v));
        return this;
    }

    public RecordBuilder<T> withErrorsFrom(DataResult<?> result) { result.error().ifPresent(e -> errors.add(e.message())); return this; }

    public DataResult<T> build(T prefix) {
        if (!errors.isEmpty()) {
            String msg = String.join("; ", errors);
            return DataResult.error(() -> msg);
        }
        T map = prefix == null || prefix.equals(ops.empty()) ? ops.emptyMap() : prefix;
        for (Pair<T, T> f : fields) {
            DataResult<T> merged = ops.mergeToMap(map, f.getFirst(), f.getSecond());
            if (merged.isError()) return merged;
            map = merged.getOrThrow();
        }
        return DataResult.success(map);
    }
}
