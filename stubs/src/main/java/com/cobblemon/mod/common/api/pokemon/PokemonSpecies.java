// Stand-in for Cobblemon: the species registry. This host knows a fixed table of species (the ones the mod and
// its jobs touch, plus a few common ones), each with its types; unknown names are not species.
package com.cobblemon.mod.common.api.pokemon;

import java.util.LinkedHashMap;
import java.util.Map;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.pokemon.Species;

import net.minecraft.resources.ResourceLocation;

public final class PokemonSpecies {
    /**
     * Only the names in TABLE resolve here. Cobblemon's registry holds every species loaded from
     * its data, so any other name gives null in this stub.
     */
    private static final Map<String, Species> BY_NAME = new LinkedHashMap<>();

    // name, primary type, secondary type ("" for none)
    private static final String[][] TABLE = {
            {"bulbasaur", "grass", "poison"}, {"venusaur", "grass", "poison"}, {"charmander", "fire", ""},
            {"charizard", "fire", "flying"}, {"squirtle", "water", ""}, {"blastoise", "water", ""},
            {"pikachu", "electric", ""}, {"vulpix", "fire", ""}, {"growlithe", "fire", ""}, {"arcanine", "fire", ""},
            {"ponyta", "fire", ""}, {"gastly", "ghost", "poison"}, {"gengar", "ghost", "poison"},
            {"magikarp", "water", ""}, {"gyarados", "water", "flying"}, {"lapras", "water", "ice"},
            {"eevee", "normal", ""}, {"snorlax", "normal", ""}, {"articuno", "ice", "flying"},
            {"zapdos", "electric", "flying"}, {"moltres", "fire", "flying"}, {"dragonite", "dragon", "flying"},
            {"mewtwo", "psychic", ""}, {"mew", "psychic", ""}, {"entei", "fire", ""}, {"raikou", "electric", ""},
            {"suicune", "water", ""}, {"lugia", "psychic", "flying"}, {"hooh", "fire", "flying"},
            {"celebi", "psychic", "grass"}, {"regirock", "rock", ""}, {"regice", "ice", ""},
            {"registeel", "steel", ""}, {"latias", "dragon", "psychic"}, {"latios", "dragon", "psychic"},
            {"kyogre", "water", ""}, {"groudon", "ground", ""}, {"rayquaza", "dragon", "flying"},
            {"jirachi", "steel", "psychic"}, {"deoxys", "psychic", ""}, {"beldum", "steel", "psychic"},
            {"gible", "dragon", "ground"}, {"uxie", "psychic", ""}, {"mesprit", "psychic", ""},
            {"azelf", "psychic", ""}, {"dialga", "steel", "dragon"}, {"palkia", "water", "dragon"},
            {"heatran", "fire", "steel"}, {"regigigas", "normal", ""}, {"giratina", "ghost", "dragon"},
            {"cresselia", "psychic", ""}, {"darkrai", "dark", ""}, {"shaymin", "grass", ""},
            {"arceus", "normal", ""}, {"trevenant", "ghost", "grass"}, {"zygarde", "dragon", "ground"},
            {"regieleki", "electric", ""}, {"regidrago", "dragon", ""}, {"glastrier", "ice", ""},
            {"spectrier", "ghost", ""}, {"calyrex", "psychic", "grass"}};

    static {
        for (String[] row : TABLE) {
            ElementalType primary = ElementalTypes.get(row[1]);
            ElementalType secondary = row[2].isEmpty() ? null : ElementalTypes.get(row[2]);
            // The display name is just the id with a capital first letter, so "hooh" shows as
            // "Hooh", unlike Cobblemon's "Ho-Oh".
            String name = Character.toUpperCase(row[0].charAt(0)) + row[0].substring(1);
            BY_NAME.put(row[0], new Species(ResourceLocation.fromNamespaceAndPath("cobblemon", row[0]), name, primary, secondary));
        }
    }

    private PokemonSpecies() {
    }

    /** The species with this name or id ("heatran", "Heatran", "cobblemon:heatran"), or null. */
    public static Species getByName(String name) {
        String key = name.toLowerCase();
        if (key.startsWith("cobblemon:")) key = key.substring("cobblemon:".length());
        return BY_NAME.get(key);
    }
}
