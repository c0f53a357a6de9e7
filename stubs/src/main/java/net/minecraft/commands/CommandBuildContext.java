// Stand-in for Minecraft 1.21.1 (Mojang names): the registries a command tree is built against.
package net.minecraft.commands;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;

public interface CommandBuildContext extends HolderLookup.Provider {
    /**
     * enabledFeatures is ignored here, while Minecraft's simple() filters each lookup to the
     * enabled feature flags.
     */
    static CommandBuildContext simple(HolderLookup.Provider provider, FeatureFlagSet enabledFeatures) {
        return new CommandBuildContext() {
            @Override public Stream<ResourceKey<? extends Registry<?>>> listRegistries() { return provider.listRegistries(); }

            @Override
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                return provider.lookup(key);
            }
        };
    }
}
