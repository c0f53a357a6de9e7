// Stand-in for Cobblemon: Kotlin extension functions on players, as Java sees them (static methods).
package com.cobblemon.mod.common.util;

import com.cobblemon.mod.common.battles.BattleRegistry;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerExtensionsKt {
    private PlayerExtensionsKt() {
    }

    public static boolean isInBattle(ServerPlayer player) {
        return BattleRegistry.INSTANCE.isInBattle(player.getUUID());
    }
}
