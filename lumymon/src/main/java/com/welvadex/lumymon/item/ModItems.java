/*
 * Creates and registers the mod's items in the game's item registry under the lumymon namespace.
 * Most items are static final fields, so they are built and registered in declaration order the
 * first time the class is initialised. Each is built directly or through a small factory that
 * picks its properties, its default data components and which tooltip lines it shows. The three
 * block-backed items are registered by registerModItems instead, which needs the ModBlocks fields
 * to exist first. Every tooltip this class adds starts with a translated line keyed by the item's
 * own name, placed before whatever the parent class contributes.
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

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

/**
 * Only static members are declared here, and the fields point at the same Item objects that the
 * registry holds. Comparing a stack's item with == against these fields therefore matches what a
 * registry lookup by id returns.
 */
public class ModItems {

    /**
     * Shared by every craft-only item, so all of them show exactly the same translated warning. It
     * is a compile-time constant, so its value is already available when the static item fields
     * below call createCraftOnlyTooltipItem during class initialisation.
     */
    private static final String CRAFT_ONLY_WARNING_KEY = "tooltip.lumymon.craft_only_warning";

    /**
     * Returns a plain Item whose hover text begins with the line for "tooltip.lumymon." plus
     * tooltipKey. Each call creates a new instance of an anonymous subclass that captures
     * tooltipKey. Every caller in this class passes the same string as the registry name, so
     * onyx_stone-style names map to tooltip.lumymon.<name>. The key is never checked, and
     * Component.translatable shows the raw key text when no translation exists, so a misspelt key
     * fails quietly.
     */
    private static Item createTooltipItem(Item.Properties settings, String tooltipKey) {
        return new Item(settings) {
            // The override keeps the vanilla signature, with TooltipContext resolving to the
            // nested type inherited from Item. The method is called each time the tooltip is
            // built, so the line is added fresh every time rather than stored.
            @Override
            public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag options) {
                // Added before the call to super so the custom line is always first; anything the
                // parent contributes appears below it.
                tooltip.add(Component.translatable("tooltip.lumymon." + tooltipKey));
                super.appendHoverText(stack, context, tooltip, options);
            }
        };
    }

    /**
     * Same as createTooltipItem, but appends a second line from CRAFT_ONLY_WARNING_KEY. The hover
     * text is therefore the item's own line, then the warning, then anything from the parent.
     */
    private static Item createCraftOnlyTooltipItem(Item.Properties settings, String tooltipKey) {
        return new Item(settings) {
            @Override
            public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag options) {
                tooltip.add(Component.translatable("tooltip.lumymon." + tooltipKey));
                // withStyle styles only the warning component, so the first line keeps the default
                // look. For ONYX_STONE the result is tooltip.lumymon.onyx_stone, then
                // tooltip.lumymon.craft_only_warning in dark green italics.
                tooltip.add(Component.translatable(CRAFT_ONLY_WARNING_KEY)
                    .withStyle(ChatFormatting.DARK_GREEN, ChatFormatting.ITALIC));
                super.appendHoverText(stack, context, tooltip, options);
            }
        };
    }

    /**
     * Same tooltip line as createTooltipItem, but the anonymous class extends ShinyItem instead of
     * Item, so it keeps whatever ShinyItem defines and adds the line on top. The *_SHINY fields
     * further down construct ShinyItem directly and so get no line from this class.
     */
    private static Item createShinyTooltipItem(Item.Properties settings, String tooltipKey) {
        return new ShinyItem(settings) {
            @Override
            public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag options) {
                tooltip.add(Component.translatable("tooltip.lumymon." + tooltipKey));
                // Calling super keeps any hover text ShinyItem itself produces; dropping this call
                // would leave only the custom line.
                super.appendHoverText(stack, context, tooltip, options);
            }
        };
    }

    /**
     * Builds a single-stack locator item whose target is carried as default data components on
     * every stack of it. The components are the structure id, the dimension id, a LOCATOR_RANGE of
     * 10000 and a map decoration id, all taken as plain strings with no check that they exist. The
     * tooltip comes from createTooltipItem with the given key. For example, ARTICUNO_RADAR stores
     * cobbleverse:legendary/articuno, minecraft:overworld, 10000 and lumymon:articuno, and shows
     * tooltip.lumymon.articuno_radar.
     */
    private static Item createPokeRadarItem(String structureName, String dimensionId, String mapDecoration, String tooltipKey, Rarity rarity) {
        return createTooltipItem(
            new Item.Properties()
                .rarity(rarity)
                .stacksTo(1)
                .component(ModComponents.STRUCTURE_NAME, structureName)
                .component(ModComponents.DIMENSION_ID, dimensionId)
                .component(ModComponents.LOCATOR_RANGE, 10000)
                .component(ModComponents.MAP_DECORATION, mapDecoration),
            tooltipKey
        );
    }

    /**
     * Registers item as lumymon:<name> and returns the same instance, which is why each field can
     * be assigned straight from the call. fromNamespaceAndPath throws on characters not allowed in
     * a resource path, such as capitals or spaces. The registry also rejects an id that is already
     * present, so every name passed here must be unique and lowercase.
     */
    private static Item registerItem(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("lumymon", name), item);
    }

    /**
     * Craft-only ingredients share one pattern: UNCOMMON or RARE rarity, the default stack size,
     * their own tooltip line and the craft-only warning. Registration of this field and every one
     * after it runs here, in order, the first time any member of ModItems is used.
     */
    public static final Item ONYX_STONE = registerItem("onyx_stone", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "onyx_stone"));
    public static final Item CERULEAN_STAR = registerItem("cerulean_star", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "cerulean_star"));
    public static final Item LIEUTENANT_MEDAL = registerItem("lieutenant_medal", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "lieutenant_medal"));
    public static final Item NATURE_FAN = registerItem("nature_fan", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "nature_fan"));
    public static final Item NINJA_POISON = registerItem("ninja_poison", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "ninja_poison"));
    public static final Item HYPNOTIC_WHIP = registerItem("hypnotic_whip", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "hypnotic_whip"));
    public static final Item CINNABAR_GLASSES = registerItem("cinnabar_glasses", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "cinnabar_glasses"));
    public static final Item BOSS_RING = registerItem("boss_ring", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "boss_ring"));
    /**
     * RARE instead of UNCOMMON only changes the colour of the item's name; the tooltip lines and
     * stack size match the entries around it.
     */
    public static final Item RIVAL_SLING = registerItem("rival_sling", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.RARE), "rival_sling"));
    public static final Item RAPTOR_BRACER = registerItem("raptor_bracer", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "raptor_bracer"));
    public static final Item MAGNIFYING_GLASS = registerItem("magnifying_glass", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "magnifying_glass"));
    public static final Item SWEET_MILK = registerItem("sweet_milk", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "sweet_milk"));
    public static final Item SPIRIT_SCARF = registerItem("spirit_scarf", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "spirit_scarf"));
    public static final Item HEAVY_DUMBBELL = registerItem("heavy_dumbbell", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "heavy_dumbbell"));
    public static final Item SECRET_MEDICINE = registerItem("secret_medicine", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "secret_medicine"));
    public static final Item WINTER_STAFF = registerItem("winter_staff", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "winter_staff"));
    public static final Item PEARL_CHOKER = registerItem("pearl_choker", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "pearl_choker"));
    /**
     * Another RARE entry among UNCOMMON ones; rarity is the only property that differs from its
     * neighbours.
     */
    public static final Item MASTER_CAPE = registerItem("master_cape", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.RARE), "master_cape"));
    public static final Item ROCK_TOME = registerItem("rock_tome", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "rock_tome"));
    public static final Item FIGHTING_GLOVE = registerItem("fighting_glove", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "fighting_glove"));
    public static final Item ELECTRIC_CONNECTOR = registerItem("electric_connector", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "electric_connector"));
    public static final Item FIRE_LIGHTER = registerItem("fire_lighter", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "fire_lighter"));
    public static final Item NORMAL_TABLET = registerItem("normal_tablet", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "normal_tablet"));
    public static final Item FLYING_FEATHER = registerItem("flying_feather", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "flying_feather"));
    public static final Item PSYCHIC_MEDALLION = registerItem("psychic_medallion", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "psychic_medallion"));
    public static final Item WATER_ROD = registerItem("water_rod", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "water_rod"));
    /**
     * This entry and the three after it are plain Items with no tooltip factory, so they show no
     * lore line and no craft-only warning, even though they sit among craft-only items.
     */
    public static final Item DARK_BASS = registerItem("dark_bass", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item GHOST_BLOOM = registerItem("ghost_bloom", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item ICE_NECKLACE = registerItem("ice_necklace", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item DRAGON_CAP = registerItem("dragon_cap", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * The craft-only factory resumes here; STEEL_HAT and MEDALLION_HEART are the RARE ones in this
     * run.
     */
    public static final Item STEEL_HAT = registerItem("steel_hat", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.RARE), "steel_hat"));
    public static final Item MEDALLION_SHELL = registerItem("medallion_shell", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "medallion_shell"));
    public static final Item MEDALLION_HEART = registerItem("medallion_heart", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.RARE), "medallion_heart"));
    public static final Item ROCK_CASQUE = registerItem("rock_casque", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "rock_casque"));
    public static final Item GRASS_AROMA = registerItem("grass_aroma", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "grass_aroma"));
    public static final Item FIGHTING_BANDAGE = registerItem("fighting_bandage", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "fighting_bandage"));
    public static final Item WATER_MASK = registerItem("water_mask", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "water_mask"));
    public static final Item GHOST_PENDANT = registerItem("ghost_pendant", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "ghost_pendant"));
    public static final Item STEEL_SPADE = registerItem("steel_spade", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "steel_spade"));
    public static final Item ICE_RIBBON = registerItem("ice_ribbon", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "ice_ribbon"));
    public static final Item ELECTRIC_FUSE = registerItem("electric_fuse", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "electric_fuse"));
    /**
     * A second run of plain Items: UNCOMMON, default stack size and no hover text added by this
     * class.
     */
    public static final Item BUG_NET = registerItem("bug_net", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item GROUND_SHAWL = registerItem("ground_shawl", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item FIRE_FLINT = registerItem("fire_flint", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item PSYCHIC_VOLUME = registerItem("psychic_volume", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * DRACONIC_FIN is the last craft-only entry before the single-stack tooltip items begin.
     */
    public static final Item DRACONIC_FIN = registerItem("draconic_fin", createCraftOnlyTooltipItem(new Item.Properties().rarity(Rarity.RARE), "draconic_fin"));
    /**
     * From here most entries use createTooltipItem and stacksTo(1). Where fireResistant is added,
     * a dropped stack of the item does not burn up in fire or lava.
     */
    public static final Item GLACIER_FEATHER = registerItem("glacier_feather", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "glacier_feather"));
    public static final Item THUNDER_FEATHER = registerItem("thunder_feather", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "thunder_feather"));
    public static final Item EMBER_FEATHER = registerItem("ember_feather", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "ember_feather"));
    public static final Item CLONING_CATALYST = registerItem("cloning_catalyst", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON).fireResistant().stacksTo(1), "cloning_catalyst"));
    /**
     * Built through createShinyTooltipItem, so it gets both the ShinyItem behaviour and a tooltip
     * line. The *_SHINY entries further down have no tooltip line.
     */
    public static final Item SYNTHETIC_MATRIX = registerItem("synthetic_matrix", createShinyTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON).fireResistant().stacksTo(1), "synthetic_matrix"));
    /**
     * No tooltip factory wraps RocketArmor, so this class adds no hover line to it; only the
     * properties passed in come from here.
     */
    public static final Item ROCKET_ARMOR = registerItem("rocket_armor", new RocketArmor(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1)));
    public static final Item ANCIENT_DNA = registerItem("ancient_dna", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "ancient_dna"));
    public static final Item ORIGIN_FOSSIL = registerItem("origin_fossil", createTooltipItem(new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1), "origin_fossil"));
    public static final Item SILVER_WING = registerItem("silver_wing", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "silver_wing"));
    public static final Item RAINBOW_WING = registerItem("rainbow_wing", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "rainbow_wing"));
    /**
     * A plain Item despite being RARE, fire resistant and single-stack, so it shows no added
     * tooltip line.
     */
    public static final Item SOUL_FEATHER = registerItem("soul_feather", new Item(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1)));
    /**
     * Unlike most entries in this part, CORRUPTED_SHARD and SHADOW_HEART keep the default stack
     * size.
     */
    public static final Item CORRUPTED_SHARD = registerItem("corrupted_shard", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "corrupted_shard"));
    public static final Item SHADOW_HEART = registerItem("shadow_heart", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "shadow_heart"));
    /**
     * ShadowSoulStone is constructed directly with its properties, so any hover text it shows
     * comes from that class, not from a factory here.
     */
    public static final Item SHADOW_SOUL_STONE = registerItem("shadow_soul_stone", new ShadowSoulStone(new Item.Properties().rarity(Rarity.RARE).stacksTo(1)));
    public static final Item GS_BALL = registerItem("gs_ball", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "gs_ball"));
    /**
     * RUBY_DEW and SAPPHIRE_DEW use the shiny tooltip factory, pairing ShinyItem with a translated
     * line.
     */
    public static final Item RUBY_DEW = registerItem("ruby_dew", createShinyTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "ruby_dew"));
    public static final Item SAPPHIRE_DEW = registerItem("sapphire_dew", createShinyTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "sapphire_dew"));
    public static final Item OCEAN_CORE = registerItem("ocean_core", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "ocean_core"));
    public static final Item PRIMORDIAL_GEM = registerItem("primordial_gem", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "primordial_gem"));
    public static final Item EARTH_CORE = registerItem("earth_core", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "earth_core"));
    public static final Item DESOLATE_GEM = registerItem("desolate_gem", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "desolate_gem"));
    /**
     * MOLTEN_CRUST is stackable and UNCOMMON, set apart from the single-stack gems and cores
     * around it.
     */
    public static final Item MOLTEN_CRUST = registerItem("molten_crust", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "molten_crust"));
    /**
     * SKY_CORE is EPIC while the other cores and gems here are RARE; apart from rarity it is built
     * the same way.
     */
    public static final Item SKY_CORE = registerItem("sky_core", createTooltipItem(new Item.Properties().rarity(Rarity.EPIC).stacksTo(1), "sky_core"));
    public static final Item AETHER_GEM = registerItem("aether_gem", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "aether_gem"));
    public static final Item EMERALD_EMBLEM = registerItem("emerald_emblem", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "emerald_emblem"));
    public static final Item MELODIC_TAPE_VOL_1 = registerItem("melodic_tape_vol_1", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "melodic_tape_vol_1"));
    public static final Item METEORITE_CRYSTAL = registerItem("meteorite_crystal", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "meteorite_crystal"));
    /**
     * The relics are stackable tooltip items: UNCOMMON, except TITAN_RELIC, which is RARE.
     */
    public static final Item CRYO_RELIC = registerItem("cryo_relic", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "cryo_relic"));
    public static final Item PEBBLE_RELIC = registerItem("pebble_relic", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "pebble_relic"));
    public static final Item METAL_RELIC = registerItem("metal_relic", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "metal_relic"));
    public static final Item SPARK_RELIC = registerItem("spark_relic", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "spark_relic"));
    public static final Item DRACO_RELIC = registerItem("draco_relic", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "draco_relic"));
    public static final Item TITAN_RELIC = registerItem("titan_relic", createTooltipItem(new Item.Properties().rarity(Rarity.RARE), "titan_relic"));
    /**
     * The three claw, plume and fang entries are UNCOMMON and the three jewel entries are RARE.
     * All six keep the default stack size.
     */
    public static final Item UXIE_CLAW = registerItem("uxie_claw", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "uxie_claw"));
    public static final Item KNOWLEDGE_JEWEL = registerItem("knowledge_jewel", createTooltipItem(new Item.Properties().rarity(Rarity.RARE), "knowledge_jewel"));
    public static final Item MESPRIT_PLUME = registerItem("mesprit_plume", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "mesprit_plume"));
    public static final Item EMOTION_JEWEL = registerItem("emotion_jewel", createTooltipItem(new Item.Properties().rarity(Rarity.RARE), "emotion_jewel"));
    public static final Item AZELF_FANG = registerItem("azelf_fang", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "azelf_fang"));
    public static final Item WILLPOWER_JEWEL = registerItem("willpower_jewel", createTooltipItem(new Item.Properties().rarity(Rarity.RARE), "willpower_jewel"));
    /**
     * HEAT_FRAGMENT and HEAT_SPLINTER are fire resistant but stackable, while MAGMATIC_CLUSTER and
     * MAGMA_STONE are also limited to one per stack.
     */
    public static final Item HEAT_FRAGMENT = registerItem("heat_fragment", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON).fireResistant(), "heat_fragment"));
    public static final Item HEAT_SPLINTER = registerItem("heat_splinter", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON).fireResistant(), "heat_splinter"));
    public static final Item MAGMATIC_CLUSTER = registerItem("magmatic_cluster", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "magmatic_cluster"));
    public static final Item MAGMA_STONE = registerItem("magma_stone", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "magma_stone"));
    /**
     * RED_CHAIN is EPIC and BROKEN_RED_CHAIN is RARE; otherwise the two share the same properties
     * and factory.
     */
    public static final Item RED_CHAIN = registerItem("red_chain", createTooltipItem(new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1), "red_chain"));
    public static final Item BROKEN_RED_CHAIN = registerItem("broken_red_chain", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "broken_red_chain"));
    /**
     * The journal, page, string and letter entries are stackable tooltip items, while the catcher,
     * amulet and weaver stack to one.
     */
    public static final Item TORN_JOURNAL = registerItem("torn_journal", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "torn_journal"));
    public static final Item TORN_PAGE = registerItem("torn_page", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "torn_page"));
    public static final Item DREAM_CATCHER = registerItem("dream_catcher", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "dream_catcher"));
    public static final Item DREAM_STRING = registerItem("dream_string", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "dream_string"));
    public static final Item MOONLIGHT_AMULET = registerItem("moonlight_amulet", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "moonlight_amulet"));
    public static final Item NIGHTMARE_WEAVER = registerItem("nightmare_weaver", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "nightmare_weaver"));
    public static final Item NIGHTMARE_STRING = registerItem("nightmare_string", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "nightmare_string"));
    /**
     * Properties setters can be chained in any order, so stacksTo before rarity here gives the
     * same result as the reverse order used elsewhere.
     */
    public static final Item LUNAR_WING = registerItem("lunar_wing", new LunarWing(new Item.Properties().stacksTo(1).rarity(Rarity.RARE)));
    public static final Item PROF_OAK_LETTER = registerItem("prof_oak_letter", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "prof_oak_letter"));
    public static final Item FADED_LETTER = registerItem("faded_letter", createTooltipItem(new Item.Properties().rarity(Rarity.UNCOMMON), "faded_letter"));
    /**
     * Both flutes use CelesticaFlute and differ only in the float argument and the key: 1.0F with
     * temporal_flute here, 0.5F with spatial_flute below. What the float controls is decided
     * inside CelesticaFlute.
     */
    public static final Item TEMPORAL_FLUTE = registerItem("temporal_flute", new CelesticaFlute(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON), 1.0F, "temporal_flute"));
    public static final Item SPATIAL_FLUTE = registerItem("spatial_flute", new CelesticaFlute(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON), 0.5F, "spatial_flute"));
    /**
     * AzureFlute also receives its key as a constructor argument instead of going through a
     * tooltip factory here.
     */
    public static final Item AZURE_FLUTE = registerItem("azure_flute", new AzureFlute(new Item.Properties().stacksTo(1).rarity(Rarity.RARE), "azure_flute"));
    /**
     * FOSSILIZED_HELMET and CALYREX_CROWN are ordinary tooltip items; the crown's shiny variant
     * below is a separate registered item with its own id.
     */
    public static final Item FOSSILIZED_HELMET = registerItem("fossilized_helmet", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).fireResistant().stacksTo(1), "fossilized_helmet"));
    public static final Item CALYREX_CROWN = registerItem("calyrex_crown", createTooltipItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(1), "calyrex_crown"));
    /**
     * The shiny variants are EPIC, fire resistant and single-stack, and are built directly from
     * ShinyItem. This class adds no tooltip line to them, unlike SYNTHETIC_MATRIX, RUBY_DEW and
     * SAPPHIRE_DEW.
     */
    public static final Item CALYREX_CROWN_SHINY = registerItem("calyrex_crown_shiny", new ShinyItem(new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1)));
    public static final Item GLACIER_FEATHER_SHINY = registerItem("glacier_feather_shiny", new ShinyItem(new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1)));
    public static final Item THUNDER_FEATHER_SHINY = registerItem("thunder_feather_shiny", new ShinyItem(new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1)));
    public static final Item EMBER_FEATHER_SHINY = registerItem("ember_feather_shiny", new ShinyItem(new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1)));
    public static final Item CLONING_CATALYST_SHINY = registerItem("cloning_catalyst_shiny", new ShinyItem(new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1)));
    public static final Item RAINBOW_WING_SHINY = registerItem("rainbow_wing_shiny", new ShinyItem(new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1)));
    public static final Item SILVER_WING_SHINY = registerItem("silver_wing_shiny", new ShinyItem(new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1)));
    /**
     * Bare Properties leave the defaults, which are common rarity and the default stack size. The
     * tooltip still shows the item's own line followed by the craft-only warning.
     */
    public static final Item BARBARACITE = registerItem("barbaracite", createCraftOnlyTooltipItem(new Item.Properties(), "barbaracite"));
    public static final Item BAXCALIBRITE = registerItem("baxcalibrite", createCraftOnlyTooltipItem(new Item.Properties(), "baxcalibrite"));
    public static final Item CHANDELURITE = registerItem("chandelurite", createCraftOnlyTooltipItem(new Item.Properties(), "chandelurite"));
    public static final Item CHESNAUGHTITE = registerItem("chesnaughtite", createCraftOnlyTooltipItem(new Item.Properties(), "chesnaughtite"));
    public static final Item CHIMECHONITE = registerItem("chimechonite", createCraftOnlyTooltipItem(new Item.Properties(), "chimechonite"));
    public static final Item CLEFABLITE = registerItem("clefablite", createCraftOnlyTooltipItem(new Item.Properties(), "clefablite"));
    public static final Item DELPHOXITE = registerItem("delphoxite", createCraftOnlyTooltipItem(new Item.Properties(), "delphoxite"));
    public static final Item DRAGALGITE = registerItem("dragalgite", createCraftOnlyTooltipItem(new Item.Properties(), "dragalgite"));
    public static final Item DRAGONINITE = registerItem("dragoninite", createCraftOnlyTooltipItem(new Item.Properties(), "dragoninite"));
    public static final Item DRAMPANITE = registerItem("drampanite", createCraftOnlyTooltipItem(new Item.Properties(), "drampanite"));
    public static final Item EELEKTROSSITE = registerItem("eelektrossite", createCraftOnlyTooltipItem(new Item.Properties(), "eelektrossite"));
    public static final Item EMBOARITE = registerItem("emboarite", createCraftOnlyTooltipItem(new Item.Properties(), "emboarite"));
    public static final Item EXCADRITE = registerItem("excadrite", createCraftOnlyTooltipItem(new Item.Properties(), "excadrite"));
    public static final Item FALINKSITE = registerItem("falinksite", createCraftOnlyTooltipItem(new Item.Properties(), "falinksite"));
    public static final Item FERALIGITE = registerItem("feraligite", createCraftOnlyTooltipItem(new Item.Properties(), "feraligite"));
    public static final Item FLOETTITE = registerItem("floettite", createCraftOnlyTooltipItem(new Item.Properties(), "floettite"));
    public static final Item FROSLASSITE = registerItem("froslassite", createCraftOnlyTooltipItem(new Item.Properties(), "froslassite"));
    public static final Item GRENINJITE = registerItem("greninjite", createCraftOnlyTooltipItem(new Item.Properties(), "greninjite"));
    public static final Item HAWLUCHANITE = registerItem("hawluchanite", createCraftOnlyTooltipItem(new Item.Properties(), "hawluchanite"));
    /**
     * Suffixes such as _z, _x and _y are part of both the registry id and the tooltip key.
     * lucarionite_z therefore reads tooltip.lumymon.lucarionite_z.
     */
    public static final Item LUCARIONITE_Z = registerItem("lucarionite_z", createCraftOnlyTooltipItem(new Item.Properties(), "lucarionite_z"));
    public static final Item MALAMARITE = registerItem("malamarite", createCraftOnlyTooltipItem(new Item.Properties(), "malamarite"));
    public static final Item MEGANIUMITE = registerItem("meganiumite", createCraftOnlyTooltipItem(new Item.Properties(), "meganiumite"));
    public static final Item PYROARITE = registerItem("pyroarite", createCraftOnlyTooltipItem(new Item.Properties(), "pyroarite"));
    public static final Item RAICHUNITE_X = registerItem("raichunite_x", createCraftOnlyTooltipItem(new Item.Properties(), "raichunite_x"));
    public static final Item RAICHUNITE_Y = registerItem("raichunite_y", createCraftOnlyTooltipItem(new Item.Properties(), "raichunite_y"));
    public static final Item SCOLIPITE = registerItem("scolipite", createCraftOnlyTooltipItem(new Item.Properties(), "scolipite"));
    public static final Item SCRAFTINITE = registerItem("scraftinite", createCraftOnlyTooltipItem(new Item.Properties(), "scraftinite"));
    public static final Item SKARMORITE = registerItem("skarmorite", createCraftOnlyTooltipItem(new Item.Properties(), "skarmorite"));
    public static final Item STARMINITE = registerItem("starminite", createCraftOnlyTooltipItem(new Item.Properties(), "starminite"));
    public static final Item VICTREEBELITE = registerItem("victreebelite", createCraftOnlyTooltipItem(new Item.Properties(), "victreebelite"));
    public static final Item ZERAORITE = registerItem("zeraorite", createCraftOnlyTooltipItem(new Item.Properties(), "zeraorite"));
    public static final Item ZYGARDITE = registerItem("zygardite", createCraftOnlyTooltipItem(new Item.Properties(), "zygardite"));
    /**
     * LOCATOR_CHIP and POKE_RADAR are plain tooltip items with no locator components; only
     * BATTLE_SEEKER and the createPokeRadarItem entries carry those.
     */
    public static final Item LOCATOR_CHIP = registerItem("locator_chip", createTooltipItem(new Item.Properties().rarity(Rarity.EPIC), "locator_chip"));
    public static final Item POKE_RADAR = registerItem("poke_radar", createTooltipItem(new Item.Properties().rarity(Rarity.RARE), "poke_radar"));
    /**
     * Sets LOCATOR_RANGE to 25000, compared with the 10000 from createPokeRadarItem, and sets
     * DISALLOW_DUPLICATE_FINDS to true. It has no STRUCTURE_NAME, DIMENSION_ID or MAP_DECORATION,
     * and no rarity or stack limit, so it stays common and stacks to the default size.
     */
    public static final Item BATTLE_SEEKER = registerItem("battle_seeker", createTooltipItem(
        new Item.Properties()
                .component(ModComponents.LOCATOR_RANGE, 25000)
                .component(ModComponents.DISALLOW_DUPLICATE_FINDS, true),
        "battle_seeker"));
    /**
     * Each radar passes, in order, the structure id, dimension id, map decoration id, tooltip key
     * and rarity. The first four are all Strings, so swapping two of them still compiles but
     * stores the wrong values.
     */
    public static final Item ARTICUNO_RADAR = registerItem("articuno_radar", createPokeRadarItem("cobbleverse:legendary/articuno", "minecraft:overworld", "lumymon:articuno", "articuno_radar", Rarity.RARE));
    public static final Item ZAPDOS_RADAR = registerItem("zapdos_radar", createPokeRadarItem("cobbleverse:legendary/zapdos", "minecraft:overworld", "lumymon:zapdos", "zapdos_radar", Rarity.RARE));
    /**
     * MOLTRES_RADAR targets minecraft:the_nether while its two siblings use the overworld; the
     * dimension is whatever string is passed here.
     */
    public static final Item MOLTRES_RADAR = registerItem("moltres_radar", createPokeRadarItem("cobbleverse:legendary/moltres", "minecraft:the_nether", "lumymon:moltres", "moltres_radar", Rarity.RARE));
    public static final Item LUGIA_RADAR = registerItem("lugia_radar", createPokeRadarItem("cobbleverse:whirl_island", "minecraft:overworld", "lumymon:lugia", "lugia_radar", Rarity.RARE));
    /**
     * For HOOH_RADAR and BURNED_RADAR the map decoration id names the structure instead of
     * matching the item's name.
     */
    public static final Item HOOH_RADAR = registerItem("hooh_radar", createPokeRadarItem("cobbleverse:bell_tower", "minecraft:overworld", "lumymon:bell_tower", "hooh_radar", Rarity.RARE));
    public static final Item BURNED_RADAR = registerItem("burned_radar", createPokeRadarItem("cobbleverse:burned_tower", "minecraft:overworld", "lumymon:burned_tower", "burned_radar", Rarity.RARE));
    public static final Item REGIROCK_RADAR = registerItem("regirock_radar", createPokeRadarItem("cobbleverse:legendary/regirock", "minecraft:overworld", "lumymon:regirock", "regirock_radar", Rarity.RARE));
    public static final Item REGICE_RADAR = registerItem("regice_radar", createPokeRadarItem("cobbleverse:legendary/regice", "minecraft:overworld", "lumymon:regice", "regice_radar", Rarity.RARE));
    public static final Item REGISTEEL_RADAR = registerItem("registeel_radar", createPokeRadarItem("cobbleverse:legendary/registeel", "minecraft:overworld", "lumymon:registeel", "registeel_radar", Rarity.RARE));
    public static final Item LATI_RADAR = registerItem("lati_radar", createPokeRadarItem("cobbleverse:secret_garden", "minecraft:overworld", "lumymon:latias_latios", "lati_radar", Rarity.RARE));
    public static final Item KYOGRE_RADAR = registerItem("kyogre_radar", createPokeRadarItem("cobbleverse:legendary/kyogre", "minecraft:overworld", "lumymon:kyogre", "kyogre_radar", Rarity.RARE));
    public static final Item GROUDON_RADAR = registerItem("groudon_radar", createPokeRadarItem("cobbleverse:legendary/groudon", "minecraft:overworld", "lumymon:groudon", "groudon_radar", Rarity.RARE));
    public static final Item RAYQUAZA_RADAR = registerItem("rayquaza_radar", createPokeRadarItem("cobbleverse:sky_pillar", "minecraft:overworld", "lumymon:rayquaza", "rayquaza_radar", Rarity.RARE));
    /**
     * The three proof items are built by the same radar factory, so they carry the locator
     * components despite their names.
     */
    public static final Item ACUITY_PROOF = registerItem("acuity_proof", createPokeRadarItem("legendarymonuments:lake_acuity", "minecraft:overworld", "lumymon:uxie", "acuity_proof", Rarity.RARE));
    public static final Item VERITY_PROOF = registerItem("verity_proof", createPokeRadarItem("legendarymonuments:lake_verity", "minecraft:overworld", "lumymon:mesprit", "verity_proof", Rarity.RARE));
    public static final Item VALOR_PROOF = registerItem("valor_proof", createPokeRadarItem("legendarymonuments:lake_valor", "minecraft:overworld", "lumymon:azelf", "valor_proof", Rarity.RARE));
    public static final Item SPACE_TIME_RADAR = registerItem("space_time_radar", createPokeRadarItem("cobbleverse:spear_pillar", "minecraft:overworld", "lumymon:dialga_palkia", "space_time_radar", Rarity.RARE));
    public static final Item HEATRAN_RADAR = registerItem("heatran_radar", createPokeRadarItem("legendarymonuments:stark_mountain", "minecraft:the_nether", "lumymon:heatran", "heatran_radar", Rarity.RARE));
    public static final Item REGIGIGAS_RADAR = registerItem("regigigas_radar", createPokeRadarItem("cobbleverse:snowpoint_temple", "minecraft:overworld", "lumymon:regigigas", "regigigas_radar", Rarity.RARE));
    public static final Item OLD_JOURNAL = registerItem("old_journal", createPokeRadarItem("legendarymonuments:turnback_cave", "minecraft:overworld", "lumymon:turnback_cave", "old_journal", Rarity.RARE));
    /**
     * GIRATINA_RADAR is the only entry whose dimension id lies outside the minecraft namespace.
     */
    public static final Item GIRATINA_RADAR = registerItem("giratina_radar", createPokeRadarItem("legendarymonuments:giratina_island", "legendarymonuments:distortion_world", "lumymon:giratina", "giratina_radar", Rarity.RARE));
    public static final Item MEMBER_CARD = registerItem("member_card", createPokeRadarItem("cobbleverse:fullmoon_island", "minecraft:overworld", "lumymon:cresselia", "member_card", Rarity.RARE));
    /**
     * The two Necrozma radars are the only locator items with EPIC rarity; the rest are RARE.
     */
    public static final Item NECROZMA_DUSK_RADAR = registerItem("necrozma_dusk_radar", createPokeRadarItem("cobbleverse:dusk_tower", "minecraft:the_end", "lumymon:necrozma_dusk_mane", "necrozma_dusk_radar", Rarity.EPIC));
    public static final Item NECROZMA_DAWN_RADAR = registerItem("necrozma_dawn_radar", createPokeRadarItem("cobbleverse:dawn_tower", "minecraft:the_end", "lumymon:necrozma_dawn_wings", "necrozma_dawn_radar", Rarity.EPIC));
    public static final Item ETERNATUS_RADAR = registerItem("eternatus_radar", createPokeRadarItem("legendarymonuments:eternatus_cocoon", "minecraft:the_end", "lumymon:eternatus", "eternatus_radar", Rarity.RARE));
    public static final Item SPLIT_DECISION_RADAR = registerItem("split_decision_radar", createPokeRadarItem("cobbleverse:split_decision_temple", "minecraft:overworld", "lumymon:regieleki_regidrago", "split_decision_radar", Rarity.RARE));
    public static final Item CALYREX_ICE_RADAR = registerItem("calyrex_ice_radar", createPokeRadarItem("cobbleverse:crown_spire", "minecraft:overworld", "lumymon:calyrex_glastrier", "calyrex_ice_radar", Rarity.RARE));
    public static final Item CALYREX_SHADOW_RADAR = registerItem("calyrex_shadow_radar", createPokeRadarItem("cobbleverse:crown_cemetery", "minecraft:overworld", "lumymon:calyrex_spectrier", "calyrex_shadow_radar", Rarity.RARE));
    public static final Item DYNA_TREE_RADAR = registerItem("dyna_tree_radar", createPokeRadarItem("cobbleverse:dyna_tree", "minecraft:overworld", "lumymon:dyna_tree", "dyna_tree_radar", Rarity.RARE));
    /**
     * These four shrine radars all target minecraft:the_nether, each with its own structure and
     * decoration id.
     */
    public static final Item WOCHIEN_RADAR = registerItem("wochien_radar", createPokeRadarItem("legendarymonuments:grasswither_shrine", "minecraft:the_nether", "lumymon:wochien", "wochien_radar", Rarity.RARE));
    public static final Item CHIENPAO_RADAR = registerItem("chienpao_radar", createPokeRadarItem("legendarymonuments:icerend_shrine", "minecraft:the_nether", "lumymon:chienpao", "chienpao_radar", Rarity.RARE));
    public static final Item TINGLU_RADAR = registerItem("tinglu_radar", createPokeRadarItem("legendarymonuments:groundblight_shrine", "minecraft:the_nether", "lumymon:tinglu", "tinglu_radar", Rarity.RARE));
    public static final Item CHIYU_RADAR = registerItem("chiyu_radar", createPokeRadarItem("legendarymonuments:firescourge_shrine", "minecraft:the_nether", "lumymon:chiyu", "chiyu_radar", Rarity.RARE));
    /**
     * The key and card entries from here on are also locator items from the same factory, and
     * their decoration ids follow the structure rather than the item name.
     */
    public static final Item ROCKET_KEY = registerItem("rocket_key", createPokeRadarItem("cobbleverse:team_rocket_tower", "minecraft:overworld", "lumymon:team_rocket_tower", "rocket_key", Rarity.RARE));
    public static final Item RADIO_CARD = registerItem("radio_card", createPokeRadarItem("cobbleverse:rocket_radio_tower", "minecraft:overworld", "lumymon:rocket_radio_tower", "radio_card", Rarity.RARE));
    public static final Item TURBINE_KEY = registerItem("turbine_key", createPokeRadarItem("cobbleverse:wind_plant", "minecraft:overworld", "lumymon:wind_plant", "turbine_key", Rarity.RARE));
    public static final Item SECRET_KEY = registerItem("secret_key", createPokeRadarItem("cobbleverse:eterna_building", "minecraft:overworld", "lumymon:eterna_building", "secret_key", Rarity.RARE));
    public static final Item GALACTIC_KEYCARD = registerItem("galactic_keycard", createPokeRadarItem("cobbleverse:team_galactic_hq", "minecraft:overworld", "lumymon:team_galactic_hq", "galactic_keycard", Rarity.RARE));
    public static final Item ASH_KEY = registerItem("ash_key", createPokeRadarItem("cobbleverse:ash", "minecraft:overworld", "lumymon:ash_house", "ash_key", Rarity.RARE));
    /**
     * STORE_CARD points at a village structure id, while its map decoration is
     * lumymon:department_store.
     */
    public static final Item STORE_CARD = registerItem("store_card", createPokeRadarItem("bca:village/default_large", "minecraft:overworld", "lumymon:department_store", "store_card", Rarity.RARE));
    public static final Item MARINER_LOGBOOK = registerItem("mariner_logbook", createPokeRadarItem("cobbleverse:crescent_isle", "minecraft:overworld", "lumymon:crescent_isle", "mariner_logbook", Rarity.RARE));
    /**
     * These three fields stay null until registerModItems runs, so any code reading them earlier
     * gets null. They cannot be final because they are assigned outside the static initialiser.
     */
    public static Item ICEROOT_CARROT;
    public static Item SHADEROOT_CARROT;
    public static Item APRICORN_BOX;

    // Block-backed items are registered later, once ModBlocks has been initialised.
    public static void registerModItems() {
        // The ModBlocks fields used here must already hold their blocks, which is why these items
        // are built in this method and not as static fields. ItemNameBlockItem places the crop
        // block but takes its name from its own id, lumymon:iceroot_carrot, rather than from the
        // block's. Each call registers the three ids, so this method is run once.
        ICEROOT_CARROT = registerItem("iceroot_carrot", new ItemNameBlockItem(ModBlocks.ICEROOT_CARROT_CROP, new Item.Properties().rarity(Rarity.UNCOMMON)) {
            @Override
            public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag options) {
                // The key is written out in full here rather than built by a factory, so renaming
                // the item means updating this string by hand.
                tooltip.add(Component.translatable("tooltip.lumymon.iceroot_carrot"));
                super.appendHoverText(stack, context, tooltip, options);
            }
        });
        // Mirrors ICEROOT_CARROT, with SHADEROOT_CARROT_CROP as the placed block and its own
        // tooltip key.
        SHADEROOT_CARROT = registerItem("shaderoot_carrot", new ItemNameBlockItem(ModBlocks.SHADEROOT_CARROT_CROP, new Item.Properties().rarity(Rarity.UNCOMMON)) {
            @Override
            public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag options) {
                tooltip.add(Component.translatable("tooltip.lumymon.shaderoot_carrot"));
                super.appendHoverText(stack, context, tooltip, options);
            }
        });
        // ApricornBoxItem is wrapped in an anonymous subclass only to add the tooltip line; it is
        // also limited to one per stack. It depends on ModBlocks.APRICORN_BOX existing, just like
        // the crop items above.
        APRICORN_BOX = registerItem("apricorn_box", new ApricornBoxItem(ModBlocks.APRICORN_BOX, new Item.Properties().rarity(Rarity.UNCOMMON).stacksTo(1)) {
            @Override
            public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag options) {
                // As with the factories, the custom line goes first and ApricornBoxItem's own
                // hover text, if any, follows from the super call.
                tooltip.add(Component.translatable("tooltip.lumymon.apricorn_box"));
                super.appendHoverText(stack, context, tooltip, options);
            }
        });
    }

}
