// Stand-in for fabric-permissions-api: permission checks. No permissions provider is installed in this host,
// so every check answers the default it is given, as the real API does without a provider.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.world.entity.Entity;

public final class Permissions {
    private Permissions() {
    }

    public static boolean check(Entity entity, String permission, boolean defaultValue) {
        if (permission == null || permission.isEmpty()) throw new IllegalArgumentException("permission must not be empty");
        return defaultValue;
    }
}
