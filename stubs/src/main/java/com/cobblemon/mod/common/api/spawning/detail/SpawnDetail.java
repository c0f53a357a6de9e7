// Stand-in for Cobblemon: the description of one possible spawn.
package com.cobblemon.mod.common.api.spawning.detail;

public abstract class SpawnDetail {
    private final String id;

    protected SpawnDetail(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
