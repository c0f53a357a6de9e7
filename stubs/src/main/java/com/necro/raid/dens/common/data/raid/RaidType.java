// Stand-in for CobblemonRaidDens: the type of a raid (one per Pokémon type, plus Stellar).
package com.necro.raid.dens.common.data.raid;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum RaidType implements StringRepresentable {
    NORMAL, FIRE, WATER, ELECTRIC, GRASS, ICE, FIGHTING, POISON, GROUND, FLYING, PSYCHIC, BUG, ROCK, GHOST, DRAGON,
    DARK, STEEL, FAIRY, STELLAR;

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
