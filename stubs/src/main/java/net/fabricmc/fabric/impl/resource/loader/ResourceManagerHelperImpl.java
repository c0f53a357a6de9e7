// Stand-in for Fabric API: keeps the reload listeners per pack type and the mods' built-in packs.
package net.fabricmc.fabric.impl.resource.loader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.profiling.InactiveProfiler;

public final class ResourceManagerHelperImpl implements ResourceManagerHelper {
    private static final Map<PackType, ResourceManagerHelperImpl> BY_TYPE = new EnumMap<>(PackType.class);
    private static final List<BuiltinPack> BUILTIN_PACKS = new ArrayList<>();

    /** A mod's built-in pack: its folder is resourcepacks/&lt;id path&gt; inside the mod. */
    public record BuiltinPack(ResourceLocation id, Path root, ResourcePackActivationType activationType) {
    }

    private final PackType type;
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelperImpl(PackType type) {
        this.type = type;
    }

    public static synchronized ResourceManagerHelperImpl get(PackType type) {
        return BY_TYPE.computeIfAbsent(type, ResourceManagerHelperImpl::new);
    }

    @Override
    public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
        for (IdentifiableResourceReloadListener l : listeners) {
            if (l.getFabricId().equals(listener.getFabricId())) {
                throw new IllegalStateException("Reload listener " + listener.getFabricId() + " is already registered for " + type);
            }
        }
        listeners.add(listener);
    }

    public synchronized List<IdentifiableResourceReloadListener> listeners() {
        return List.copyOf(listeners);
    }

    /** Host: runs every registered listener against the manager, in registration order, on this thread. */
    public void reloadAll(ResourceManager manager) {
        // Listeners run in registration order and getFabricDependencies() is never consulted,
        // whereas Fabric API sorts reload listeners so that each one runs after the listeners it
        // names as dependencies.
        for (IdentifiableResourceReloadListener listener : listeners()) {
            if (listener instanceof ResourceManagerReloadListener sync) {
                sync.onResourceManagerReload(manager);
            } else {
                listener.reload(PreparableReloadListener.NO_WAIT, manager, InactiveProfiler.INSTANCE, InactiveProfiler.INSTANCE, Runnable::run, Runnable::run).join();
            }
        }
    }

    /**
     * displayName is not stored anywhere, while Fabric API uses it as the name the built-in pack
     * shows in the pack list.
     */
    public static synchronized boolean registerBuiltinResourcePack(ResourceLocation id, ModContainer container, Component displayName, ResourcePackActivationType activationType) {
        Optional<Path> root = container.findPath("resourcepacks/" + id.getPath());
        if (root.isEmpty() || !Files.isDirectory(root.get())) return false;
        BUILTIN_PACKS.add(new BuiltinPack(id, root.get(), activationType));
        return true;
    }

    public static synchronized List<BuiltinPack> builtinPacks() {
        return List.copyOf(BUILTIN_PACKS);
    }
}
