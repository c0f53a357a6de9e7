/*
 * Registers three creative-mode tabs for the mod and keeps each registered tab in a public static
 * field: one for blocks, one for items, and one for altar, shrine and statue blocks. Each tab is
 * built with an icon supplier, a translatable title and a display callback that feeds ModBlocks
 * and ModItems entries to the tab in a fixed order. The supplier and callback are lambdas, so the
 * block and item fields they read are only looked up when the game builds or draws a tab, not when
 * registerItemGroups runs. registerItemGroups is the single entry point and fills all three fields
 * in one pass.
 */
package com.welvadex.lumymon.item;

import com.welvadex.lumymon.block.ModBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * Has no instance state; every member is static, and the fields are set only by
 * registerItemGroups.
 */
public class ModItemGroups {
    /**
     * Null until registerItemGroups runs. After that it holds the tab returned by
     * Registry.register, which is the same object that was built and passed in.
     */
    public static CreativeModeTab LUMYMON_BLOCKS_GROUP;
    /**
     * Same lifecycle as the blocks tab field: null before registration, the registered tab after
     * it.
     */
    public static CreativeModeTab LUMYMON_ITEMS_GROUP;
    /**
     * Third tab, again null until registration; its callback adds only ModBlocks entries.
     */
    public static CreativeModeTab LUMYMON_ALTARS_GROUP;
    
    /**
     * Registers the tabs in the order blocks, items, altars, under the keys
     * lumymon:lumymon_blocks, lumymon:lumymon_items and lumymon:lumymon_altars in the built-in
     * creative tab registry. Each call registers those same three keys again, so this belongs in
     * one-time mod initialization. Every ModBlocks and ModItems field named in the lambdas must
     * hold its registered block or item by the time a tab is opened, because the lambdas read
     * those fields only then.
     */
    public static void registerItemGroups() {
        // The icon supplier builds a fresh one-item stack each time it is called, so the icon
        // reflects whatever the Kanto table field holds when the tab is drawn. The title is a
        // translation key; if the language file lacks it, the client shows the raw key string
        // instead.
        LUMYMON_BLOCKS_GROUP = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, 
                ResourceLocation.fromNamespaceAndPath("lumymon", "lumymon_blocks"),
                FabricItemGroup.builder()
                        .icon(() -> new ItemStack(ModBlocks.KANTO_CARTOGRAPHY_TABLE))
                        .title(Component.translatable("itemgroup.lumymon.blocks_tab"))
                        .displayItems((displayContext, entries) -> {
                            // Kanto Cartography Table (first item)
                            entries.accept(ModBlocks.KANTO_CARTOGRAPHY_TABLE);
                            
                            // Regional Cartography Tables
                            entries.accept(ModBlocks.JOHTO_CARTOGRAPHY_TABLE);
                            // Entries appear in the tab in exactly the order they are accepted, so
                            // the regional tables follow the Kanto table directly and come before
                            // the dimension tables.
                            entries.accept(ModBlocks.HOENN_CARTOGRAPHY_TABLE);
                            entries.accept(ModBlocks.SINNOH_CARTOGRAPHY_TABLE);
                            
                            // Dimension-specific Cartography Tables
                            entries.accept(ModBlocks.NETHER_CARTOGRAPHY_TABLE);
                            // Blocks are passed straight to accept because it takes anything that
                            // can supply an item; the tab lists the item form of each block.
                            entries.accept(ModBlocks.END_CARTOGRAPHY_TABLE);
                            entries.accept(ModBlocks.DISTORTION_CARTOGRAPHY_TABLE);
                            
                            // Ore blocks
                            entries.accept(ModBlocks.ICE_ORE);
                            // Each entry in a tab must be a distinct item: the vanilla display
                            // builder throws an IllegalStateException when the same item is
                            // accepted twice in one tab. An ore added here that is already listed
                            // would therefore fail when the tab is built.
                            entries.accept(ModBlocks.ROCK_ORE);
                            entries.accept(ModBlocks.STEEL_ORE);
                            entries.accept(ModBlocks.ELECTRON_ORE);
                            entries.accept(ModBlocks.DRAGON_ORE);
                            entries.accept(ModBlocks.GEOSTONE);

                            // Other blocks and items
                            entries.accept(ModBlocks.STARK_FORGE);
                            // Items can sit in the blocks tab. An entry's tab depends only on
                            // which callback accepts it, not on whether it is a block or an item.
                            entries.accept(ModItems.APRICORN_BOX);
                            entries.accept(ModItems.CALYREX_CROWN);
                        })
                        .build()
        );
        
