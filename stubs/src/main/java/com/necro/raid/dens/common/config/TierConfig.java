// Stand-in for CobblemonRaidDens: per-tier settings.
package com.necro.raid.dens.common.config;

public record TierConfig(int maxPlayers, long raidResetTicks) {
}
