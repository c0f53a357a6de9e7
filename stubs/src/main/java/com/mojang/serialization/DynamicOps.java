// Replacement for Mojang's DataFixerUpper: how to read and write one data format (JSON, NBT ...) for the codecs.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number number);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(Stream<T> input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    <U> U convertTo(DynamicOps<U> outOps, T input);

    default T emptyMap() { return createMap(Stream.empty()); }

    default T createInt(int value) { return createNumeric(value); }
    default T createLong(long value) { return createNumeric(value); }
    default T createFloat(float value) { return createNumeric(value); }
    default T createDouble(double value) { return createNumeric(value); }
    default T createByte(byte value) { return createNumeric(value); }
    default T createShort(short value) { return createNumeric(value); }

    default T createMap(Map<T, T> map) { return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()))); }

    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }

    /**
     * A repeated key keeps its last value here, while the library's getMap gives an error for
     * duplicate keys.
     */
    default DataResult<MapLike<T>> getMap(T input) {
        return getMapValues(input).map(entries -> {
            Map<T, T> map = new LinkedHashMap<>();
            entries.forEach(p -> map.put(p.getFirst(), p.getSecond()));
            return MapLike.forMap(map, this);
        });
    }

    default DataResult<T> mergeToMap(T map, T key, T value) {
        if (map == null || map.equals(empty())) return DataResult.success(createMap(Stream.of(Pair.of(key, value))));
        return getMapValues(map).map(entries -> {
            Map<T, T> out = new LinkedHashMap<>();
            entries.forEach(p -> out.put(p.getFirst(), p.getSecond()));
            out.put(key, value);
            return createMap(out);
        });
    }

    /** Converts a value of this format into another, by its shape (map, list, string, number, boolean). */
    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        return outOps.createMap(getMapValues(input).result().orElse(Stream.empty())
                .map(p -> Pair.of(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond()))));
    }

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        return outOps.createList(getStream(input).result().orElse(Stream.empty()).map(e -> convertTo(outOps, e)));
    }
}
