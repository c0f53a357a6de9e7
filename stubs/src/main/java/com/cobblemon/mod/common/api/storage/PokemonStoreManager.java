// Stand-in for Cobblemon: hands out each player's party and PC (kept in memory per player UUID).
package com.cobblemon.mod.common.api.storage;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.storage.pc.PCStore;

import net.minecraft.server.level.ServerPlayer;

public class PokemonStoreManager {
    /**
     * These stores are kept in memory only; Cobblemon saves them with the world.
     */
    private final Map<UUID, PCStore> pcs = new ConcurrentHashMap<>();
    private final Map<UUID, PlayerPartyStore> parties = new ConcurrentHashMap<>();

    public PlayerPartyStore getParty(ServerPlayer player) {
        return getParty(player.getUUID());
    }

    public PlayerPartyStore getParty(UUID playerId) {
        return parties.computeIfAbsent(playerId, id -> new PlayerPartyStore(id, getPC(id)));
    }

    public PCStore getPC(ServerPlayer player) {
        return getPC(player.getUUID());
    }

    public PCStore getPC(UUID playerId) {
        return pcs.computeIfAbsent(playerId, PCStore::new);
    }

    /** Host: forget every store (a fresh world). */
    public void clear() {
        pcs.clear();
        parties.clear();
    }
}
