// Stand-in for Minecraft 1.21.1 (Mojang names): translated content: a language key, an optional fallback and format arguments.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

import java.util.Arrays;
import java.util.Objects;

/**
 * Only holds key, fallback and arguments; the game's class formats itself, which
 * MutableComponent.Translations does for this stub.
 */
public class TranslatableContents implements ComponentContents {
    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String getKey() { return key; }
    public String getFallback() { return fallback; }
    public Object[] getArgs() { return args; }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableContents t && t.key.equals(key) && Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args);
    }

    @Override public int hashCode() { return Objects.hash(key, fallback, Arrays.hashCode(args)); }
    @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
