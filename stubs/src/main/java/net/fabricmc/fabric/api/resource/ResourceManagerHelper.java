// Stand-in for Fabric API: per pack type (client resources / server data), the mods' reload listeners and
// built-in packs.
//
// Host calls: ResourceManagerHelper.get(PackType.SERVER_DATA) cast to ResourceManagerHelperImpl gives
// listeners() and reloadAll(ResourceManager) (runs every listener, in registration order, on the calling thread);
// ResourceManagerHelperImpl.builtinPacks() lists the packs registered with registerBuiltinResourcePack.
package net.fabricmc.fabric.api.resource;

import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public interface ResourceManagerHelper {
    void registerReloadListener(IdentifiableResourceReloadListener listener);

    static ResourceManagerHelper get(PackType type) {
        return ResourceManagerHelperImpl.get(type);
    }

    /** Registers the folder resourcepacks/&lt;id path&gt; of the mod as a pack; false when the mod has no such folder. */
    static boolean registerBuiltinResourcePack(ResourceLocation id, ModContainer container, Component displayName, ResourcePackActivationType activationType) {
        return ResourceManagerHelperImpl.registerBuiltinResourcePack(id, container, displayName, activationType);
    }
}
