// Stand-in for Cobblemon: the mod object — storage, and the registration of its content (initialize(), called by
// the stand-in loader before the mods' entrypoints).
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.storage.PokemonStoreManager;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    public static final String MODID = "cobblemon";

    private final PokemonStoreManager storage = new PokemonStoreManager();
    private boolean initialized;

    private Cobblemon() {
    }

    public PokemonStoreManager getStorage() {
        return storage;
    }

    /** Registers Cobblemon's entity type, items, components and sounds. Runs once. */
    public synchronized void initialize() {
        if (initialized) return;
        initialized = true;
        CobblemonEntities.register();
        CobblemonItems.register();
        CobblemonSounds.register();
    }
}
