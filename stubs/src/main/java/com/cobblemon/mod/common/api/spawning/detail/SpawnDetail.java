// Stand-in for Cobblemon: the description of one possible spawn.
package com.cobblemon.mod.common.api.spawning.detail;

public abstract class SpawnDetail {
    protected SpawnDetail(String id) {
    }
}
