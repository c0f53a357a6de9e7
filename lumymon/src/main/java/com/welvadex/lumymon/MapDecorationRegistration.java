/*
 * Registers custom map decoration types in the built-in map decoration registry under the lumymon
 * namespace. Each static field calls registerNewType during class initialization, so every type is
 * created and registered, in declaration order, the first time the class is touched.
 * registerDecorations has an empty body; a call to it only loads the class and so triggers that
 * registration. The fields hold the registered instances, so other code can use them directly as
 * map markers.
 */
package com.welvadex.lumymon;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;

public class MapDecorationRegistration {

    /**
     * Markers named after Pokémon, in alphabetical order. A combined name such as dialga_palkia is
     * one type with one id, not two.
     */
    public static final MapDecorationType ARTICUNO = registerNewType("articuno");
    public static final MapDecorationType AZELF = registerNewType("azelf");
    public static final MapDecorationType CALYREX_GLASTRIER = registerNewType("calyrex_glastrier");
    public static final MapDecorationType CALYREX_SPECTRIER = registerNewType("calyrex_spectrier");
    public static final MapDecorationType CELEBI = registerNewType("celebi");
    public static final MapDecorationType CHIENPAO = registerNewType("chienpao");
    public static final MapDecorationType CHIYU = registerNewType("chiyu");
    public static final MapDecorationType CRESSELIA = registerNewType("cresselia");
    public static final MapDecorationType DEOXYS = registerNewType("deoxys");
    public static final MapDecorationType DIALGA_PALKIA = registerNewType("dialga_palkia");
    public static final MapDecorationType DYNA_TREE = registerNewType("dyna_tree");
    public static final MapDecorationType ETERNATUS = registerNewType("eternatus");
    public static final MapDecorationType GIRATINA = registerNewType("giratina");
    public static final MapDecorationType GROUDON = registerNewType("groudon");
    public static final MapDecorationType HEATRAN = registerNewType("heatran");
    public static final MapDecorationType JIRACHI = registerNewType("jirachi");
    public static final MapDecorationType KYOGRE = registerNewType("kyogre");
    public static final MapDecorationType LATIAS_LATIOS = registerNewType("latias_latios");
    public static final MapDecorationType LUGIA = registerNewType("lugia");
    public static final MapDecorationType MESPRIT = registerNewType("mesprit");
    public static final MapDecorationType MEW = registerNewType("mew");
    public static final MapDecorationType MOLTRES = registerNewType("moltres");
    public static final MapDecorationType NECROZMA_DAWN_WINGS = registerNewType("necrozma_dawn_wings");
    public static final MapDecorationType NECROZMA_DUSK_MANE = registerNewType("necrozma_dusk_mane");
    public static final MapDecorationType RAYQUAZA = registerNewType("rayquaza");
    public static final MapDecorationType REGICE = registerNewType("regice");
    public static final MapDecorationType REGIELEKI_REGIDRAGO = registerNewType("regieleki_regidrago");
    public static final MapDecorationType REGIGIGAS = registerNewType("regigigas");
    public static final MapDecorationType REGIROCK = registerNewType("regirock");
    public static final MapDecorationType REGISTEEL = registerNewType("registeel");
    public static final MapDecorationType TINGLU = registerNewType("tinglu");
    public static final MapDecorationType UXIE = registerNewType("uxie");
    public static final MapDecorationType WOCHIEN = registerNewType("wochien");
    public static final MapDecorationType ZAPDOS = registerNewType("zapdos");
    /**
     * Markers for buildings and places, also in alphabetical order.
     */
    public static final MapDecorationType ASH_HOUSE = registerNewType("ash_house");
    public static final MapDecorationType BELL_TOWER = registerNewType("bell_tower");
    public static final MapDecorationType BURNED_TOWER = registerNewType("burned_tower");
    public static final MapDecorationType CRESCENT_ISLE = registerNewType("crescent_isle");
    public static final MapDecorationType DEPARTMENT_STORE = registerNewType("department_store");
    public static final MapDecorationType ETERNA_BUILDING = registerNewType("eterna_building");
    public static final MapDecorationType ROCKET_RADIO_TOWER = registerNewType("rocket_radio_tower");
    public static final MapDecorationType TEAM_GALACTIC_HQ = registerNewType("team_galactic_hq");
    public static final MapDecorationType TEAM_ROCKET_TOWER = registerNewType("team_rocket_tower");
    public static final MapDecorationType TURNBACK_CAVE = registerNewType("turnback_cave");
    public static final MapDecorationType WIND_PLANT = registerNewType("wind_plant");
    /**
     * One marker per gym type, eighteen in all, from bug_gym to water_gym.
     */
    public static final MapDecorationType BUG_GYM = registerNewType("bug_gym");
    public static final MapDecorationType DARK_GYM = registerNewType("dark_gym");
    public static final MapDecorationType DRAGON_GYM = registerNewType("dragon_gym");
    public static final MapDecorationType ELECTRIC_GYM = registerNewType("electric_gym");
    public static final MapDecorationType FAIRY_GYM = registerNewType("fairy_gym");
    public static final MapDecorationType FIGHTING_GYM = registerNewType("fighting_gym");
    public static final MapDecorationType FIRE_GYM = registerNewType("fire_gym");
    public static final MapDecorationType FLYING_GYM = registerNewType("flying_gym");
    public static final MapDecorationType GHOST_GYM = registerNewType("ghost_gym");
    public static final MapDecorationType GRASS_GYM = registerNewType("grass_gym");
    public static final MapDecorationType GROUND_GYM = registerNewType("ground_gym");
    public static final MapDecorationType ICE_GYM = registerNewType("ice_gym");
    public static final MapDecorationType NORMAL_GYM = registerNewType("normal_gym");
    public static final MapDecorationType POISON_GYM = registerNewType("poison_gym");
    public static final MapDecorationType PSYCHIC_GYM = registerNewType("psychic_gym");
    public static final MapDecorationType ROCK_GYM = registerNewType("rock_gym");
    public static final MapDecorationType STEEL_GYM = registerNewType("steel_gym");
    public static final MapDecorationType WATER_GYM = registerNewType("water_gym");
    /**
     * Every name in this class must stay distinct, because registering the same id twice in the
     * registry fails.
     */
    public static final MapDecorationType LEAGUE = registerNewType("league");

    /**
     * Builds the id lumymon:<name> and registers a new type under it. It returns the registered
     * instance, so each field holds the same object the registry does.
     */
    private static MapDecorationType registerNewType(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("lumymon", name);
        // In order, the arguments set the asset id (here the same as the registry id), display in
        // item frames on, no map colour, not an exploration-map element, and no count tracking.
        MapDecorationType newType = new MapDecorationType(id, true, MapDecorationType.NO_MAP_COLOR, false, false);
        // Registration happens during static initialization, so it must run while the built-in
        // registry still accepts new entries.
        return Registry.register(BuiltInRegistries.MAP_DECORATION_TYPE, id, newType);
    }

    /**
     * The empty body only forces class initialization, and that initialization is when the static
     * fields above run registerNewType.
     */
    public static void registerDecorations() {}
}
