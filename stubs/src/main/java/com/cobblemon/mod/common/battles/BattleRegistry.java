// Stand-in for Cobblemon: which players are in a battle. This host runs no battles; a run marks players with
// startBattle/stopBattle (the stopbattle command calls stopBattle).
package com.cobblemon.mod.common.battles;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public final class BattleRegistry {
    public static final BattleRegistry INSTANCE = new BattleRegistry();

    private final Set<UUID> inBattle = ConcurrentHashMap.newKeySet();

    private BattleRegistry() {
    }

    public void startBattle(ServerPlayer player) {
        inBattle.add(player.getUUID());
    }

    /** Ends the player's battle; false when the player was not in one. */
    public boolean stopBattle(ServerPlayer player) {
        return inBattle.remove(player.getUUID());
    }

    public boolean isInBattle(UUID playerId) {
        return inBattle.contains(playerId);
    }
}
