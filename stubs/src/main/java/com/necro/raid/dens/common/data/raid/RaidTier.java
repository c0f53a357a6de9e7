// Stand-in for CobblemonRaidDens: the difficulty tier of a raid (one to seven stars).
package com.necro.raid.dens.common.data.raid;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum RaidTier implements StringRepresentable {
    TIER_ONE(1), TIER_TWO(2), TIER_THREE(3), TIER_FOUR(4), TIER_FIVE(5), TIER_SIX(6), TIER_SEVEN(7);

    private final int stars;

    RaidTier(int stars) {
        this.stars = stars;
    }

    /** The tier as stars, e.g. "★★★". */
    public String getStars() {
        return "★".repeat(stars);
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
