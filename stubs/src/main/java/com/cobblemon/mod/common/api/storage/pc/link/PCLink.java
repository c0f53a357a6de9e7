// Stand-in for Cobblemon: permission for a player to use a PC remotely.
package com.cobblemon.mod.common.api.storage.pc.link;

import java.util.UUID;

import com.cobblemon.mod.common.api.storage.pc.PCStore;

public class PCLink {
    private final PCStore pc;
    private final UUID playerID;

    public PCLink(PCStore pc, UUID playerID) {
        this.pc = pc;
        this.playerID = playerID;
    }

    public PCStore getPc() {
        return pc;
    }

    public UUID getPlayerID() {
        return playerID;
    }
}
