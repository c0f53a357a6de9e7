// Stand-in for Minecraft 1.21.1 (Mojang names): lets DFU codecs read and write NBT tags.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    private static final String WRAPPER_MARKER = "";

    protected NbtOps() {}

    @Override public Tag empty() { return EndTag.INSTANCE; }

    @Override
    public Tag createNumeric(Number n) {
        // The game always returns a DoubleTag here; this stub keeps the boxed type, so Integer 5
        // gives IntTag 5, not DoubleTag 5.0.
        if (n instanceof Integer i) return IntTag.valueOf(i);
        if (n instanceof Long l) return LongTag.valueOf(l);
        if (n instanceof Float f) return FloatTag.valueOf(f);
        if (n instanceof Byte b) return ByteTag.valueOf(b);
        if (n instanceof Short s) return ShortTag.valueOf(s);
        return DoubleTag.valueOf(n.doubleValue());
    }

    @Override public Tag createInt(int v) { return IntTag.valueOf(v); }
    @Override public Tag createLong(long v) { return LongTag.valueOf(v); }
    @Override public Tag createFloat(float v) { return FloatTag.valueOf(v); }
    @Override public Tag createDouble(double v) { return DoubleTag.valueOf(v); }
    @Override public Tag createByte(byte v) { return ByteTag.valueOf(v); }
    @Override public Tag createShort(short v) { return ShortTag.valueOf(v); }
    @Override public Tag createBoolean(boolean v) { return ByteTag.valueOf(v); }
    @Override public Tag createString(String v) { return StringTag.valueOf(v); }

    @Override
    public Tag createList(Stream<Tag> input) {
        List<Tag> items = input.toList();
        ListTag list = new ListTag();
        // Unlike the game, input that is all bytes, all ints or all longs stays a ListTag rather
        // than an array tag. In a mixed list, a compound that is itself a one-key "" wrapper is
        // not wrapped again here, so getStream unwraps it.
        boolean mixed = items.stream().map(Tag::getId).distinct().count() > 1;
        for (Tag t : items) {
            if (mixed && !(t instanceof CompoundTag)) {
                CompoundTag wrapper = new CompoundTag();
                wrapper.put(WRAPPER_MARKER, t);
                list.add(wrapper);
            } else {
                list.add(t);
            }
        }
        return list;
    }

    @Override
    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag tag = new CompoundTag();
        map.forEach(p -> tag.put(p.getFirst().getAsString(), p.getSecond()));
        return tag;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag l) {
            List<Tag> out = new ArrayList<>();
            for (Tag t : l) {
                if (t instanceof CompoundTag c && c.size() == 1 && c.contains(WRAPPER_MARKER)) out.add(c.get(WRAPPER_MARKER));
                else out.add(t);
            }
            return DataResult.success(out.stream());
        }
        if (input instanceof ByteArrayTag a) { List<Tag> out = new ArrayList<>(); for (byte b : a.getAsArray()) out.add(ByteTag.valueOf(b)); return DataResult.success(out.stream()); }
        if (input instanceof IntArrayTag a) { List<Tag> out = new ArrayList<>(); for (int i : a.getAsArray()) out.add(IntTag.valueOf(i)); return DataResult.success(out.stream()); }
        if (input instanceof LongArrayTag a) { List<Tag> out = new ArrayList<>(); for (long v : a.getAsArray()) out.add(LongTag.valueOf(v)); return DataResult.success(out.stream()); }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
        List<Pair<Tag, Tag>> out = new ArrayList<>();
        for (String k : c.getAllKeys()) out.add(Pair.of(StringTag.valueOf(k), c.get(k)));
        return DataResult.success(out.stream());
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
        // The game checks the map before the key, and its errors carry the map as a partial
        // result.
        if (!(key instanceof StringTag)) return DataResult.error(() -> "key is not a string: " + key);
        if (map == null || map instanceof EndTag) {
            CompoundTag c = new CompoundTag();
            c.put(key.getAsString(), value);
            return DataResult.success(c);
        }
        if (!(map instanceof CompoundTag c)) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        CompoundTag copy = c.copy();
        copy.put(key.getAsString(), value);
        return DataResult.success(copy);
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        if (outOps == this) {
            @SuppressWarnings("unchecked") U same = (U) input;
            return same;
        }
        return switch (input.getId()) {
            case Tag.TAG_END -> outOps.empty();
            case Tag.TAG_BYTE -> outOps.createByte(((NumericTag) input).getAsByte());
            case Tag.TAG_SHORT -> outOps.createShort(((NumericTag) input).getAsShort());
            case Tag.TAG_INT -> outOps.createInt(((NumericTag) input).getAsInt());
            case Tag.TAG_LONG -> outOps.createLong(((NumericTag) input).getAsLong());
            case Tag.TAG_FLOAT -> outOps.createFloat(((NumericTag) input).getAsFloat());
            case Tag.TAG_DOUBLE -> outOps.createDouble(((NumericTag) input).getAsDouble());
            case Tag.TAG_STRING -> outOps.createString(input.getAsString());
            case Tag.TAG_COMPOUND -> convertMap(outOps, input);
            // The game sends byte, int and long arrays to createByteList, createIntList and
            // createLongList, and throws on an unknown id. Here all of these go to convertList.
            default -> convertList(outOps, input);
        };
    }

    @Override public String toString() { return "NBT"; }
}
