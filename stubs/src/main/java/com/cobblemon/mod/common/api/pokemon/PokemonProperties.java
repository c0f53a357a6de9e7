// Stand-in for Cobblemon: a Pokémon described by a property string, e.g.
// "heatran level=75 shiny hp_iv=31 nature=timid aspect=legendary held_item=cobblemon:leftovers moves=a,b".
// Understood: the species (first bare word or species=), shiny / shiny=yes|no, level= (lvl=, l=), <stat>_iv=,
// <stat>_ev= (stats hp, attack, defence, special_attack, special_defence, speed), min_perfect_ivs=, nature=,
// gender= (or a bare male/female/genderless), aspect= / aspects=a,b, held_item=, moves=a,b,c. Any other key=value
// (mega_evolution, meteorite_forme, gracidea_forme, heart_core, ...) is kept as a species feature; bad numbers
// are ignored, as Cobblemon does.
package com.cobblemon.mod.common.api.pokemon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class PokemonProperties {
    public static final Companion Companion = new Companion();

    private String originalString = "";
    private String species;
    private Integer level;
    private Boolean shiny;
    private String gender;
    private String nature;
    private Integer minPerfectIVs;
    private final Map<String, Integer> ivs = new LinkedHashMap<>();
    private final Map<String, Integer> evs = new LinkedHashMap<>();
    private final Set<String> aspects = new LinkedHashSet<>();
    private String heldItem;
    private List<String> moves;
    private final Map<String, String> features = new LinkedHashMap<>();

    public static PokemonProperties parse(String string) {
        return Companion.parse(string);
    }

    /** The species as written (may carry a namespace), or null. */
    public String getSpecies() { return species; }

    public Boolean getShiny() { return shiny; }

    public String getGender() { return gender; }

    public Map<String, Integer> getIvs() { return Collections.unmodifiableMap(ivs); }

    public Set<String> getAspects() { return Collections.unmodifiableSet(aspects); }

    public List<String> getMoves() { return moves; }

    public Map<String, String> getFeatures() { return Collections.unmodifiableMap(features); }

    /** A new Pokémon with these properties. Throws IllegalArgumentException when the species is missing or unknown. */
    public Pokemon create() {
        if (species == null) throw new IllegalArgumentException("No species in properties '" + originalString + "'");
        Species s = PokemonSpecies.getByName(species);
        if (s == null) throw new IllegalArgumentException("Unknown species '" + species + "'");
        Pokemon pokemon = new Pokemon();
        pokemon.setSpecies(s);
        apply(pokemon);
        return pokemon;
    }

    public PokemonEntity createEntity(Level world) {
        return new PokemonEntity(world, create());
    }

    /** Writes every set property onto the Pokémon (the species only when it is a known one). */
    public void apply(Pokemon pokemon) {
        if (species != null) {
            Species s = PokemonSpecies.getByName(species);
            if (s != null) pokemon.setSpecies(s);
        }
        if (level != null) pokemon.setLevel(level);
        if (gender != null) pokemon.setGender(gender);
        if (nature != null) pokemon.setNature(nature);
        if (minPerfectIVs != null) {
            List<String> stats = new ArrayList<>(Pokemon.STATS);
            Collections.shuffle(stats, ThreadLocalRandom.current());
            int perfect = (int) stats.stream().filter(st -> pokemon.getIvs().get(st) == 31).count();
            for (String st : stats) {
                if (perfect >= minPerfectIVs) break;
                if (pokemon.getIvs().get(st) != 31) {
                    pokemon.setIV(st, 31);
                    perfect++;
                }
            }
        }
        ivs.forEach(pokemon::setIV);
        evs.forEach(pokemon::setEV);
        if (!aspects.isEmpty()) {
            Set<String> forced = new LinkedHashSet<>(pokemon.getForcedAspects());
            forced.addAll(aspects);
            pokemon.setForcedAspects(forced);
        }
        if (heldItem != null) pokemon.setHeldItemId(ResourceLocation.parse(heldItem));
        if (moves != null) {
            pokemon.getMoveSet().clear();
            // Every move is created with 10 current PP whatever the move, while in Cobblemon a new
            // move starts with its template's PP.
            for (int i = 0; i < moves.size() && i < 4; i++) pokemon.getMoveSet().setMove(i, new Move(moves.get(i), 10));
        }
        pokemon.getFeatures().putAll(features);
        if (shiny != null) pokemon.setShiny(shiny);
        pokemon.updateAspects();
    }

    @Override
    public String toString() {
        return originalString;
    }

    public static final class Companion {
        private Companion() {
        }

        public PokemonProperties parse(String string) {
            PokemonProperties p = new PokemonProperties();
            p.originalString = string;
            for (String token : string.trim().split("\\s+")) {
                if (token.isEmpty()) continue;
                int eq = token.indexOf('=');
                if (eq < 0) {
                    p.bare(token);
                } else {
                    p.pair(token.substring(0, eq).toLowerCase(), token.substring(eq + 1));
                }
            }
            return p;
        }
    }

    private void bare(String token) {
        String t = token.toLowerCase();
        switch (t) {
            case "shiny" -> shiny = true;
            case "male", "female", "genderless" -> gender = t;
            default -> {
                if (species == null) species = t;
                else features.put(t, "true");
            }
        }
    }

    private void pair(String key, String value) {
        String v = value.toLowerCase();
        switch (key) {
            case "species" -> species = v;
            case "level", "lvl", "l" -> level = intOrNull(v, 1, 100);
            case "shiny", "s" -> {
                if (v.equals("yes") || v.equals("true") || v.equals("y")) shiny = true;
                else if (v.equals("no") || v.equals("false") || v.equals("n")) shiny = false;
            }
            case "gender" -> gender = v;
            case "nature" -> nature = v.contains(":") ? v.substring(v.indexOf(':') + 1) : v;
            case "min_perfect_ivs" -> minPerfectIVs = intOrNull(v, 0, 6);
            case "aspect", "aspects" -> {
                for (String a : v.split(",")) if (!a.isEmpty()) aspects.add(a);
            }
            case "held_item", "helditem" -> heldItem = v;
            case "moves" -> {
                moves = new ArrayList<>();
                for (String m : v.split(",")) if (!m.isEmpty()) moves.add(m);
            }
            default -> {
                if (key.endsWith("_iv") && Pokemon.STATS.contains(key.substring(0, key.length() - 3))) {
                    Integer n = intOrNull(v, 0, 31);
                    if (n != null) ivs.put(key.substring(0, key.length() - 3), n);
                } else if (key.endsWith("_ev") && Pokemon.STATS.contains(key.substring(0, key.length() - 3))) {
                    Integer n = intOrNull(v, 0, 252);
                    if (n != null) evs.put(key.substring(0, key.length() - 3), n);
                } else {
                    features.put(key, v);
                }
            }
        }
    }

    private static Integer intOrNull(String v, int min, int max) {
        try {
            int n = Integer.parseInt(v);
            return n < min || n > max ? null : n;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
