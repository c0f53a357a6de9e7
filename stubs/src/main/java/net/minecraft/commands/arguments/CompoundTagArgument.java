// Stand-in for Minecraft 1.21.1 (Mojang names): an NBT compound argument written as SNBT ({Item:{id:"minecraft:stone",Count:1b}}).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class CompoundTagArgument implements ArgumentType<CompoundTag> {
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private static final Pattern DECIMAL = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);

    public static CompoundTagArgument compoundTag() { return new CompoundTagArgument(); }

    public static <S> CompoundTag getCompoundTag(CommandContext<S> context, String name) {
        return context.getArgument(name, CompoundTag.class);
    }

    @Override
    public CompoundTag parse(StringReader reader) throws CommandSyntaxException { return readStruct(reader); }

    private static CompoundTag readStruct(StringReader r) throws CommandSyntaxException {
        expect(r, '{');
        CompoundTag tag = new CompoundTag();
        r.skipWhitespace();
        while (r.canRead() && r.peek() != '}') {
            String key = r.readString();
            if (key.isEmpty()) throw CommandSyntaxException.of("Expected key");
            expect(r, ':');
            tag.put(key, readValue(r));
            if (!next(r)) break;
        }
        expect(r, '}');
        return tag;
    }

    private static Tag readValue(StringReader r) throws CommandSyntaxException {
        r.skipWhitespace();
        if (!r.canRead()) throw CommandSyntaxException.of("Expected value");
        char c = r.peek();
        if (c == '{') return readStruct(r);
        if (c == '[') return readList(r);
        if (c == '"' || c == '\'') return StringTag.valueOf(r.readQuotedString());
        String s = r.readUnquotedString();
        if (s.isEmpty()) throw CommandSyntaxException.of("Expected value");
        return typed(s);
    }

    private static Tag readList(StringReader r) throws CommandSyntaxException {
        expect(r, '[');
        r.skipWhitespace();
        if (r.canRead(2) && r.peek(1) == ';' && "BIL".indexOf(r.peek()) >= 0) {
            char type = r.read();
            r.skip();
            List<Long> values = new ArrayList<>();
            r.skipWhitespace();
            while (r.canRead() && r.peek() != ']') {
                Tag t = readValue(r);
                // Any numeric element is accepted and narrowed, so [B;1,300] gives the bytes 1 and
                // 44. Minecraft requires every element to have the array's own type, as in
                // [B;1b,2b].
                if (!(t instanceof net.minecraft.nbt.NumericTag n)) throw CommandSyntaxException.of("Invalid array element");
                values.add(n.getAsLong());
                if (!next(r)) break;
            }
            expect(r, ']');
            return switch (type) {
                case 'B' -> { byte[] a = new byte[values.size()]; for (int i = 0; i < a.length; i++) a[i] = values.get(i).byteValue(); yield new ByteArrayTag(a); }
                case 'I' -> new IntArrayTag(values.stream().mapToInt(Long::intValue).toArray());
                default -> new LongArrayTag(values.stream().mapToLong(Long::longValue).toArray());
            };
        }
        ListTag list = new ListTag();
        while (r.canRead() && r.peek() != ']') {
            list.add(readValue(r));
            if (!next(r)) break;
        }
        expect(r, ']');
        return list;
    }

    private static Tag typed(String s) {
        try {
            char last = Character.toLowerCase(s.charAt(s.length() - 1));
            String body = s.substring(0, s.length() - 1);
            switch (last) {
                case 'b': if (INT.matcher(body).matches()) return ByteTag.valueOf(Byte.parseByte(body)); break;
                case 's': if (INT.matcher(body).matches()) return ShortTag.valueOf(Short.parseShort(body)); break;
                case 'l': if (INT.matcher(body).matches()) return LongTag.valueOf(Long.parseLong(body)); break;
                case 'f': if (DECIMAL.matcher(body).matches()) return FloatTag.valueOf(Float.parseFloat(body)); break;
                case 'd': if (DECIMAL.matcher(body).matches()) return DoubleTag.valueOf(Double.parseDouble(body)); break;
                default: break;
            }
            if (INT.matcher(s).matches()) return IntTag.valueOf(Integer.parseInt(s));
            // With no suffix, DECIMAL needs no dot, so 1e5 or 0123 become doubles here.
            // Minecraft's unsuffixed double form requires a dot and keeps such text as a string.
            if (DECIMAL.matcher(s).matches()) return DoubleTag.valueOf(Double.parseDouble(s));
        } catch (NumberFormatException ignored) {
            // out of range: kept as a string, as Minecraft does
        }
        if (s.equalsIgnoreCase("true")) return ByteTag.valueOf(true);
        if (s.equalsIgnoreCase("false")) return ByteTag.valueOf(false);
        return StringTag.valueOf(s);
    }

    private static boolean next(StringReader r) {
        r.skipWhitespace();
        if (r.canRead() && r.peek() == ',') {
            r.skip();
            r.skipWhitespace();
            return true;
        }
        return false;
    }

    private static void expect(StringReader r, char c) throws CommandSyntaxException {
        r.skipWhitespace();
        if (!r.canRead() || r.peek() != c) throw CommandSyntaxException.of("Expected '" + c + "'");
        r.skip();
    }
}
