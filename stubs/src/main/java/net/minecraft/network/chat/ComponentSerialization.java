// Stand-in for Minecraft 1.21.1 (Mojang names): codecs for text components (the JSON text format), for data files and the network.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.Utf8String;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.chat.contents.KeybindContents;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;

import java.util.Locale;
import java.util.Optional;

public final class ComponentSerialization {
    public static final Codec<Component> CODEC = Codec.of(ComponentSerialization::encode, ComponentSerialization::decode);
    public static final Codec<Component> FLAT_CODEC = Codec.STRING.flatXmap(
            s -> { try { return DataResult.success(fromJson(JsonParser.parseString(s))); } catch (RuntimeException e) { return DataResult.error(() -> "Bad component: " + e.getMessage()); } },
            c -> DataResult.success(toJson(c).toString()));
    /**
     * Sends the component as a JSON string of at most 262144 characters, unlike Minecraft, which
     * writes text components to the network as NBT, so these bytes differ from the real protocol.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = StreamCodec.of(
            (buf, c) -> Utf8String.write(buf, toJson(c).toString(), 262144),
            buf -> fromJson(JsonParser.parseString(Utf8String.read(buf, 262144))));
    public static final StreamCodec<RegistryFriendlyByteBuf, Optional<Component>> OPTIONAL_STREAM_CODEC = ByteBufCodecs.optional(STREAM_CODEC);
    /**
     * Same JSON-string form as STREAM_CODEC, unlike Minecraft, which writes NBT here too.
     */
    public static final StreamCodec<ByteBuf, Component> TRUSTED_CONTEXT_FREE_STREAM_CODEC = StreamCodec.of(
            (buf, c) -> Utf8String.write(buf, toJson(c).toString(), 262144),
            buf -> fromJson(JsonParser.parseString(Utf8String.read(buf, 262144))));

    private ComponentSerialization() {}

    private static <T> DataResult<T> encode(Component component, DynamicOps<T> ops, T prefix) {
        return DataResult.success(JsonOps.INSTANCE.convertTo(ops, toJson(component)));
    }

    private static <T> DataResult<Pair<Component, T>> decode(DynamicOps<T> ops, T input) {
        try {
            JsonElement json = ops.convertTo(JsonOps.INSTANCE, input);
            return DataResult.success(Pair.of(fromJson(json), ops.empty()));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Not a text component: " + input + " (" + e.getMessage() + ")");
        }
    }

    public static JsonElement toJson(Component c) {
        JsonObject o = new JsonObject();
        ComponentContents contents = c.getContents();
        // Always writes a JSON object, even for an unstyled literal with no siblings, which
        // Minecraft collapses to a bare JSON string.
        if (contents instanceof PlainTextContents p) {
            o.addProperty("text", p.text());
        } else if (contents instanceof TranslatableContents t) {
            o.addProperty("translate", t.getKey());
            if (t.getFallback() != null) o.addProperty("fallback", t.getFallback());
            if (t.getArgs().length > 0) {
                JsonArray with = new JsonArray();
                for (Object a : t.getArgs()) {
                    if (a instanceof Component ac) with.add(toJson(ac));
                    else if (a instanceof Number n) with.add(n);
                    else if (a instanceof Boolean b) with.add(b);
                    else with.add(String.valueOf(a));
                }
                o.add("with", with);
            }
        } else if (contents instanceof KeybindContents k) {
            o.addProperty("keybind", k.getName());
        } else {
            // Any other contents kind, such as Minecraft's score, selector or NBT contents,
            // becomes empty text here, where Minecraft serializes its own fields.
            o.addProperty("text", "");
        }
        Style s = c.getStyle();
        if (s.getColor() != null) o.addProperty("color", s.getColor().serialize());
        if (s.boldRaw() != null) o.addProperty("bold", s.boldRaw());
        if (s.italicRaw() != null) o.addProperty("italic", s.italicRaw());
        if (s.underlinedRaw() != null) o.addProperty("underlined", s.underlinedRaw());
        if (s.strikethroughRaw() != null) o.addProperty("strikethrough", s.strikethroughRaw());
        if (s.obfuscatedRaw() != null) o.addProperty("obfuscated", s.obfuscatedRaw());
        if (s.getInsertion() != null) o.addProperty("insertion", s.getInsertion());
        if (s.fontRaw() != null) o.addProperty("font", s.fontRaw().toString());
        if (s.getClickEvent() != null) {
            JsonObject e = new JsonObject();
            e.addProperty("action", s.getClickEvent().getAction().getSerializedName());
            e.addProperty("value", s.getClickEvent().getValue());
            o.add("clickEvent", e);
        }
        if (s.getHoverEvent() != null) {
            // Only show_text hover events are written; show_item and show_entity hover events are
            // dropped here, though Minecraft serializes them.
            Component text = s.getHoverEvent().getValue(HoverEvent.Action.SHOW_TEXT);
            if (text != null) {
                JsonObject e = new JsonObject();
                e.addProperty("action", HoverEvent.Action.SHOW_TEXT.getName());
                e.add("contents", toJson(text));
                o.add("hoverEvent", e);
            }
        }
        if (!c.getSiblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            for (Component sib : c.getSiblings()) extra.add(toJson(sib));
            o.add("extra", extra);
        }
        return o;
    }

