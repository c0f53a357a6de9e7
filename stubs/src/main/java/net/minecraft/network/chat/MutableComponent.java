// Stand-in for Minecraft 1.21.1 (Mojang names): a component that can be styled and appended to.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.KeybindContents;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings;
    private Style style;

    MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
        this.contents = contents;
        this.siblings = siblings;
        this.style = style;
    }

    public static MutableComponent create(ComponentContents contents) {
        return new MutableComponent(contents, new ArrayList<>(), Style.EMPTY);
    }

    @Override public ComponentContents getContents() { return contents; }
    @Override public List<Component> getSiblings() { return siblings; }
    @Override public Style getStyle() { return style; }

    public MutableComponent setStyle(Style style) { this.style = style; return this; }

    public MutableComponent append(String text) { return append(Component.literal(text)); }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    public MutableComponent withStyle(UnaryOperator<Style> op) { return setStyle(op.apply(style)); }

    public MutableComponent withStyle(ChatFormatting... formats) { return setStyle(style.applyFormats(formats)); }

    public MutableComponent withStyle(ChatFormatting format) { return setStyle(style.applyFormat(format)); }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    private String ownText() {
        if (contents instanceof PlainTextContents p) return p.text();
        // Shows the raw binding name, where the game resolves the binding through its keybind
        // resolver.
        if (contents instanceof KeybindContents k) return k.getName();
        if (contents instanceof TranslatableContents t) return Translations.resolve(t);
        return "";
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof MutableComponent m && m.contents.equals(contents) && m.style.equals(style) && m.siblings.equals(siblings));
    }

    @Override public int hashCode() { return Objects.hash(contents, style, siblings); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(contents.toString());
        if (!style.isEmpty()) sb.append(", style=").append(style);
        if (!siblings.isEmpty()) sb.append(", siblings=").append(siblings);
        return sb.toString();
    }

    /** Resolves translation keys from assets/<namespace>/lang/en_us.json files found on the classpath. */
    static final class Translations {
        private static final Map<String, Map<String, String>> BY_NAMESPACE = new ConcurrentHashMap<>();

        private Translations() {}

        /**
         * Keys are looked up only in en_us.json files on the classpath, where the game uses its
         * loaded language. A key with neither translation nor fallback prints as key[arg, ...]
         * here, whereas the game shows the bare key.
         */
        static String resolve(TranslatableContents t) {
            String pattern = lookup(t.getKey());
            Object[] args = t.getArgs();
            if (pattern == null) pattern = t.getFallback();
            if (pattern == null) {
                if (args.length == 0) return t.getKey();
                StringJoiner j = new StringJoiner(", ", t.getKey() + "[", "]");
                for (Object a : args) j.add(argText(a));
                return j.toString();
            }
            return format(pattern, args);
        }

        static String lookup(String key) {
            Set<String> namespaces = new LinkedHashSet<>(Arrays.asList(key.split("\\.")));
            namespaces.add("minecraft");
            for (String ns : namespaces) {
                if (ns.isEmpty() || !net.minecraft.resources.ResourceLocation.isValidNamespace(ns)) continue;
                String v = BY_NAMESPACE.computeIfAbsent(ns, Translations::load).get(key);
                if (v != null) return v;
            }
            return null;
        }

        private static Map<String, String> load(String ns) {
            Map<String, String> map = new HashMap<>();
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = Translations.class.getClassLoader();
            try {
                Enumeration<java.net.URL> urls = cl.getResources("assets/" + ns + "/lang/en_us.json");
                while (urls.hasMoreElements()) {
                    try (InputStream in = urls.nextElement().openStream()) {
                        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : json.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } catch (Exception e) {
                // unreadable language file: behave as if it had no entries
            }
            return map;
        }

        private static String argText(Object a) {
            return a instanceof Component c ? c.getString() : String.valueOf(a);
        }

        /** Java-style %s / %1$s / %% substitution, as in language files. */
        static String format(String pattern, Object[] args) {
            StringBuilder out = new StringBuilder();
            int next = 0;
            for (int i = 0; i < pattern.length(); i++) {
                char c = pattern.charAt(i);
                if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
                char d = pattern.charAt(i + 1);
                if (d == '%') { out.append('%'); i++; continue; }
                if (d == 's') {
                    // A missing argument becomes an empty string here; the game treats an
                    // out-of-range index as a format error and shows the pattern unformatted.
                    out.append(next < args.length ? argText(args[next]) : "");
                    next++;
                    i++;
                    continue;
                }
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    int idx = Integer.parseInt(pattern.substring(i + 1, j)) - 1;
                    out.append(idx >= 0 && idx < args.length ? argText(args[idx]) : "");
                    i = j + 1;
                    continue;
                }
                // A % that starts no %s, %n$s or %% sequence is copied literally here; the game
                // rejects it as a format error.
                out.append(c);
            }
            return out.toString();
        }
    }
}
