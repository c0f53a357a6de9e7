// Stand-in for CobblemonRaidDens: the raid bosses the client knows, by id (a run registers them).
package com.necro.raid.dens.common.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.necro.raid.dens.common.data.raid.RaidBoss;

import net.minecraft.resources.ResourceLocation;

public final class ClientRaidRegistry {
    private static final Map<ResourceLocation, RaidBoss> BOSSES = new ConcurrentHashMap<>();

    private ClientRaidRegistry() {
    }

    public static void register(ResourceLocation id, RaidBoss boss) {
        BOSSES.put(id, boss);
    }

    /** The boss with this id, or null (also for a null id). */
    public static RaidBoss getRaidBoss(ResourceLocation id) {
        return id == null ? null : BOSSES.get(id);
    }
}
