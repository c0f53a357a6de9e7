/*
 * Declares and registers the mod's items, each built by a small factory or constructor and passed
 * through registerItem, which files it under a lumymon-namespaced id and returns it for the field
 * to keep. The factories differ only in what the tooltip shows and what the settings carry.
 * createTooltipItem adds one translated line. createLegacyItem adds that line plus two styled
 * warning lines. createShinyTooltipItem does what createTooltipItem does on a ShinyItem base.
 * createPokeRadarItem stores structure, dimension, range and map-decoration components on the
 * settings and then wraps them with createTooltipItem. Static item fields register in declaration
 * order when the class is first initialized, while the three fields that read ModBlocks stay null
 * until registerModItems runs.
 */
package com.welvadex.lumymon.item;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.component.ModComponents;
import com.welvadex.lumymon.item.custom.ApricornBoxItem;
import com.welvadex.lumymon.item.custom.AzureFlute;
import com.welvadex.lumymon.item.custom.CelesticaFlute;
import com.welvadex.lumymon.item.custom.LunarWing;
import com.welvadex.lumymon.item.custom.RocketArmor;
import com.welvadex.lumymon.item.custom.ShadowSoulStone;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1798;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Class initialization runs the static initializers from top to bottom. The first access to any
 * static member, including a call to registerModItems, therefore registers every static final item
 * below, in source order, before that access completes. Moving a field changes only the order of
 * registration, not its id. The helpers and LEGACY_WARNING_KEY above the first item field can be
 * used from those initializers: the key is a compile-time constant, and the static methods read no
 * other static state.
 */
public class ModItems {

