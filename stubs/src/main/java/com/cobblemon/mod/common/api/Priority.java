// Stand-in for Cobblemon: the order event subscribers are called in (HIGHEST first).
package com.cobblemon.mod.common.api;

public enum Priority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
