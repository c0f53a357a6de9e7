// Stand-in for Fabric Loader: initialises the content of the mods this host carries itself (Cobblemon, and
// CobblemonRaidDens when a run names it), as their own entrypoints would.
package net.fabricmc.loader.impl;

final class BuiltinMods {
    private BuiltinMods() {
    }

    static void initialize(FabricLoaderImpl loader) {
        com.cobblemon.mod.common.Cobblemon.INSTANCE.initialize();
        if (loader.isModLoaded("cobblemonraiddens")) com.necro.raid.dens.common.CobblemonRaidDens.init();
    }
}
