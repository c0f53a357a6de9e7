/*
 * Creates two creative inventory tabs, one for blocks and one for items, registers them, and keeps
 * each registered tab in a public static field. registerItemGroups does all the work. For each tab
 * it builds a group with an icon supplier, a translatable title and an entries callback, registers
 * it in the item group registry under the lumymon namespace, and stores the returned group. The
 * icon and entries lambdas read the ModBlocks and ModItems fields only when the game invokes them,
 * not when this method runs.
 */
package com.welvadex.lumymon.item;

import com.welvadex.lumymon.block.ModBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {
    /**
     * Null until registerItemGroups assigns it the group returned by the registry call, which is
     * the same object the registry now holds under lumymon:lumymon_blocks.
     */
    public static class_1761 LUMYMON_BLOCKS_GROUP;
    /**
     * Same lifecycle as the blocks field: set only by registerItemGroups, to the group registered
     * as lumymon:lumymon_items.
     */
    public static class_1761 LUMYMON_ITEMS_GROUP;

    /**
     * Builds and registers the blocks group first and the items group second, overwriting both
     * fields. The fixed identifiers give the registry keys lumymon:lumymon_blocks and
     * lumymon:lumymon_items.
     */
    public static void registerItemGroups() {
        // The builder chain sets the tab icon from a supplier that makes a new Kanto cartography
        // table stack on each call. It takes the title from the translation key
        // itemgroup.lumymon.blocks_tab, and a key missing from the language files shows up as the
        // raw key. It then fills the contents through the entries callback and builds the group
        // before it is registered.
        LUMYMON_BLOCKS_GROUP = class_2378.method_10230(class_7923.field_44687,
                class_2960.method_60655("lumymon", "lumymon_blocks"),
                FabricItemGroup.builder().method_47320(() -> new class_1799(ModBlocks.KANTO_CARTOGRAPHY_TABLE))
                        .method_47321(class_2561.method_43471("itemgroup.lumymon.blocks_tab"))
                        .method_47317((displayContext, entries) -> {

                            // The callback adds entries in call order, and that order is the order
                            // players see in the tab. Blocks are passed directly and are listed by
                            // their item form. The six cartography tables come first.
                            entries.method_45421(ModBlocks.KANTO_CARTOGRAPHY_TABLE);
                            entries.method_45421(ModBlocks.JOHTO_CARTOGRAPHY_TABLE);
                            entries.method_45421(ModBlocks.HOENN_CARTOGRAPHY_TABLE);
                            entries.method_45421(ModBlocks.SINNOH_CARTOGRAPHY_TABLE);
                            entries.method_45421(ModBlocks.NETHER_CARTOGRAPHY_TABLE);
                            entries.method_45421(ModBlocks.END_CARTOGRAPHY_TABLE);

                            // Four mineral blocks sit between the tables and the two ModItems
                            // entries. Moving a line here changes only the tab position, not
                            // registration.
                            entries.method_45421(ModBlocks.ICE_ORE);
                            entries.method_45421(ModBlocks.ROCK_ORE);
                            entries.method_45421(ModBlocks.STEEL_ORE);
                            entries.method_45421(ModBlocks.HEATSTONE);

                            // These two come from ModItems but are placed in the blocks tab,
                            // giving it twelve entries in total. An item listed here is not also
                            // shown in the items tab unless it is added there too.
                            entries.method_45421(ModItems.APRICORN_BOX);
                            entries.method_45421(ModItems.CALYREX_CROWN);

                        }).method_47324());

        // Built the same way as the blocks group, but titled by itemgroup.lumymon.items_tab and
        // using a Synthetic Matrix stack as its icon. That item is also listed as an ordinary
        // entry further down.
        LUMYMON_ITEMS_GROUP = class_2378.method_10230(class_7923.field_44687,
                class_2960.method_60655("lumymon", "lumymon_items"),
                FabricItemGroup.builder().method_47320(() -> new class_1799(ModItems.SYNTHETIC_MATRIX))
                        .method_47321(class_2561.method_43471("itemgroup.lumymon.items_tab"))
                        .method_47317((displayContext, entries) -> {

                            // The items tab holds 134 entries in the order written. Blank lines
                            // between runs only group the source and add no separators or headings
                            // to the tab. This first run of 39 entries ends with the three
                            // feathers.
                            entries.method_45421(ModItems.ONYX_STONE);
                            entries.method_45421(ModItems.CERULEAN_STAR);
                            entries.method_45421(ModItems.LIEUTENANT_MEDAL);
                            entries.method_45421(ModItems.NATURE_FAN);
                            entries.method_45421(ModItems.NINJA_POISON);
                            entries.method_45421(ModItems.HYPNOTIC_WHIP);
                            entries.method_45421(ModItems.CINNABAR_GLASSES);
                            entries.method_45421(ModItems.BOSS_RING);
                            entries.method_45421(ModItems.RIVAL_SLING);
                            entries.method_45421(ModItems.RAPTOR_BRACER);
                            entries.method_45421(ModItems.MAGNIFYING_GLASS);
                            entries.method_45421(ModItems.SWEET_MILK);
                            entries.method_45421(ModItems.SPIRIT_SCARF);
                            entries.method_45421(ModItems.HEAVY_DUMBBELL);
                            entries.method_45421(ModItems.SECRET_MEDICINE);
                            entries.method_45421(ModItems.WINTER_STAFF);
                            entries.method_45421(ModItems.PEARL_CHOKER);
                            entries.method_45421(ModItems.MASTER_CAPE);
                            entries.method_45421(ModItems.ROCK_TOME);
                            entries.method_45421(ModItems.FIGHTING_GLOVE);
                            entries.method_45421(ModItems.ELECTRIC_CONNECTOR);
                            entries.method_45421(ModItems.FIRE_LIGHTER);
                            entries.method_45421(ModItems.NORMAL_TABLET);
                            entries.method_45421(ModItems.FLYING_FEATHER);
                            entries.method_45421(ModItems.PSYCHIC_MEDALLION);
                            entries.method_45421(ModItems.WATER_ROD);
                            entries.method_45421(ModItems.STEEL_HAT);
                            entries.method_45421(ModItems.ROCK_CASQUE);
                            entries.method_45421(ModItems.GRASS_AROMA);
                            entries.method_45421(ModItems.FIGHTING_BANDAGE);
                            entries.method_45421(ModItems.WATER_MASK);
                            entries.method_45421(ModItems.GHOST_PENDANT);
                            entries.method_45421(ModItems.STEEL_SPADE);
                            entries.method_45421(ModItems.ICE_RIBBON);
                            entries.method_45421(ModItems.ELECTRIC_FUSE);
                            entries.method_45421(ModItems.DRACONIC_FIN);
                            entries.method_45421(ModItems.GLACIER_FEATHER);
                            entries.method_45421(ModItems.THUNDER_FEATHER);
                            entries.method_45421(ModItems.EMBER_FEATHER);

                            // A run of five entries. SYNTHETIC_MATRIX opens it, so the tab's icon
                            // item also sits here in the list.
                            entries.method_45421(ModItems.SYNTHETIC_MATRIX);
                            entries.method_45421(ModItems.ROCKET_ARMOR);
                            entries.method_45421(ModItems.SHADOW_SOUL_STONE);
                            entries.method_45421(ModItems.SHADOW_HEART);
                            entries.method_45421(ModItems.CORRUPTED_SHARD);

                            // Nine entries, from the cloning catalyst through the sky core.
                            // Reordering these lines changes only where players see them.
                            entries.method_45421(ModItems.CLONING_CATALYST);
                            entries.method_45421(ModItems.ANCIENT_DNA);
                            entries.method_45421(ModItems.ORIGIN_FOSSIL);
                            entries.method_45421(ModItems.GS_BALL);
                            entries.method_45421(ModItems.RAINBOW_WING);
                            entries.method_45421(ModItems.SILVER_WING);
                            entries.method_45421(ModItems.OCEAN_CORE);
                            entries.method_45421(ModItems.EARTH_CORE);
                            entries.method_45421(ModItems.SKY_CORE);

                            // Ten entries, ending with the tape and the meteorite crystal.
                            entries.method_45421(ModItems.EMERALD_EMBLEM);
                            entries.method_45421(ModItems.AETHER_GEM);
                            entries.method_45421(ModItems.DESOLATE_GEM);
                            entries.method_45421(ModItems.PRIMORDIAL_GEM);
                            entries.method_45421(ModItems.MAGMA_CRYSTAL);
                            entries.method_45421(ModItems.CRYO_RELIC);
                            entries.method_45421(ModItems.PEBBLE_RELIC);
                            entries.method_45421(ModItems.METAL_RELIC);
                            entries.method_45421(ModItems.MELODIC_TAPE_VOL_1);
                            entries.method_45421(ModItems.METEORITE_CRYSTAL);

                            // Nine entries: the two dews, the fossilized helmet, the two carrots,
                            // and four keys and cards.
                            entries.method_45421(ModItems.RUBY_DEW);
                            entries.method_45421(ModItems.SAPPHIRE_DEW);
                            entries.method_45421(ModItems.FOSSILIZED_HELMET);
                            entries.method_45421(ModItems.ICEROOT_CARROT);
                            entries.method_45421(ModItems.SHADEROOT_CARROT);
                            entries.method_45421(ModItems.ASH_KEY);
                            entries.method_45421(ModItems.STORE_CARD);
                            entries.method_45421(ModItems.ROCKET_KEY);
                            entries.method_45421(ModItems.RADIO_CARD);

                            entries.method_45421(ModItems.DARK_BASS);
                            entries.method_45421(ModItems.GHOST_BLOOM);

                            entries.method_45421(ModItems.ICE_NECKLACE);
                            entries.method_45421(ModItems.DRAGON_CAP);

                            entries.method_45421(ModItems.BUG_NET);
                            entries.method_45421(ModItems.GROUND_SHAWL);
                            entries.method_45421(ModItems.FIRE_FLINT);
                            entries.method_45421(ModItems.PSYCHIC_VOLUME);

                            entries.method_45421(ModItems.BATTLE_SEEKER);
                            entries.method_45421(ModItems.MEDALLION_SHELL);
                            entries.method_45421(ModItems.MEDALLION_HEART);

                            // Nineteen radar items, from POKE_RADAR to DYNA_TREE_RADAR. Each one
                            // is a separate ModItems field, so a new radar needs its own line here
                            // before it shows in the tab.
                            entries.method_45421(ModItems.POKE_RADAR);
                            entries.method_45421(ModItems.ARTICUNO_RADAR);
                            entries.method_45421(ModItems.ZAPDOS_RADAR);
                            entries.method_45421(ModItems.MOLTRES_RADAR);
                            entries.method_45421(ModItems.LUGIA_RADAR);
                            entries.method_45421(ModItems.HOOH_RADAR);
                            entries.method_45421(ModItems.BURNED_RADAR);
                            entries.method_45421(ModItems.REGIROCK_RADAR);
                            entries.method_45421(ModItems.REGICE_RADAR);
                            entries.method_45421(ModItems.REGISTEEL_RADAR);
                            entries.method_45421(ModItems.LATI_RADAR);
                            entries.method_45421(ModItems.KYOGRE_RADAR);
                            entries.method_45421(ModItems.GROUDON_RADAR);
                            entries.method_45421(ModItems.RAYQUAZA_RADAR);
                            entries.method_45421(ModItems.NECROZMA_DUSK_RADAR);
                            entries.method_45421(ModItems.NECROZMA_DAWN_RADAR);
                            entries.method_45421(ModItems.CALYREX_ICE_RADAR);
                            entries.method_45421(ModItems.CALYREX_SHADOW_RADAR);
                            entries.method_45421(ModItems.DYNA_TREE_RADAR);

                            // The final 32 entries are in alphabetical order by field name.
                            // Appending after ZYGARDITE leaves every earlier position unchanged,
                            // while inserting alphabetically shifts the entries below.
                            entries.method_45421(ModItems.BARBARACITE);
                            entries.method_45421(ModItems.BAXCALIBRITE);
                            entries.method_45421(ModItems.CHANDELURITE);
                            entries.method_45421(ModItems.CHESNAUGHTITE);
                            entries.method_45421(ModItems.CHIMECHONITE);
                            entries.method_45421(ModItems.CLEFABLITE);
                            entries.method_45421(ModItems.DELPHOXITE);
                            entries.method_45421(ModItems.DRAGALGITE);
                            entries.method_45421(ModItems.DRAGONINITE);
                            entries.method_45421(ModItems.DRAMPANITE);
                            entries.method_45421(ModItems.EELEKTROSSITE);
                            entries.method_45421(ModItems.EMBOARITE);
                            entries.method_45421(ModItems.EXCADRITE);
                            entries.method_45421(ModItems.FALINKSITE);
                            entries.method_45421(ModItems.FERALIGITE);
                            entries.method_45421(ModItems.FLOETTITE);
                            entries.method_45421(ModItems.FROSLASSITE);
                            entries.method_45421(ModItems.GRENINJITE);
                            entries.method_45421(ModItems.HAWLUCHANITE);
                            entries.method_45421(ModItems.LUCARIONITE_Z);
                            entries.method_45421(ModItems.MALAMARITE);
                            entries.method_45421(ModItems.MEGANIUMITE);
                            entries.method_45421(ModItems.PYROARITE);
                            entries.method_45421(ModItems.RAICHUNITE_X);
                            entries.method_45421(ModItems.RAICHUNITE_Y);
                            entries.method_45421(ModItems.SCOLIPITE);
                            entries.method_45421(ModItems.SCRAFTINITE);
                            entries.method_45421(ModItems.SKARMORITE);
                            entries.method_45421(ModItems.STARMINITE);
                            entries.method_45421(ModItems.VICTREEBELITE);
                            entries.method_45421(ModItems.ZERAORITE);
                            entries.method_45421(ModItems.ZYGARDITE);

                        }).method_47324());

    }
}
