// Stand-in for Cobblemon: a spawn about to happen, for one spawn detail; R is what it produces.
package com.cobblemon.mod.common.api.spawning.detail;

public abstract class SpawnAction<R> {
    private final SpawnDetail detail;

    protected SpawnAction(SpawnDetail detail) {
        this.detail = detail;
    }

    public SpawnDetail getDetail() {
        return detail;
    }
}