        // Items Group
        LUMYMON_ITEMS_GROUP = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, 
                ResourceLocation.fromNamespaceAndPath("lumymon", "lumymon_items"),
                FabricItemGroup.builder()
                        .icon(() -> new ItemStack(ModItems.POKE_RADAR))
                        .title(Component.translatable("itemgroup.lumymon.items_tab"))
                        .displayItems((displayContext, entries) -> {
                            // The items tab uses the radar as its icon and also lists it further
                            // down. The icon is not an entry, so the radar still appears only once
                            // in the list. These three entries come before any labelled group, so
                            // they lead the tab.
                            entries.accept(ModItems.ONYX_STONE);
                            entries.accept(ModItems.CERULEAN_STAR);
                           entries.accept(ModItems.LIEUTENANT_MEDAL); 
                            // Johto Items
                            entries.accept(ModItems.NATURE_FAN);
                            entries.accept(ModItems.NINJA_POISON);
                            entries.accept(ModItems.HYPNOTIC_WHIP);
                            entries.accept(ModItems.CINNABAR_GLASSES);
                            entries.accept(ModItems.BOSS_RING);
                            entries.accept(ModItems.RIVAL_SLING);
                            entries.accept(ModItems.RAPTOR_BRACER);
                            entries.accept(ModItems.MAGNIFYING_GLASS); 
                            entries.accept(ModItems.SWEET_MILK);
                            entries.accept(ModItems.SPIRIT_SCARF);
                            entries.accept(ModItems.HEAVY_DUMBBELL);
                            entries.accept(ModItems.SECRET_MEDICINE);
                            entries.accept(ModItems.WINTER_STAFF);
                            entries.accept(ModItems.PEARL_CHOKER);
                            entries.accept(ModItems.MASTER_CAPE);

                            // A blank line in the source has no effect on the tab. These entries
                            // follow the previous ones with no visual break, so this grouping
                            // exists only in the code.
                            entries.accept(ModItems.ROCK_TOME);
                            entries.accept(ModItems.FIGHTING_GLOVE);
                            entries.accept(ModItems.ELECTRIC_CONNECTOR);
                            entries.accept(ModItems.FIRE_LIGHTER);
                            entries.accept(ModItems.NORMAL_TABLET);
                            entries.accept(ModItems.FLYING_FEATHER);
                            entries.accept(ModItems.PSYCHIC_MEDALLION);
                            entries.accept(ModItems.WATER_ROD);
                            entries.accept(ModItems.STEEL_HAT);
                            entries.accept(ModItems.ROCK_CASQUE);
                            entries.accept(ModItems.GRASS_AROMA);
                            entries.accept(ModItems.FIGHTING_BANDAGE);
                            entries.accept(ModItems.WATER_MASK);
                            entries.accept(ModItems.GHOST_PENDANT);
                            entries.accept(ModItems.STEEL_SPADE);
                            entries.accept(ModItems.ICE_RIBBON);
                            entries.accept(ModItems.ELECTRIC_FUSE);
                            entries.accept(ModItems.DRACONIC_FIN);
                            entries.accept(ModItems.GLACIER_FEATHER);
                            entries.accept(ModItems.THUNDER_FEATHER);
                            entries.accept(ModItems.EMBER_FEATHER);
                            // Rocket items
                            entries.accept(ModItems.SYNTHETIC_MATRIX);
                            // The group comments are not shown in the game. The tab has no
                            // headings, only entries in accept order.
                            entries.accept(ModItems.ROCKET_ARMOR);
                            entries.accept(ModItems.SHADOW_SOUL_STONE);
                            entries.accept(ModItems.SHADOW_HEART);
                            entries.accept(ModItems.CORRUPTED_SHARD);
                            // Cloning items
                            entries.accept(ModItems.CLONING_CATALYST);
                            // Nothing sorts the entries afterwards. To add an item to a group,
                            // insert its accept call at the position where it should appear.
                            entries.accept(ModItems.ANCIENT_DNA);
                            entries.accept(ModItems.ORIGIN_FOSSIL);
                            entries.accept(ModItems.GS_BALL);
                            // Tower items
                            entries.accept(ModItems.RAINBOW_WING);
                            entries.accept(ModItems.SILVER_WING);
                            // Trial items
                            entries.accept(ModItems.OCEAN_CORE);
                            entries.accept(ModItems.EARTH_CORE);
                            entries.accept(ModItems.SKY_CORE);
                            entries.accept(ModItems.EMERALD_EMBLEM);
                            entries.accept(ModItems.AETHER_GEM);
                            entries.accept(ModItems.DESOLATE_GEM);
                            entries.accept(ModItems.PRIMORDIAL_GEM);
                            // Conversion items
                            entries.accept(ModItems.MOLTEN_CRUST);
                            entries.accept(ModItems.CRYO_RELIC);
                            entries.accept(ModItems.PEBBLE_RELIC);
                            entries.accept(ModItems.METAL_RELIC);
                            entries.accept(ModItems.MELODIC_TAPE_VOL_1);
                            entries.accept(ModItems.METEORITE_CRYSTAL);
                            entries.accept(ModItems.RUBY_DEW);
                            entries.accept(ModItems.SAPPHIRE_DEW);
                            entries.accept(ModItems.FOSSILIZED_HELMET);
                           entries.accept(ModItems.ICEROOT_CARROT);
                           entries.accept(ModItems.SHADEROOT_CARROT);
                            // Entries continue in the same flat list after the conversion relics.
                            // Position in the tab is the only grouping the player sees.
                            entries.accept(ModItems.ASH_KEY);
                            entries.accept(ModItems.STORE_CARD);
                            entries.accept(ModItems.ROCKET_KEY);
                            entries.accept(ModItems.RADIO_CARD);
                            entries.accept(ModItems.DARK_BASS);
                            entries.accept(ModItems.GHOST_BLOOM);
                            entries.accept(ModItems.ICE_NECKLACE);
                            entries.accept(ModItems.DRAGON_CAP);
                            entries.accept(ModItems.BUG_NET);

                            entries.accept(ModItems.GROUND_SHAWL);
                            entries.accept(ModItems.FIRE_FLINT);
                            entries.accept(ModItems.PSYCHIC_VOLUME);
                            entries.accept(ModItems.BATTLE_SEEKER);
                            entries.accept(ModItems.MEDALLION_SHELL);
                            entries.accept(ModItems.MEDALLION_HEART);
                            // Kalos items
                            entries.accept(ModItems.POKE_RADAR);
                            // Legendary Radars
                            entries.accept(ModItems.ARTICUNO_RADAR);
                            // The radars are listed in a fixed sequence, and the member card is
                            // shown exactly where it is accepted among them.
                            entries.accept(ModItems.ZAPDOS_RADAR);
                            entries.accept(ModItems.MOLTRES_RADAR);
                            entries.accept(ModItems.LUGIA_RADAR);
                            entries.accept(ModItems.HOOH_RADAR);
                            entries.accept(ModItems.BURNED_RADAR);
                            entries.accept(ModItems.REGIROCK_RADAR);
                            entries.accept(ModItems.REGICE_RADAR);
                            entries.accept(ModItems.REGISTEEL_RADAR);
                            entries.accept(ModItems.LATI_RADAR);
                            entries.accept(ModItems.KYOGRE_RADAR);
                            entries.accept(ModItems.GROUDON_RADAR);
                            entries.accept(ModItems.RAYQUAZA_RADAR);
                            entries.accept(ModItems.SPACE_TIME_RADAR);
                            entries.accept(ModItems.HEATRAN_RADAR);
                            entries.accept(ModItems.REGIGIGAS_RADAR);
                            entries.accept(ModItems.GIRATINA_RADAR);
                            entries.accept(ModItems.MEMBER_CARD);
                            entries.accept(ModItems.NECROZMA_DUSK_RADAR);
                            entries.accept(ModItems.NECROZMA_DAWN_RADAR);
                            entries.accept(ModItems.ETERNATUS_RADAR);
                            entries.accept(ModItems.SPLIT_DECISION_RADAR);
                            entries.accept(ModItems.CALYREX_ICE_RADAR);
                            entries.accept(ModItems.CALYREX_SHADOW_RADAR);
                            entries.accept(ModItems.DYNA_TREE_RADAR);
                            entries.accept(ModItems.WOCHIEN_RADAR);
                            entries.accept(ModItems.CHIENPAO_RADAR);
                            entries.accept(ModItems.TINGLU_RADAR);
                            entries.accept(ModItems.CHIYU_RADAR);
                            entries.accept(ModItems.UXIE_CLAW);
                            entries.accept(ModItems.MESPRIT_PLUME);
                            entries.accept(ModItems.AZELF_FANG);
                            entries.accept(ModItems.KNOWLEDGE_JEWEL);
                            entries.accept(ModItems.EMOTION_JEWEL);
                            entries.accept(ModItems.WILLPOWER_JEWEL);

                            // The proofs follow the jewels with no gap in the tab, just as entries
                            // after every other blank line do.
                            entries.accept(ModItems.VALOR_PROOF);
                            entries.accept(ModItems.VERITY_PROOF);
                            entries.accept(ModItems.ACUITY_PROOF);

                            entries.accept(ModItems.HEAT_FRAGMENT);
                            entries.accept(ModItems.HEAT_SPLINTER);
                            entries.accept(ModItems.MAGMATIC_CLUSTER);
                            entries.accept(ModItems.MAGMA_STONE);
                            entries.accept(ModItems.RED_CHAIN);
                            entries.accept(ModItems.DREAM_CATCHER);
                            entries.accept(ModItems.NIGHTMARE_WEAVER);
                            entries.accept(ModItems.DREAM_STRING);
                            entries.accept(ModItems.NIGHTMARE_STRING);
                            entries.accept(ModItems.MOONLIGHT_AMULET);
                            entries.accept(ModItems.LUNAR_WING);
                            entries.accept(ModItems.MARINER_LOGBOOK);
                            entries.accept(ModItems.TEMPORAL_FLUTE);
                            entries.accept(ModItems.SPATIAL_FLUTE);
                            entries.accept(ModItems.AZURE_FLUTE);
                            entries.accept(ModItems.SPARK_RELIC);
                            entries.accept(ModItems.DRACO_RELIC);
                            entries.accept(ModItems.TITAN_RELIC);
                            entries.accept(ModItems.TURBINE_KEY);
                            entries.accept(ModItems.SECRET_KEY);
                            entries.accept(ModItems.GALACTIC_KEYCARD);
                            entries.accept(ModItems.TORN_JOURNAL);
                            entries.accept(ModItems.TORN_PAGE);
                            entries.accept(ModItems.OLD_JOURNAL);
                            entries.accept(ModItems.PROF_OAK_LETTER);
                            // This is the last entry of the items tab, so any accept call added
                            // after it shows up at the end of the tab.
                            entries.accept(ModItems.FADED_LETTER);
                        })
                        .build()
        );

        // The altar tab is registered last, with the Articuno altar as its icon. Like the other
        // two, its callback reads ModBlocks fields only when the tab is populated, so those blocks
        // must be registered by then.
        LUMYMON_ALTARS_GROUP = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
                ResourceLocation.fromNamespaceAndPath("lumymon", "lumymon_altars"),
                FabricItemGroup.builder()
                        .icon(() -> new ItemStack(ModBlocks.ARTICUNO_ALTAR))
                        .title(Component.translatable("itemgroup.lumymon.altars_tab"))
                        .displayItems((displayContext, entries) -> {
                            // The summoning anchor and trigger lead this tab, ahead of every
                            // altar, shrine, pedestal and statue.
                            entries.accept(ModBlocks.SUMMON_ANCHOR);
                            entries.accept(ModBlocks.SUMMON_TRIGGER);
                            entries.accept(ModBlocks.ARTICUNO_ALTAR);
                            entries.accept(ModBlocks.ZAPDOS_ALTAR);
                            entries.accept(ModBlocks.MOLTRES_ALTAR);
                            entries.accept(ModBlocks.MEW_SHRINE);
                            entries.accept(ModBlocks.HOOH_ALTAR);
                            entries.accept(ModBlocks.LUGIA_ALTAR);
                            entries.accept(ModBlocks.ILEX_SHRINE);
                            entries.accept(ModBlocks.KYOGRE_ALTAR);
                            entries.accept(ModBlocks.GROUDON_ALTAR);
                            entries.accept(ModBlocks.RAYQUAZA_ALTAR);
                            entries.accept(ModBlocks.REGISTEEL_ALTAR);
                            entries.accept(ModBlocks.REGICE_ALTAR);
                            entries.accept(ModBlocks.REGIROCK_ALTAR);
                            entries.accept(ModBlocks.REGIDRAGO_ALTAR);
                            entries.accept(ModBlocks.REGIELEKI_ALTAR);
                            entries.accept(ModBlocks.LATIAS_ALTAR);
                            entries.accept(ModBlocks.LATIOS_ALTAR);
                            entries.accept(ModBlocks.JIRACHI_SHRINE);
                            entries.accept(ModBlocks.DEOXYS_SHRINE);
                            entries.accept(ModBlocks.UXIE_ALTAR);
                            entries.accept(ModBlocks.MESPRIT_ALTAR);
                            entries.accept(ModBlocks.AZELF_ALTAR);
                            entries.accept(ModBlocks.SPACE_TIME_ALTAR);
                            entries.accept(ModBlocks.HEATRAN_ALTAR);
                            entries.accept(ModBlocks.GIRATINA_ALTAR);
                            entries.accept(ModBlocks.CRESSELIA_ALTAR);
                            entries.accept(ModBlocks.DARKRAI_SHRINE);
                            entries.accept(ModBlocks.SHAYMIN_SHRINE);
                            entries.accept(ModBlocks.ARCEUS_PEDESTAL);
                            entries.accept(ModBlocks.PALKIA_STATUE);
                            entries.accept(ModBlocks.DIALGA_STATUE);
                            entries.accept(ModBlocks.ORIGIN_DIALGA_STATUE);
                            entries.accept(ModBlocks.ORIGIN_PALKIA_STATUE);
                            entries.accept(ModBlocks.REGIGIGAS_STATUE);
                            // Final entry of the altar tab. Every entry in this callback comes
                            // from ModBlocks, and each must be accepted only once in the tab.
                            entries.accept(ModBlocks.CALYREX_STATUE);
                        })
                        .build()
        );
    }
}
