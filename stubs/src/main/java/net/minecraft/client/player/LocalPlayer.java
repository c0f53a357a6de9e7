// Stand-in for Minecraft 1.21.1 (Mojang names): the player this client controls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    protected final Minecraft minecraft;

    /** Stand-in constructor: the client's player named {@code name} (same offline UUID as the server's player of that name), at the level's spawn. */
    public LocalPlayer(Minecraft minecraft, ClientLevel level, String name) {
        super(level, level.getSharedSpawnPos(), 0.0F, name);
        this.minecraft = minecraft;
    }
}
