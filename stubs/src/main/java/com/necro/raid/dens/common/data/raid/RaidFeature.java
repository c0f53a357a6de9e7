// Stand-in for CobblemonRaidDens: the battle feature a raid boss uses.
package com.necro.raid.dens.common.data.raid;

import java.util.Locale;

public enum RaidFeature {
    DEFAULT, TERA, DYNAMAX, MEGA;

    public String getTranslatable() {
        return "feature.cobblemonraiddens." + name().toLowerCase(Locale.ROOT);
    }
}
