// Stand-in for Minecraft 1.21.1 (Mojang names): a set of holders, either listed directly or named by a tag.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    int size();

    boolean contains(Holder<T> holder);

    Optional<TagKey<T>> unwrapKey();

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }

    abstract class ListBacked<T> implements HolderSet<T> {
        protected abstract List<Holder<T>> contents();

        @Override public Stream<Holder<T>> stream() { return contents().stream(); }
        @Override public int size() { return contents().size(); }
        @Override public Iterator<Holder<T>> iterator() { return contents().iterator(); }

        @Override
        public boolean contains(Holder<T> holder) {
            for (Holder<T> h : contents()) {
                // Unlike the game, this matches another holder bound to the identical value, and a
                // named set scans its holders instead of asking holder.is(tag).
                if (h == holder || (h.isBound() && holder.isBound() && h.value() == holder.value())) return true;
            }
            return false;
        }
    }

    final class Direct<T> extends ListBacked<T> {
        private final List<Holder<T>> contents;

        @SuppressWarnings("unchecked")
        Direct(List<? extends Holder<T>> contents) { this.contents = (List<Holder<T>>) contents; }

        @Override protected List<Holder<T>> contents() { return contents; }
        @Override public Optional<TagKey<T>> unwrapKey() { return Optional.empty(); }
        @Override public String toString() { return "DirectSet[" + contents + "]"; }
    }

    class Named<T> extends ListBacked<T> {
        private final TagKey<T> key;
        private Supplier<List<Holder<T>>> contents;

        public Named(TagKey<T> key, Supplier<List<Holder<T>>> contents) {
            this.key = key;
            this.contents = contents;
        }

        /**
         * Asks the supplier each read; the game uses a bound list.
         */
        @Override protected List<Holder<T>> contents() { return contents.get(); }
        @Override public Optional<TagKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public String toString() { return "NamedSet(" + key + ")" + contents(); }
    }
}
