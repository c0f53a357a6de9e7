/*
 * Wraps the Fabric permissions API check, returning defaultValue when no permission provider
 * decides; USE_ALTAR names the altar-use node.
 */
package com.welvadex.lumymon.util;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.minecraft.server.level.ServerPlayer;

public class ModPermissions {

    public static final String USE_ALTAR = "lumymon.altar.use";

    public static boolean hasPermission(ServerPlayer player, String permissionNode, boolean defaultValue) {
        return Permissions.check(player, permissionNode, defaultValue);

    }
}