    /**
     * Returns a fresh instance of an anonymous item subclass built from the given settings, whose
     * tooltip hook adds one translated line. The key is built by prefixing tooltip.lumymon., so a
     * tooltipKey of onyx_stone looks up tooltip.lumymon.onyx_stone. The key is independent of the
     * registry name given to registerItem, although each call in this class passes the same string
     * for both.
     */
    private static class_1792 createTooltipItem(class_1792.class_1793 settings, String tooltipKey) {
        // All calls share one anonymous class. Each instance captures its own tooltipKey, so items
        // made here differ only in settings and key.
        return new class_1792(settings) {
            @Override
            public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                    List<class_2561> tooltip, class_1836 options) {
                // The line is translatable text, resolved when the tooltip is shown. A key with no
                // language entry appears as the raw key string instead of failing, so a typo here
                // shows up in game rather than at startup.
                tooltip.add(class_2561.method_43471("tooltip.lumymon." + tooltipKey));
                // The line is added before super runs, so it sits above anything the superclass
                // appends to the same list.
                super.method_7851(stack, context, tooltip, options);
            }
        };
    }

    /**
     * Base key for the legacy warning. The hint line's key is this plus .hint, giving
     * tooltip.lumymon.legacy_item_warning.hint, so the language file needs entries under both
     * exact keys.
     */
    private static final String LEGACY_WARNING_KEY = "tooltip.lumymon.legacy_item_warning";

    /**
     * Works like createTooltipItem but always appends three lines in a fixed order: the item's own
     * translated line, then the unstyled-by-default warning, then the hint. The warning and hint
     * each get two class_124 constants through method_27695. Every legacy field below passes bare
     * settings, so those items carry no rarity or other settings calls of their own.
     */
    private static class_1792 createLegacyItem(class_1792.class_1793 settings, String tooltipKey) {
        return new class_1792(settings) {
            @Override
            public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                    List<class_2561> tooltip, class_1836 options) {
                // original tooltip
                tooltip.add(class_2561.method_43471("tooltip.lumymon." + tooltipKey));
                // legacy warning and hint lines
                tooltip.add(class_2561.method_43471(LEGACY_WARNING_KEY)
                        .method_27695(class_124.field_1061, class_124.field_1067));
                // The hint reuses the warning key with a .hint suffix and a different pair of
                // class_124 constants, so the two extra lines render in different styles.
                tooltip.add(class_2561.method_43471(LEGACY_WARNING_KEY + ".hint")
                        .method_27695(class_124.field_1054, class_124.field_1056));
                // Called last, so all three lines appear above whatever the superclass adds.
                super.method_7851(stack, context, tooltip, options);
            }
        };
    }

    /**
     * Same as createTooltipItem except that the anonymous subclass extends ShinyItem, which
     * resolves to this package since it has no import. The super call hands the list on to
     * ShinyItem's tooltip method, its own or the inherited one, so anything it adds comes after
     * the translated line.
     */
    private static class_1792 createShinyTooltipItem(class_1792.class_1793 settings, String tooltipKey) {
        return new ShinyItem(settings) {
            @Override
            public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                    List<class_2561> tooltip, class_1836 options) {
                tooltip.add(class_2561.method_43471("tooltip.lumymon." + tooltipKey));
                // Keeps ShinyItem's own tooltip handling in the chain; dropping this call would
                // skip it.
                super.method_7851(stack, context, tooltip, options);
            }
        };
    }

    /**
     * Builds a locator item. The settings get the given rarity and method_7889(1), plus four
     * components that become the item's defaults: the structure id to look for, a dimension id, a
     * range, and a map-decoration id. The result then goes through createTooltipItem with
     * tooltipKey. The strings are namespace:path ids, and nothing here checks them, so a wrong id
     * still compiles and registers.
     */
    private static class_1792 createPokeRadarItem(String structureName, String dimensionId, String mapDecoration, String tooltipKey, class_1814 rarity) {
        // Every locator built through this helper gets a range of exactly 10000. For a different
        // range the components must be set directly, as BATTLE_SEEKER does with 25000 and the
        // DISALLOW_DUPLICATE_FINDS flag; BATTLE_SEEKER skips this helper and so has no structure,
        // dimension or decoration component.
        return createTooltipItem(
                new class_1792.class_1793()
                        .method_7894(rarity)
                        .method_7889(1)
                        .method_57349(ModComponents.STRUCTURE_NAME, structureName)
                        .method_57349(ModComponents.DIMENSION_ID, dimensionId)
                        .method_57349(ModComponents.LOCATOR_RANGE, 10000) // default locator range
                        .method_57349(ModComponents.MAP_DECORATION, mapDecoration),
                tooltipKey
        );
    }

    /**
     * Registers the item under lumymon:name in the registry found at class_7923.field_41178 and
     * returns the registered value, which each field initializer stores. For example,
     * registerItem("onyx_stone", item) files the item as lumymon:onyx_stone. Names must be unique
     * across this class, including the three registered in registerModItems.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
         // method_60655 joins the namespace and path into one identifier, so name is used verbatim
         // as the path; every name here is lowercase with underscores.
         return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("lumymon", name), item);
    }

    /**
     * First gym locator. It uses the overworld dimension, the decoration lumymon:ground_gym and
     * the key onyx_stone. Every createPokeRadarItem call in this class passes its arguments in
     * this order: structure, dimension, decoration, tooltip key, rarity. Swapping two of the
     * string arguments would still compile.
     */
    public static final class_1792 ONYX_STONE = registerItem("onyx_stone",
            createPokeRadarItem("cobbleverse:brock", "minecraft:overworld", "lumymon:ground_gym", "onyx_stone", class_1814.field_8907));

    public static final class_1792 CERULEAN_STAR = registerItem("cerulean_star",
            createPokeRadarItem("cobbleverse:misty", "minecraft:overworld", "lumymon:water_gym", "cerulean_star", class_1814.field_8907));

    /**
     * Gym locators use rarity field_8907 throughout; only league and legendary entries switch to
     * another constant.
     */
    public static final class_1792 LIEUTENANT_MEDAL = registerItem("lieutenant_medal",
            createPokeRadarItem("cobbleverse:ltsurge", "minecraft:overworld", "lumymon:electric_gym", "lieutenant_medal", class_1814.field_8907));

    public static final class_1792 NATURE_FAN = registerItem("nature_fan",
            createPokeRadarItem("cobbleverse:erika", "minecraft:overworld", "lumymon:grass_gym", "nature_fan", class_1814.field_8907));

    public static final class_1792 NINJA_POISON = registerItem("ninja_poison",
            createPokeRadarItem("cobbleverse:koga", "minecraft:overworld", "lumymon:poison_gym", "ninja_poison", class_1814.field_8907));

    public static final class_1792 HYPNOTIC_WHIP = registerItem("hypnotic_whip",
            createPokeRadarItem("cobbleverse:sabrina", "minecraft:overworld", "lumymon:psychic_gym", "hypnotic_whip", class_1814.field_8907));

    /**
     * Points at the nether rather than the overworld. PEARL_CHOKER is the only other gym locator
     * that does this, and in this class the value is only stored as the DIMENSION_ID component.
     */
    public static final class_1792 CINNABAR_GLASSES = registerItem("cinnabar_glasses",
            createPokeRadarItem("cobbleverse:blaine", "minecraft:the_nether", "lumymon:fire_gym", "cinnabar_glasses", class_1814.field_8907));

    public static final class_1792 BOSS_RING = registerItem("boss_ring",
            createPokeRadarItem("cobbleverse:giovanni", "minecraft:overworld", "lumymon:dark_gym", "boss_ring", class_1814.field_8907));

    /**
     * League entries use rarity field_8903 instead of the gyms' field_8907 and target the end
     * dimension. They share the decoration lumymon:league with MASTER_CAPE, STEEL_HAT and
     * DRACONIC_FIN, so decoration ids are not unique per item, while each item has its own
     * structure id.
     */
    public static final class_1792 RIVAL_SLING = registerItem("rival_sling",
            createPokeRadarItem("cobbleverse:kanto_league", "minecraft:the_end", "lumymon:league", "rival_sling", class_1814.field_8903));

    public static final class_1792 RAPTOR_BRACER = registerItem("raptor_bracer",
            createPokeRadarItem("cobbleverse:valerio", "minecraft:overworld", "lumymon:flying_gym", "raptor_bracer", class_1814.field_8907));

    public static final class_1792 MAGNIFYING_GLASS = registerItem("magnifying_glass",
            createPokeRadarItem("cobbleverse:raffaello", "minecraft:overworld", "lumymon:bug_gym", "magnifying_glass", class_1814.field_8907));

    public static final class_1792 SWEET_MILK = registerItem("sweet_milk",
            createPokeRadarItem("cobbleverse:chiara", "minecraft:overworld", "lumymon:normal_gym", "sweet_milk", class_1814.field_8907));

    public static final class_1792 SPIRIT_SCARF = registerItem("spirit_scarf",
            createPokeRadarItem("cobbleverse:angelo", "minecraft:overworld", "lumymon:ghost_gym", "spirit_scarf", class_1814.field_8907));

    /**
     * HEAVY_DUMBBELL, FIGHTING_GLOVE and FIGHTING_BANDAGE all use lumymon:fighting_gym. Several
     * other gym types repeat the same way, so the decoration id alone does not identify which item
     * or structure is meant.
     */
    public static final class_1792 HEAVY_DUMBBELL = registerItem("heavy_dumbbell",
            createPokeRadarItem("cobbleverse:furio", "minecraft:overworld", "lumymon:fighting_gym", "heavy_dumbbell", class_1814.field_8907));

    public static final class_1792 SECRET_MEDICINE = registerItem("secret_medicine",
            createPokeRadarItem("cobbleverse:jasmine", "minecraft:overworld", "lumymon:steel_gym", "secret_medicine", class_1814.field_8907));

    public static final class_1792 WINTER_STAFF = registerItem("winter_staff",
            createPokeRadarItem("cobbleverse:alfredo", "minecraft:overworld", "lumymon:ice_gym", "winter_staff", class_1814.field_8907));

    public static final class_1792 PEARL_CHOKER = registerItem("pearl_choker",
            createPokeRadarItem("cobbleverse:sandra", "minecraft:the_nether", "lumymon:dragon_gym", "pearl_choker", class_1814.field_8907));

    /**
     * Second league locator and second end-dimension entry. Its decoration matches RIVAL_SLING's,
     * while its structure id differs.
     */
    public static final class_1792 MASTER_CAPE = registerItem("master_cape",
            createPokeRadarItem("cobbleverse:johto_league", "minecraft:the_end", "lumymon:league", "master_cape", class_1814.field_8903));

    public static final class_1792 ROCK_TOME = registerItem("rock_tome",
            createPokeRadarItem("cobbleverse:petra", "minecraft:overworld", "lumymon:rock_gym", "rock_tome", class_1814.field_8907));

    public static final class_1792 FIGHTING_GLOVE = registerItem("fighting_glove",
            createPokeRadarItem("cobbleverse:rudi", "minecraft:overworld", "lumymon:fighting_gym", "fighting_glove", class_1814.field_8907));

    public static final class_1792 ELECTRIC_CONNECTOR = registerItem("electric_connector",
            createPokeRadarItem("cobbleverse:walter", "minecraft:overworld", "lumymon:electric_gym", "electric_connector", class_1814.field_8907));

    public static final class_1792 FIRE_LIGHTER = registerItem("fire_lighter",
            createPokeRadarItem("cobbleverse:fiammetta", "minecraft:overworld", "lumymon:fire_gym", "fire_lighter", class_1814.field_8907));

    public static final class_1792 NORMAL_TABLET = registerItem("normal_tablet",
            createPokeRadarItem("cobbleverse:norman", "minecraft:overworld", "lumymon:normal_gym", "normal_tablet", class_1814.field_8907));

    public static final class_1792 FLYING_FEATHER = registerItem("flying_feather",
            createPokeRadarItem("cobbleverse:alice", "minecraft:overworld", "lumymon:flying_gym", "flying_feather", class_1814.field_8907));

    public static final class_1792 PSYCHIC_MEDALLION = registerItem("psychic_medallion",
            createPokeRadarItem("cobbleverse:tell_pat", "minecraft:overworld", "lumymon:psychic_gym", "psychic_medallion", class_1814.field_8907));

    public static final class_1792 WATER_ROD = registerItem("water_rod",
            createPokeRadarItem("cobbleverse:adriano", "minecraft:overworld", "lumymon:water_gym", "water_rod", class_1814.field_8907));

    /**
     * A plain item with a rarity only: it has no tooltip line, no method_7889 call and no locator
     * components, unlike the locators around it. GHOST_BLOOM, ICE_NECKLACE, DRAGON_CAP, BUG_NET,
     * GROUND_SHAWL, FIRE_FLINT and PSYCHIC_VOLUME are built the same way.
     */
    public static final class_1792 DARK_BASS = registerItem("dark_bass",
            new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907)));

    public static final class_1792 GHOST_BLOOM = registerItem("ghost_bloom",
            new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907)));

    public static final class_1792 ICE_NECKLACE = registerItem("ice_necklace",
            new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907)));

    public static final class_1792 DRAGON_CAP = registerItem("dragon_cap",
            new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907)));

    /**
     * A league locator placed among the gym items. Unlike the first two league entries, its
     * dimension is the overworld.
     */
    public static final class_1792 STEEL_HAT = registerItem("steel_hat",
            createPokeRadarItem("cobbleverse:hoenn_league", "minecraft:overworld", "lumymon:league", "steel_hat", class_1814.field_8903));

    /**
     * A tooltip-only item among the locators. It gets one translated line but none of the locator
     * components, and no method_7889 call, so its stack size follows the settings default.
     */
    public static final class_1792 MEDALLION_SHELL = registerItem("medallion_shell",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "medallion_shell"));

    public static final class_1792 MEDALLION_HEART = registerItem("medallion_heart",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "medallion_heart"));

    /**
     * The next eight fields are written without blank lines between them. They mix locators
     * (ROCK_CASQUE to ELECTRIC_FUSE) with plain items (BUG_NET to PSYCHIC_VOLUME), so check which
     * factory each line calls rather than going by position.
     */
    public static final class_1792 ROCK_CASQUE = registerItem("rock_casque",
            createPokeRadarItem("cobbleverse:pedro", "minecraft:overworld", "lumymon:rock_gym", "rock_casque", class_1814.field_8907));
    public static final class_1792 GRASS_AROMA = registerItem("grass_aroma",
            createPokeRadarItem("cobbleverse:gardenia", "minecraft:overworld", "lumymon:grass_gym", "grass_aroma", class_1814.field_8907));
    public static final class_1792 FIGHTING_BANDAGE = registerItem("fighting_bandage",
            createPokeRadarItem("cobbleverse:marzia", "minecraft:overworld", "lumymon:fighting_gym", "fighting_bandage", class_1814.field_8907));
    public static final class_1792 WATER_MASK = registerItem("water_mask",
            createPokeRadarItem("cobbleverse:omar", "minecraft:overworld", "lumymon:water_gym", "water_mask", class_1814.field_8907));
    public static final class_1792 GHOST_PENDANT = registerItem("ghost_pendant",
            createPokeRadarItem("cobbleverse:fannie", "minecraft:overworld", "lumymon:ghost_gym", "ghost_pendant", class_1814.field_8907));
    public static final class_1792 STEEL_SPADE = registerItem("steel_spade",
            createPokeRadarItem("cobbleverse:ferruccio", "minecraft:overworld", "lumymon:steel_gym", "steel_spade", class_1814.field_8907));
    public static final class_1792 ICE_RIBBON = registerItem("ice_ribbon",
            createPokeRadarItem("cobbleverse:bianca", "minecraft:overworld", "lumymon:ice_gym", "ice_ribbon", class_1814.field_8907));
    public static final class_1792 ELECTRIC_FUSE = registerItem("electric_fuse",
            createPokeRadarItem("cobbleverse:corrado", "minecraft:overworld", "lumymon:electric_gym", "electric_fuse", class_1814.field_8907));
    /**
     * Plain item again: no tooltip key is passed, so nothing is added to its tooltip by this
     * class.
     */
    public static final class_1792 BUG_NET = registerItem("bug_net",
            new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907)));
    public static final class_1792 GROUND_SHAWL = registerItem("ground_shawl",
            new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907)));
    public static final class_1792 FIRE_FLINT = registerItem("fire_flint",
            new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907)));
    public static final class_1792 PSYCHIC_VOLUME = registerItem("psychic_volume",
            new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907)));
    /**
     * Fourth and last user of the shared lumymon:league decoration, with rarity field_8903 and the
     * overworld dimension.
     */
    public static final class_1792 DRACONIC_FIN = registerItem("draconic_fin",
            createPokeRadarItem("cobbleverse:sinnoh_league", "minecraft:overworld", "lumymon:league", "draconic_fin", class_1814.field_8903));

    // Materials
    public static final class_1792 GLACIER_FEATHER = registerItem("glacier_feather",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "glacier_feather"));

    /**
     * Same settings as GLACIER_FEATHER: rarity field_8903 and method_7889(1), without
     * method_24359.
     */
    public static final class_1792 THUNDER_FEATHER = registerItem("thunder_feather",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "thunder_feather"));

    /**
     * Adds method_24359() to the chain, which GLACIER_FEATHER and THUNDER_FEATHER lack. The three
     * feathers otherwise share the same settings and factory.
     */
    public static final class_1792 EMBER_FEATHER = registerItem("ember_feather",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_24359()
                    .method_7889(1),
                    "ember_feather"));

    /**
     * Rarity field_8907 here, one step apart from the feathers' field_8903, while keeping
     * method_24359 and method_7889(1). Its shiny counterpart below uses field_8904.
     */
    public static final class_1792 CLONING_CATALYST = registerItem("cloning_catalyst",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907)
                    .method_24359()
                    .method_7889(1),
                    "cloning_catalyst"));

    /**
     * Built through createShinyTooltipItem, so it has ShinyItem as its base plus the translated
     * tooltip line. The plain ShinyItem fields further down get no line from this class.
     */
    public static final class_1792 SYNTHETIC_MATRIX = registerItem("synthetic_matrix",
            createShinyTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8907)
                            .method_24359()
                            .method_7889(1),
                    "synthetic_matrix"));

    /**
     * RocketArmor takes only settings. Any tooltip it shows comes from that class, since no
     * factory here wraps it.
     */
    public static final class_1792 ROCKET_ARMOR = registerItem(
            "rocket_armor",
            new RocketArmor(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_24359()
                    .method_7889(1)));

    public static final class_1792 ANCIENT_DNA = registerItem("ancient_dna",
            createTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8903)
                            .method_24359()
                            .method_7889(1),
                    "ancient_dna"));

    /**
     * Uses rarity field_8904, the third rarity constant in this class, shared by RED_CHAIN,
     * SKY_CORE, LOCATOR_CHIP, the Necrozma locators and the shiny items.
     */
    public static final class_1792 ORIGIN_FOSSIL = registerItem("origin_fossil",
            createTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1),
                    "origin_fossil"));

    /**
     * Same settings as GLACIER_FEATHER. Its counterpart RAINBOW_WING adds method_24359, and the
     * shiny version SILVER_WING_SHINY adds it too.
     */
    public static final class_1792 SILVER_WING = registerItem("silver_wing",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "silver_wing"));

    public static final class_1792 RAINBOW_WING = registerItem("rainbow_wing",
            createTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8903)
                            .method_24359()
                            .method_7889(1),
                    "rainbow_wing"));

    /**
     * Built directly from settings with no tooltip key, so it shows only what the base item class
     * provides.
     */
    public static final class_1792 SOUL_FEATHER = registerItem("soul_feather",
            new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8903).method_24359().method_7889(1)));

    /**
     * A tooltip item with a rarity only, so its stack size follows the settings default.
     * SHADOW_HEART is built the same way.
     */
    public static final class_1792 CORRUPTED_SHARD = registerItem("corrupted_shard",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "corrupted_shard"));

    public static final class_1792 SHADOW_HEART = registerItem("shadow_heart",
            createTooltipItem(new class_1792.class_1793().method_7894(class_1814.field_8907),
                    "shadow_heart"));

    /**
     * ShadowSoulStone takes settings only. It has rarity field_8903 and method_7889(1), and no
     * method_24359 call.
     */
    public static final class_1792 SHADOW_SOUL_STONE = registerItem("shadow_soul_stone",
            new ShadowSoulStone(new class_1792.class_1793().method_7894(class_1814.field_8903).method_7889(1)));

    /**
     * Tooltip item with all three settings calls: rarity field_8903, method_24359 and
     * method_7889(1).
     */
    public static final class_1792 GS_BALL = registerItem("gs_ball",
            createTooltipItem(new class_1792.class_1793().method_7894(class_1814.field_8903).method_24359().method_7889(1),
                    "gs_ball"));

    /**
     * Like SYNTHETIC_MATRIX, this gets the ShinyItem base together with a translated line.
     * SAPPHIRE_DEW is set up identically apart from its name and key.
     */
    public static final class_1792 RUBY_DEW = registerItem("ruby_dew",
            createShinyTooltipItem(new class_1792.class_1793().method_7894(class_1814.field_8903).method_24359().method_7889(1),
                    "ruby_dew"));

    public static final class_1792 SAPPHIRE_DEW = registerItem("sapphire_dew",
            createShinyTooltipItem(new class_1792.class_1793().method_7894(class_1814.field_8903).method_24359().method_7889(1),
                    "sapphire_dew"));

    // Recorder Cores Melody
    public static final class_1792 OCEAN_CORE = registerItem("ocean_core",
            createTooltipItem(
                    new class_1792.class_1793().method_7894(class_1814.field_8903).method_7889(1),
                    "ocean_core"));

    /**
     * Same settings as OCEAN_CORE above it: rarity field_8903 and method_7889(1), without
     * method_24359.
     */
    public static final class_1792 PRIMORDIAL_GEM = registerItem("primordial_gem",
            createTooltipItem(
                    new class_1792.class_1793().method_7894(class_1814.field_8903).method_7889(1),
                    "primordial_gem"));

    // Recorder Cores Disputes
    public static final class_1792 EARTH_CORE = registerItem("earth_core",
            createTooltipItem(
                    new class_1792.class_1793().method_7894(class_1814.field_8903).method_24359().method_7889(1),
                    "earth_core"));

    /**
     * Same settings as EARTH_CORE above it, including method_24359, unlike the first pair of
     * cores.
     */
    public static final class_1792 DESOLATE_GEM = registerItem("desolate_gem",
            createTooltipItem(
                    new class_1792.class_1793().method_7894(class_1814.field_8903).method_24359().method_7889(1),
                    "desolate_gem"));

    /**
     * Only a rarity is set here, unlike the cores around it, so this stacks by the settings
     * default.
     */
    public static final class_1792 MOLTEN_CRUST = registerItem("molten_crust",
            createTooltipItem(
                    new class_1792.class_1793().method_7894(class_1814.field_8907),
                    "molten_crust"));

    // Recorder Cores Tectonics
    public static final class_1792 SKY_CORE = registerItem("sky_core",
            createTooltipItem(
                    new class_1792.class_1793().method_7894(class_1814.field_8904).method_7889(1),
                    "sky_core"));

    /**
     * Paired with SKY_CORE but a rarity step below it: field_8903 against SKY_CORE's field_8904.
     */
    public static final class_1792 AETHER_GEM = registerItem("aether_gem",
            createTooltipItem(
                    new class_1792.class_1793().method_7894(class_1814.field_8903).method_7889(1),
                    "aether_gem"));

    /**
     * Same settings and factory as the melodic tape below it; only the name and key differ.
     */
    public static final class_1792 EMERALD_EMBLEM = registerItem("emerald_emblem",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "emerald_emblem"));

    // Melodic Tape
    public static final class_1792 MELODIC_TAPE_VOL_1 = registerItem("melodic_tape_vol_1",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "melodic_tape_vol_1"));

    /**
     * Tooltip item with a single-count setting and rarity field_8903.
     */
    public static final class_1792 METEORITE_CRYSTAL = registerItem("meteorite_crystal",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "meteorite_crystal"));

    /**
     * The relic group from here through DRACO_RELIC shares one shape: createTooltipItem with only
     * rarity field_8907.
     */
    public static final class_1792 CRYO_RELIC = registerItem("cryo_relic",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "cryo_relic"));

    public static final class_1792 PEBBLE_RELIC = registerItem("pebble_relic",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "pebble_relic"));

    public static final class_1792 METAL_RELIC = registerItem("metal_relic",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "metal_relic"));

    public static final class_1792 SPARK_RELIC = registerItem("spark_relic",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "spark_relic"));

    public static final class_1792 DRACO_RELIC = registerItem("draco_relic",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "draco_relic"));

    /**
     * Breaks the relic pattern only in its rarity, field_8903 instead of field_8907.
     */
    public static final class_1792 TITAN_RELIC = registerItem("titan_relic",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903),
                    "titan_relic"));

    /**
     * The six fields from here alternate in pairs: a part item at rarity field_8907, then a jewel
     * at field_8903. None of them calls method_7889.
     */
    public static final class_1792 UXIE_CLAW = registerItem("uxie_claw",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "uxie_claw"));

    /**
     * Jewel of the first pair; only its rarity and key set it apart from UXIE_CLAW.
     */
    public static final class_1792 KNOWLEDGE_JEWEL = registerItem("knowledge_jewel",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903),
                    "knowledge_jewel"));

    public static final class_1792 MESPRIT_PLUME = registerItem("mesprit_plume",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "mesprit_plume"));

    public static final class_1792 EMOTION_JEWEL = registerItem("emotion_jewel",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903),
                    "emotion_jewel"));

    public static final class_1792 AZELF_FANG = registerItem("azelf_fang",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "azelf_fang"));

    public static final class_1792 WILLPOWER_JEWEL = registerItem("willpower_jewel",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903),
                    "willpower_jewel"));

    /**
     * Has method_24359 without method_7889(1), so unlike MAGMATIC_CLUSTER and MAGMA_STONE it keeps
     * the default stack size. HEAT_SPLINTER matches it.
     */
    public static final class_1792 HEAT_FRAGMENT = registerItem("heat_fragment",
            createTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8907)
                            .method_24359(),
                    "heat_fragment"));

    public static final class_1792 HEAT_SPLINTER = registerItem("heat_splinter",
            createTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8907)
                            .method_24359(),
                    "heat_splinter"));

    /**
     * Tooltip item with rarity field_8903, method_24359 and method_7889(1). MAGMA_STONE below is
     * built the same way.
     */
    public static final class_1792 MAGMATIC_CLUSTER = registerItem("magmatic_cluster",
            createTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8903)
                            .method_24359()
                            .method_7889(1),
                    "magmatic_cluster"));

    public static final class_1792 MAGMA_STONE = registerItem("magma_stone",
            createTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8903)
                            .method_24359()
                            .method_7889(1),
                    "magma_stone"));

    /**
     * Rarity field_8904 here, while BROKEN_RED_CHAIN below drops to field_8903 with otherwise
     * identical settings.
     */
    public static final class_1792 RED_CHAIN = registerItem("red_chain",
            createTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1),
                    "red_chain"));

    public static final class_1792 BROKEN_RED_CHAIN = registerItem("broken_red_chain",
            createTooltipItem(new class_1792.class_1793()
                            .method_7894(class_1814.field_8903)
                            .method_24359()
                            .method_7889(1),
                    "broken_red_chain"));

    /**
     * TORN_JOURNAL and TORN_PAGE share the rarity-only shape with no stack limit.
     */
    public static final class_1792 TORN_JOURNAL = registerItem("torn_journal",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "torn_journal"));

    public static final class_1792 TORN_PAGE = registerItem("torn_page",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "torn_page"));

    // Beacon Items
    public static final class_1792 DREAM_CATCHER = registerItem("dream_catcher",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "dream_catcher"));

    /**
     * Rarity-only tooltip item, unlike DREAM_CATCHER above it, which also calls method_7889(1).
     */
    public static final class_1792 DREAM_STRING = registerItem("dream_string",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "dream_string"));

    public static final class_1792 MOONLIGHT_AMULET = registerItem("moonlight_amulet",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "moonlight_amulet"));

    /**
     * Same settings as MOONLIGHT_AMULET; NIGHTMARE_STRING below mirrors DREAM_STRING.
     */
    public static final class_1792 NIGHTMARE_WEAVER = registerItem("nightmare_weaver",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "nightmare_weaver"));

    public static final class_1792 NIGHTMARE_STRING = registerItem("nightmare_string",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "nightmare_string"));

    /**
     * LunarWing takes settings only. The settings calls here come in the reverse order of most
     * fields (count before rarity), and each call sets its own value on the same builder.
     */
    public static final class_1792 LUNAR_WING = registerItem("lunar_wing",
            new LunarWing(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(class_1814.field_8903)));

    // Lumymon Journal Items
    public static final class_1792 PROF_OAK_LETTER = registerItem("prof_oak_letter",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "prof_oak_letter"));

    /**
     * Rarity-only tooltip item, unlike PROF_OAK_LETTER above it, which also limits the stack.
     */
    public static final class_1792 FADED_LETTER = registerItem("faded_letter",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8907),
                    "faded_letter"));

    /**
     * CelesticaFlute takes settings, a float and a key string. The two flutes differ only in the
     * float (1.0f here, 0.5f for SPATIAL_FLUTE) and in name and key, so any difference in how they
     * behave comes from that float inside CelesticaFlute.
     */
    public static final class_1792 TEMPORAL_FLUTE = registerItem("temporal_flute",
            new CelesticaFlute(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(class_1814.field_8907),
                    1.0f,
                    "temporal_flute"));

    /**
     * Identical to TEMPORAL_FLUTE apart from 0.5f and its own key.
     */
    public static final class_1792 SPATIAL_FLUTE = registerItem("spatial_flute",
            new CelesticaFlute(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(class_1814.field_8907),
                    0.5f,
                    "spatial_flute"));

    /**
     * AzureFlute takes settings and a key but no float. Its rarity is field_8903, whereas the two
     * Celestica flutes use field_8907.
     */
    public static final class_1792 AZURE_FLUTE = registerItem("azure_flute",
            new AzureFlute(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(class_1814.field_8903),
                    "azure_flute"));
    // Fossilized Items
    public static final class_1792 FOSSILIZED_HELMET = registerItem("fossilized_helmet",
            createTooltipItem(
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8903)
                            .method_24359()
                            .method_7889(1),
                    "fossilized_helmet"));

    /**
     * Tooltip version of the crown. CALYREX_CROWN_SHINY below is a separate registry entry and
     * shares no state with this one.
     */
    public static final class_1792 CALYREX_CROWN = registerItem("calyrex_crown",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903)
                    .method_7889(1),
                    "calyrex_crown"));

    // Shiny Items
    public static final class_1792 CALYREX_CROWN_SHINY = registerItem("calyrex_crown_shiny",
            new ShinyItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_7889(1)));

    /**
     * Each shiny field here is a bare ShinyItem with rarity field_8904 and no tooltip key. Each is
     * paired by name with a tooltip item defined earlier; this field has method_24359, and
     * CALYREX_CROWN_SHINY is the only one without it.
     */
    public static final class_1792 GLACIER_FEATHER_SHINY = registerItem("glacier_feather_shiny",
            new ShinyItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)));

    /**
     * Same settings as GLACIER_FEATHER_SHINY. THUNDER_FEATHER itself lacks method_24359, so here
     * the shiny and plain versions differ in more than rarity.
     */
    public static final class_1792 THUNDER_FEATHER_SHINY = registerItem("thunder_feather_shiny",
            new ShinyItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)));

    public static final class_1792 EMBER_FEATHER_SHINY = registerItem("ember_feather_shiny",
            new ShinyItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)));

    public static final class_1792 CLONING_CATALYST_SHINY = registerItem("cloning_catalyst_shiny",
            new ShinyItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)));

    /**
     * RAINBOW_WING_SHINY and SILVER_WING_SHINY repeat the shiny shape. SILVER_WING above had no
     * method_24359, while this pair both carry it.
     */
    public static final class_1792 RAINBOW_WING_SHINY = registerItem("rainbow_wing_shiny",
            new ShinyItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)));

    public static final class_1792 SILVER_WING_SHINY = registerItem("silver_wing_shiny",
            new ShinyItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)));

    // Legacy items (tooltip carries a legacy warning)
    public static final class_1792 BARBARACITE = registerItem("barbaracite",
            createLegacyItem(new class_1792.class_1793(), "barbaracite"));
    /**
     * Every legacy item passes fresh default settings and its registry name as the tooltip key.
     * Its tooltip is therefore its own line plus the shared warning and hint, and nothing else
     * distinguishes these entries.
     */
    public static final class_1792 BAXCALIBRITE = registerItem("baxcalibrite",
            createLegacyItem(new class_1792.class_1793(), "baxcalibrite"));
    public static final class_1792 CHANDELURITE = registerItem("chandelurite",
            createLegacyItem(new class_1792.class_1793(), "chandelurite"));
    public static final class_1792 CHESNAUGHTITE = registerItem("chesnaughtite",
            createLegacyItem(new class_1792.class_1793(), "chesnaughtite"));
    public static final class_1792 CHIMECHONITE = registerItem("chimechonite",
            createLegacyItem(new class_1792.class_1793(), "chimechonite"));
    public static final class_1792 CLEFABLITE = registerItem("clefablite",
            createLegacyItem(new class_1792.class_1793(), "clefablite"));
    public static final class_1792 DELPHOXITE = registerItem("delphoxite",
            createLegacyItem(new class_1792.class_1793(), "delphoxite"));
    public static final class_1792 DRAGALGITE = registerItem("dragalgite",
            createLegacyItem(new class_1792.class_1793(), "dragalgite"));
    public static final class_1792 DRAGONINITE = registerItem("dragoninite",
            createLegacyItem(new class_1792.class_1793(), "dragoninite"));
    public static final class_1792 DRAMPANITE = registerItem("drampanite",
            createLegacyItem(new class_1792.class_1793(), "drampanite"));
    public static final class_1792 EELEKTROSSITE = registerItem("eelektrossite",
            createLegacyItem(new class_1792.class_1793(), "eelektrossite"));
    public static final class_1792 EMBOARITE = registerItem("emboarite",
            createLegacyItem(new class_1792.class_1793(), "emboarite"));
    public static final class_1792 EXCADRITE = registerItem("excadrite",
            createLegacyItem(new class_1792.class_1793(), "excadrite"));
    public static final class_1792 FALINKSITE = registerItem("falinksite",
            createLegacyItem(new class_1792.class_1793(), "falinksite"));
    public static final class_1792 FERALIGITE = registerItem("feraligite",
            createLegacyItem(new class_1792.class_1793(), "feraligite"));
    public static final class_1792 FLOETTITE = registerItem("floettite",
            createLegacyItem(new class_1792.class_1793(), "floettite"));
    public static final class_1792 FROSLASSITE = registerItem("froslassite",
            createLegacyItem(new class_1792.class_1793(), "froslassite"));
    public static final class_1792 GRENINJITE = registerItem("greninjite",
            createLegacyItem(new class_1792.class_1793(), "greninjite"));
    public static final class_1792 HAWLUCHANITE = registerItem("hawluchanite",
            createLegacyItem(new class_1792.class_1793(), "hawluchanite"));
    /**
     * The suffix is part of both the registry path and the tooltip key, giving
     * lumymon:lucarionite_z and tooltip.lumymon.lucarionite_z.
     */
    public static final class_1792 LUCARIONITE_Z = registerItem("lucarionite_z",
            createLegacyItem(new class_1792.class_1793(), "lucarionite_z"));
    public static final class_1792 MALAMARITE = registerItem("malamarite",
            createLegacyItem(new class_1792.class_1793(), "malamarite"));
    public static final class_1792 MEGANIUMITE = registerItem("meganiumite",
            createLegacyItem(new class_1792.class_1793(), "meganiumite"));
    public static final class_1792 PYROARITE = registerItem("pyroarite",
            createLegacyItem(new class_1792.class_1793(), "pyroarite"));
    /**
     * RAICHUNITE_X and RAICHUNITE_Y are distinct ids that differ only in the final letter, which
     * is carried into each tooltip key.
     */
    public static final class_1792 RAICHUNITE_X = registerItem("raichunite_x",
            createLegacyItem(new class_1792.class_1793(), "raichunite_x"));
    public static final class_1792 RAICHUNITE_Y = registerItem("raichunite_y",
            createLegacyItem(new class_1792.class_1793(), "raichunite_y"));
    public static final class_1792 SCOLIPITE = registerItem("scolipite",
            createLegacyItem(new class_1792.class_1793(), "scolipite"));
    public static final class_1792 SCRAFTINITE = registerItem("scraftinite",
            createLegacyItem(new class_1792.class_1793(), "scraftinite"));
    public static final class_1792 SKARMORITE = registerItem("skarmorite",
            createLegacyItem(new class_1792.class_1793(), "skarmorite"));
    public static final class_1792 STARMINITE = registerItem("starminite",
            createLegacyItem(new class_1792.class_1793(), "starminite"));
    public static final class_1792 VICTREEBELITE = registerItem("victreebelite",
            createLegacyItem(new class_1792.class_1793(), "victreebelite"));
    public static final class_1792 ZERAORITE = registerItem("zeraorite",
            createLegacyItem(new class_1792.class_1793(), "zeraorite"));
    public static final class_1792 ZYGARDITE = registerItem("zygardite",
            createLegacyItem(new class_1792.class_1793(), "zygardite"));

    /**
     * A tooltip item with rarity field_8904 only. It sets no locator components, so it has no
     * structure, dimension, range or decoration values.
     */
    public static final class_1792 LOCATOR_CHIP = registerItem("locator_chip",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904),
                    "locator_chip"));

    /**
     * Also created through createTooltipItem rather than createPokeRadarItem, so it has only a
     * rarity and a translated line and none of the locator components.
     */
    public static final class_1792 POKE_RADAR = registerItem("poke_radar",
            createTooltipItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8903),
                    "poke_radar"));

    // wider locator range, no repeated finds
    public static final class_1792 BATTLE_SEEKER = registerItem("battle_seeker",
            createTooltipItem(new class_1792.class_1793()
                    .method_57349(ModComponents.LOCATOR_RANGE, 25000)
                    .method_57349(ModComponents.DISALLOW_DUPLICATE_FINDS, true),
                    "battle_seeker"));

    // Legendary radars
    public static final class_1792 ARTICUNO_RADAR = registerItem("articuno_radar",
            createPokeRadarItem("cobbleverse:legendary/articuno", "minecraft:overworld", "lumymon:articuno", "articuno_radar", class_1814.field_8903));

    /**
     * Legendary locators from here use rarity field_8903, and most name their structure as
     * legendary/<name> under the same namespace, with a matching lumymon decoration.
     */
    public static final class_1792 ZAPDOS_RADAR = registerItem("zapdos_radar",
            createPokeRadarItem("cobbleverse:legendary/zapdos", "minecraft:overworld", "lumymon:zapdos", "zapdos_radar", class_1814.field_8903));

    /**
     * The nether entry among the three bird locators. ARTICUNO_RADAR and ZAPDOS_RADAR use the
     * overworld.
     */
    public static final class_1792 MOLTRES_RADAR = registerItem("moltres_radar",
            createPokeRadarItem("cobbleverse:legendary/moltres", "minecraft:the_nether", "lumymon:moltres", "moltres_radar", class_1814.field_8903));

    /**
     * Unlike the legendary/<name> entries above, the structure id and the decoration name a place
     * rather than a species. HOOH_RADAR, BURNED_RADAR and RAYQUAZA_RADAR follow the same scheme.
     */
    public static final class_1792 LUGIA_RADAR = registerItem("lugia_radar",
            createPokeRadarItem("cobbleverse:whirl_island", "minecraft:overworld", "lumymon:lugia", "lugia_radar", class_1814.field_8903));

    /**
     * HOOH_RADAR and BURNED_RADAR target two different structures, each with its own decoration.
     */
    public static final class_1792 HOOH_RADAR = registerItem("hooh_radar",
            createPokeRadarItem("cobbleverse:bell_tower", "minecraft:overworld", "lumymon:bell_tower", "hooh_radar", class_1814.field_8903));

    public static final class_1792 BURNED_RADAR = registerItem("burned_radar",
            createPokeRadarItem("cobbleverse:burned_tower", "minecraft:overworld", "lumymon:burned_tower", "burned_radar", class_1814.field_8903));

    public static final class_1792 REGIROCK_RADAR = registerItem("regirock_radar",
            createPokeRadarItem("cobbleverse:legendary/regirock", "minecraft:overworld", "lumymon:regirock", "regirock_radar", class_1814.field_8903));

    public static final class_1792 REGICE_RADAR = registerItem("regice_radar",
            createPokeRadarItem("cobbleverse:legendary/regice", "minecraft:overworld", "lumymon:regice", "regice_radar", class_1814.field_8903));

    public static final class_1792 REGISTEEL_RADAR = registerItem("registeel_radar",
            createPokeRadarItem("cobbleverse:legendary/registeel", "minecraft:overworld", "lumymon:registeel", "registeel_radar", class_1814.field_8903));

    /**
     * One locator stands for a pair, so the decoration lumymon:latias_latios is shared by no other
     * item here.
     */
    public static final class_1792 LATI_RADAR = registerItem("lati_radar",
            createPokeRadarItem("cobbleverse:secret_garden", "minecraft:overworld", "lumymon:latias_latios", "lati_radar", class_1814.field_8903));

    public static final class_1792 KYOGRE_RADAR = registerItem("kyogre_radar",
            createPokeRadarItem("cobbleverse:legendary/kyogre", "minecraft:overworld", "lumymon:kyogre", "kyogre_radar", class_1814.field_8903));

    public static final class_1792 GROUDON_RADAR = registerItem("groudon_radar",
            createPokeRadarItem("cobbleverse:legendary/groudon", "minecraft:overworld", "lumymon:groudon", "groudon_radar", class_1814.field_8903));

    public static final class_1792 RAYQUAZA_RADAR = registerItem("rayquaza_radar",
            createPokeRadarItem("cobbleverse:sky_pillar", "minecraft:overworld", "lumymon:sky_pillar", "rayquaza_radar", class_1814.field_8903));

    // ── Proof of Existence — Lake Guardians ──────────────────────────────
    public static final class_1792 ACUITY_PROOF = registerItem("acuity_proof",
            createPokeRadarItem("legendarymonuments:lake_acuity", "minecraft:overworld", "lumymon:uxie", "acuity_proof", class_1814.field_8903));

    /**
     * The three lake proofs use a second structure namespace but otherwise the same helper,
     * dimension and rarity as the radars.
     */
    public static final class_1792 VERITY_PROOF = registerItem("verity_proof",
            createPokeRadarItem("legendarymonuments:lake_verity", "minecraft:overworld", "lumymon:mesprit", "verity_proof", class_1814.field_8903));

    public static final class_1792 VALOR_PROOF = registerItem("valor_proof",
            createPokeRadarItem("legendarymonuments:lake_valor", "minecraft:overworld", "lumymon:azelf", "valor_proof", class_1814.field_8903));

    public static final class_1792 SPACE_TIME_RADAR = registerItem("space_time_radar",
            createPokeRadarItem("cobbleverse:spear_pillar", "minecraft:overworld", "lumymon:dialga_palkia", "space_time_radar", class_1814.field_8903));

    /**
     * One of several nether-dimension locators. The dimension string is only stored as a
     * component, so any dimension id can be passed.
     */
    public static final class_1792 HEATRAN_RADAR = registerItem("heatran_radar",
            createPokeRadarItem("legendarymonuments:stark_mountain", "minecraft:the_nether", "lumymon:heatran", "heatran_radar", class_1814.field_8903));

    public static final class_1792 REGIGIGAS_RADAR = registerItem("regigigas_radar",
            createPokeRadarItem("cobbleverse:snowpoint_temple", "minecraft:overworld", "lumymon:regigigas", "regigigas_radar", class_1814.field_8903));

    /**
     * Named like a journal but built through createPokeRadarItem, so it carries all four locator
     * components and the 10000 range.
     */
    public static final class_1792 OLD_JOURNAL = registerItem("old_journal",
            createPokeRadarItem("legendarymonuments:turnback_cave",
                    "minecraft:overworld",
                    "lumymon:turnback_cave",
                    "old_journal",
                    class_1814.field_8903));

    /**
     * The only locator whose dimension id is outside the minecraft namespace. Its string is stored
     * as-is, like every other dimension value.
     */
    public static final class_1792 GIRATINA_RADAR = registerItem("giratina_radar",
            createPokeRadarItem("legendarymonuments:giratina_island", "legendarymonuments:distortion_world", "lumymon:giratina", "giratina_radar", class_1814.field_8903));

    // Member Card beacon
    public static final class_1792 MEMBER_CARD = registerItem("member_card",
            createPokeRadarItem("cobbleverse:fullmoon_island",
                    "minecraft:overworld",
                    "lumymon:cresselia",
                    "member_card",
                    class_1814.field_8903));

    // ── Necrozma Beacons ────────────────────────────────────────────────────
    public static final class_1792 NECROZMA_DUSK_RADAR = registerItem("necrozma_dusk_radar",
            createPokeRadarItem("cobbleverse:dusk_tower",
                    "minecraft:the_end",
                    "lumymon:necrozma_dusk_mane",
                    "necrozma_dusk_radar",
                    class_1814.field_8904));

    /**
     * The two Necrozma locators use rarity field_8904 and the end dimension, with separate
     * structure and decoration ids.
     */
    public static final class_1792 NECROZMA_DAWN_RADAR = registerItem("necrozma_dawn_radar",
            createPokeRadarItem("cobbleverse:dawn_tower",
                    "minecraft:the_end",
                    "lumymon:necrozma_dawn_wings",
                    "necrozma_dawn_radar",
                    class_1814.field_8904));

    // ── Eternatus Beacon ─────────────────────────────────────────────────────────
    public static final class_1792 ETERNATUS_RADAR = registerItem("eternatus_radar",
            createPokeRadarItem("legendarymonuments:eternatus_cocoon",
                    "minecraft:the_end",
                    "lumymon:eternatus",
                    "eternatus_radar",
                    class_1814.field_8903));

    // ── Regieleki / Regidrago Beacon ───────────────────────────────────────────────────────
    public static final class_1792 SPLIT_DECISION_RADAR = registerItem("split_decision_radar",
            createPokeRadarItem("cobbleverse:split_decision_temple",
                    "minecraft:overworld",
                    "lumymon:regieleki_regidrago",
                    "split_decision_radar",
                    class_1814.field_8903));

    // Calyrex beacons
    public static final class_1792 CALYREX_ICE_RADAR = registerItem("calyrex_ice_radar",
            createPokeRadarItem("cobbleverse:crown_spire",
                    "minecraft:overworld",
                    "lumymon:calyrex_glastrier",
                    "calyrex_ice_radar",
                    class_1814.field_8903));

    /**
     * Paired with CALYREX_ICE_RADAR: same dimension and rarity, different structure and
     * decoration.
     */
    public static final class_1792 CALYREX_SHADOW_RADAR = registerItem("calyrex_shadow_radar",
            createPokeRadarItem("cobbleverse:crown_cemetery",
                    "minecraft:overworld",
                    "lumymon:calyrex_spectrier",
                    "calyrex_shadow_radar",
                    class_1814.field_8903));

    // ── Dyna Tree Beacon ───────────────────────────────────────────────────────────
    public static final class_1792 DYNA_TREE_RADAR = registerItem("dyna_tree_radar",
            createPokeRadarItem("cobbleverse:dyna_tree",
                    "minecraft:overworld",
                    "lumymon:dyna_tree",
                    "dyna_tree_radar",
                    class_1814.field_8903));

    // ── Treasures of Ruin Beacons ──────────────────────────────────────────────────────
    public static final class_1792 WOCHIEN_RADAR = registerItem("wochien_radar",
            createPokeRadarItem("legendarymonuments:grasswither_shrine",
                    "minecraft:the_nether",
                    "lumymon:wochien",
                    "wochien_radar",
                    class_1814.field_8903));

    /**
     * The four shrine locators all target the nether with rarity field_8903 and a decoration
     * matching each item's species name.
     */
    public static final class_1792 CHIENPAO_RADAR = registerItem("chienpao_radar",
            createPokeRadarItem("legendarymonuments:icerend_shrine",
                    "minecraft:the_nether",
                    "lumymon:chienpao",
                    "chienpao_radar",
                    class_1814.field_8903));

    /**
     * Same shape as the other shrine locators; only the structure, decoration and key change.
     */
    public static final class_1792 TINGLU_RADAR = registerItem("tinglu_radar",
            createPokeRadarItem("legendarymonuments:groundblight_shrine",
                    "minecraft:the_nether",
                    "lumymon:tinglu",
                    "tinglu_radar",
                    class_1814.field_8903));

    public static final class_1792 CHIYU_RADAR = registerItem("chiyu_radar",
            createPokeRadarItem("legendarymonuments:firescourge_shrine",
                    "minecraft:the_nether",
                    "lumymon:chiyu",
                    "chiyu_radar",
                    class_1814.field_8903));

    // ── Team Rocket Tower Beacon ───────────────────────────────────────────────────────
    public static final class_1792 ROCKET_KEY = registerItem("rocket_key",
            createPokeRadarItem("cobbleverse:team_rocket_tower",
                    "minecraft:overworld",
                    "lumymon:team_rocket_tower",
                    "rocket_key",
                    class_1814.field_8903));

    // ── Radio Tower Beacon ───────────────────────────────────────────────────────
    public static final class_1792 RADIO_CARD = registerItem("radio_card",
            createPokeRadarItem("cobbleverse:rocket_radio_tower",
                    "minecraft:overworld",
                    "lumymon:rocket_radio_tower",
                    "radio_card",
                    class_1814.field_8903));

    /**
     * Location-based locators like this one use matching structure and decoration paths, here
     * wind_plant for both.
     */
    public static final class_1792 TURBINE_KEY = registerItem("turbine_key",
            createPokeRadarItem("cobbleverse:wind_plant",
                    "minecraft:overworld",
                    "lumymon:wind_plant",
                    "turbine_key",
                    class_1814.field_8903));

    /**
     * Same pattern: the eterna_building path appears in both the structure id and the decoration
     * id.
     */
    public static final class_1792 SECRET_KEY = registerItem("secret_key",
            createPokeRadarItem("cobbleverse:eterna_building",
                    "minecraft:overworld",
                    "lumymon:eterna_building",
                    "secret_key",
                    class_1814.field_8903));

    /**
     * Last of the team-hideout locators, with rarity field_8903 and the overworld dimension.
     */
    public static final class_1792 GALACTIC_KEYCARD = registerItem("galactic_keycard",
            createPokeRadarItem("cobbleverse:team_galactic_hq",
                    "minecraft:overworld",
                    "lumymon:team_galactic_hq",
                    "galactic_keycard",
                    class_1814.field_8903));

    // ── Ash Beacon ──────────────────────────────────────────────────────
    public static final class_1792 ASH_KEY = registerItem("ash_key",
            createPokeRadarItem("cobbleverse:ash",
                    "minecraft:overworld",
                    "lumymon:ash_house",
                    "ash_key",
                    class_1814.field_8903));

    // ── Department Store Beacon ───────────────────────────────────────────────────────────
    public static final class_1792 STORE_CARD = registerItem("store_card",
            createPokeRadarItem("bca:village/default_large",
                    "minecraft:overworld",
                    "lumymon:department_store",
                    "store_card",
                    class_1814.field_8903));

    // ── Crescent Isle — Mariner's Logbook beacon ───────────────────────────────
    public static final class_1792 MARINER_LOGBOOK = registerItem("mariner_logbook",
            createPokeRadarItem("cobbleverse:crescent_isle",
                    "minecraft:overworld",
                    "lumymon:crescent_isle",
                    "mariner_logbook",
                    class_1814.field_8903));


    // Utility Items — declared null, populated inside registerModItems()
    public static class_1792 ICEROOT_CARROT;
    /**
     * Not final: assigned only inside registerModItems. Reading it earlier yields null even though
     * the class has already initialized.
     */
    public static class_1792 SHADEROOT_CARROT;
    /**
     * Same lifecycle as the two carrot fields: it stays null until registerModItems assigns it.
     */
    public static class_1792 APRICORN_BOX;

    // Must be called explicitly; not triggered by class loading
    public static void registerModItems() {
        // Calling this method first triggers class initialization if it has not happened yet, so
        // all static items above are registered before these three. The ModBlocks fields are read
        // at this moment and passed into the constructors as they stand. Each call registers the
        // same three ids again and overwrites the fields.
        ICEROOT_CARROT = registerItem("iceroot_carrot", new class_1798(
                ModBlocks.ICEROOT_CARROT_CROP,
                new class_1792.class_1793()
                        .method_7894(class_1814.field_8907)
        ) {
            // Overrides the tooltip hook inline rather than through createTooltipItem, because the
            // base here is class_1798 built from a block, not a plain item; the added line and its
            // order are the same as in the factories.
            @Override
            public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                    List<class_2561> tooltip, class_1836 options) {
                // The key is written out in full here, so changing the registry name does not
                // change this key.
                tooltip.add(class_2561.method_43471("tooltip.lumymon.iceroot_carrot"));
                super.method_7851(stack, context, tooltip, options);
            }
        });

        // Mirror of ICEROOT_CARROT with its own crop block field and key. Both use rarity
        // field_8907 and no stack limit.
        SHADEROOT_CARROT = registerItem("shaderoot_carrot", new class_1798(
                ModBlocks.SHADEROOT_CARROT_CROP,
                new class_1792.class_1793()
                        .method_7894(class_1814.field_8907)
        ) {
            @Override
            public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                    List<class_2561> tooltip, class_1836 options) {
                tooltip.add(class_2561.method_43471("tooltip.lumymon.shaderoot_carrot"));
                // Keeps class_1798's own tooltip handling after the custom line, as the factories
                // do.
                super.method_7851(stack, context, tooltip, options);
            }
        });

        // ApricornBoxItem takes a block and settings and is subclassed anonymously only to prepend
        // its tooltip line. It is the only one of the three to call method_7889(1).
        APRICORN_BOX = registerItem("apricorn_box", new ApricornBoxItem(
                ModBlocks.APRICORN_BOX,
                new class_1792.class_1793()
                        .method_7894(class_1814.field_8907)
                        .method_7889(1)
        ) {
            @Override
            public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                    List<class_2561> tooltip, class_1836 options) {
                tooltip.add(class_2561.method_43471("tooltip.lumymon.apricorn_box"));
                // Calling super lets ApricornBoxItem's own tooltip method, if it adds lines, run
                // after the translated line.
                super.method_7851(stack, context, tooltip, options);
            }
        });
    }
}
