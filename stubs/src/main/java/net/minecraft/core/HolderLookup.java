// Stand-in for Minecraft 1.21.1 (Mojang names): holder getters that can also list their entries; Provider gives one per registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public interface HolderLookup<T> extends HolderGetter<T> {
    Stream<Holder.Reference<T>> listElements();

    Stream<HolderSet.Named<T>> listTags();

    default Stream<ResourceKey<T>> listElementIds() { return listElements().map(Holder.Reference::key); }

    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }

    interface Provider {
        Stream<ResourceKey<? extends Registry<?>>> listRegistries();

        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            return this.<T>lookup(registryKey).orElseThrow(() -> new IllegalStateException("Registry " + registryKey.location() + " not found"));
        }

        default HolderGetter.Provider asGetterLookup() {
            Provider self = this;
            return new HolderGetter.Provider() {
                @Override
                public <T> Optional<HolderGetter<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                    return self.<T>lookup(registryKey).map(l -> l);
                }
            };
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static Provider create(Stream<RegistryLookup<?>> lookups) {
            List<RegistryLookup<?>> all = lookups.toList();
            return new Provider() {
                @Override
                public Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
                    return all.stream().map(l -> (ResourceKey<? extends Registry<?>>) (ResourceKey) l.key());
                }

                @Override
                public <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                    return all.stream().filter(l -> l.key() == registryKey).findFirst().map(l -> (RegistryLookup<T>) l);
                }
            };
        }
    }
}
