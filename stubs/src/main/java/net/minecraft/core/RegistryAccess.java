// Stand-in for Minecraft 1.21.1 (Mojang names): access to every registry of a game (built-in and data-driven) by registry key.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public interface RegistryAccess extends HolderLookup.Provider {
    Frozen EMPTY = new ImmutableRegistryAccess(List.of());

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    Stream<RegistryEntry<?>> registries();

    @Override
    default Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
        return registries().map(RegistryEntry::key);
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }

    /**
     * Host method: the one shared access the stand-in game uses: every built-in registry plus empty,
     * writable data-driven registries (dimension, dimension_type, biome, structure, configured/placed feature)
     * that the host or the mod's bootstrap code can fill.
     */
    static Frozen standIn() { return StandIn.ACCESS; }

    interface Frozen extends RegistryAccess {
    }

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key) {
        static <T> RegistryEntry<T> of(Registry<T> registry) { return new RegistryEntry<>(registry.key()); }
    }

    class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            for (Registry<?> r : registries) this.registries.put(r.key(), r);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.ofNullable((Registry<E>) registries.get(key));
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Stream<RegistryEntry<?>> registries() {
            return registries.values().stream().map(r -> (RegistryEntry<?>) RegistryEntry.of((Registry) r));
        }
    }

    final class StandIn {
        static final Frozen ACCESS = create();

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Frozen create() {
            List<Registry<?>> all = new java.util.ArrayList<>((List) BuiltInRegistries.REGISTRY.stream().toList());
            all.add(new MappedRegistry<>(Registries.DIMENSION));
            all.add(new MappedRegistry<>(Registries.DIMENSION_TYPE));
            all.add(new MappedRegistry<>(Registries.BIOME));
            all.add(new MappedRegistry<>(Registries.STRUCTURE));
            all.add(new MappedRegistry<>(Registries.CONFIGURED_FEATURE));
            all.add(new MappedRegistry<>(Registries.PLACED_FEATURE));
            return new ImmutableRegistryAccess(all);
        }

        private StandIn() {}
    }
}
