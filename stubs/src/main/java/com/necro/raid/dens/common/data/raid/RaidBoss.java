// Stand-in for CobblemonRaidDens: a raid boss — its reward Pokémon, tier, type and feature; the display species and
// aspects are built from the reward by createDisplayAspects().
package com.necro.raid.dens.common.data.raid;

import java.util.HashSet;
import java.util.Set;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;

public class RaidBoss {
    private final PokemonProperties reward;
    private final RaidFeature feature;
    private Species displaySpecies;
    private Set<String> displayAspects = new HashSet<>();

    public RaidBoss(PokemonProperties reward, RaidTier tier, RaidType type, RaidFeature feature) {
        this.reward = reward;
        this.feature = feature;
    }

    public PokemonProperties getReward() {
        return reward;
    }

    public RaidFeature getFeature() {
        return feature;
    }

    public void createDisplayAspects() {
        if (reward == null || reward.getSpecies() == null) return;
        displaySpecies = PokemonSpecies.getByName(reward.getSpecies());
        displayAspects = new HashSet<>(reward.getAspects());
        if (Boolean.TRUE.equals(reward.getShiny())) displayAspects.add("shiny");
    }

    /** Null until createDisplayAspects() has run (or when the reward's species is unknown). */
    public Species getDisplaySpecies() {
        return displaySpecies;
    }

    /** The live set (callers may add to it). */
    public Set<String> getDisplayAspects() {
        return displayAspects;
    }
}