    public static MutableComponent fromJson(JsonElement json) {
        if (json.isJsonPrimitive()) return Component.literal(json.getAsString());
        if (json.isJsonArray()) {
            JsonArray arr = json.getAsJsonArray();
            if (arr.isEmpty()) throw new IllegalArgumentException("Empty component list");
            MutableComponent base = fromJson(arr.get(0));
            for (int i = 1; i < arr.size(); i++) base.append(fromJson(arr.get(i)));
            return base;
        }
        JsonObject o = json.getAsJsonObject();
        MutableComponent c;
        if (o.has("text")) {
            c = Component.literal(o.get("text").getAsString());
        } else if (o.has("translate")) {
            Object[] args = new Object[0];
            if (o.has("with")) {
                JsonArray with = o.getAsJsonArray("with");
                args = new Object[with.size()];
                for (int i = 0; i < with.size(); i++) {
                    JsonElement a = with.get(i);
                    if (a.isJsonPrimitive()) {
                        JsonPrimitive p = a.getAsJsonPrimitive();
                        args[i] = p.isNumber() ? p.getAsNumber() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
                    } else {
                        args[i] = fromJson(a);
                    }
                }
            }
            String fallback = o.has("fallback") ? o.get("fallback").getAsString() : null;
            c = MutableComponent.create(new TranslatableContents(o.get("translate").getAsString(), fallback, args));
        } else if (o.has("keybind")) {
            c = Component.keybind(o.get("keybind").getAsString());
        } else {
            throw new IllegalArgumentException("Don't know how to turn " + json + " into a Component");
        }
        Style s = Style.EMPTY;
        if (o.has("color")) s = s.withColor(TextColor.parseColor(o.get("color").getAsString()));
        if (o.has("bold")) s = s.withBold(o.get("bold").getAsBoolean());
        if (o.has("italic")) s = s.withItalic(o.get("italic").getAsBoolean());
        if (o.has("underlined")) s = s.withUnderlined(o.get("underlined").getAsBoolean());
        if (o.has("strikethrough")) s = s.withStrikethrough(o.get("strikethrough").getAsBoolean());
        if (o.has("obfuscated")) s = s.withObfuscated(o.get("obfuscated").getAsBoolean());
        if (o.has("insertion")) s = s.withInsertion(o.get("insertion").getAsString());
        if (o.has("font")) s = s.withFont(ResourceLocation.parse(o.get("font").getAsString()));
        if (o.has("clickEvent")) {
            JsonObject e = o.getAsJsonObject("clickEvent");
            s = s.withClickEvent(new ClickEvent(ClickEvent.Action.valueOf(e.get("action").getAsString().toUpperCase(Locale.ROOT)), e.get("value").getAsString()));
        }
        if (o.has("hoverEvent")) {
            JsonObject e = o.getAsJsonObject("hoverEvent");
            // Hover actions other than show_text are skipped without error here, unlike Minecraft,
            // which also reads show_item and show_entity.
            if (HoverEvent.Action.SHOW_TEXT.getName().equals(e.get("action").getAsString()) && e.has("contents")) {
                s = s.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, fromJson(e.get("contents"))));
            }
        }
        c.setStyle(s);
        if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) c.append(fromJson(e));
        return c;
    }
}
