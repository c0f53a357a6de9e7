/*
 * Creates the blocks of the lumymon namespace and registers them in the built-in block registry,
 * most of them with an item form, through static final fields whose initializers run in
 * declaration order when the class is first initialized. Each field builds a block from a
 * BlockBehaviour.Properties chain and passes it to one of three private helpers. Depending on the
 * helper, a plain BlockItem, a BaseTooltipBlockItem or no item is also registered under the same
 * id. Because Registry.register returns the value it stores, each field holds the very instance
 * kept in the registry. Calling the empty public registerModBlocks method is what triggers that
 * initialization.
 */
package com.welvadex.lumymon.block;

import com.welvadex.lumymon.block.custom.ApricornBox;
import com.welvadex.lumymon.block.custom.ArceusPedestal;
import com.welvadex.lumymon.block.custom.ArticunoAltar;
import com.welvadex.lumymon.block.custom.AzelfAltar;
import com.welvadex.lumymon.block.custom.CalyrexStatue;
import com.welvadex.lumymon.block.custom.CresseliaAltar;
import com.welvadex.lumymon.block.custom.DarkraiShrine;
import com.welvadex.lumymon.block.custom.DeoxysShrine;
import com.welvadex.lumymon.block.custom.DialgaStatue;
import com.welvadex.lumymon.block.custom.DistortionCartographyTable;
import com.welvadex.lumymon.block.custom.ElevatorBlock;
import com.welvadex.lumymon.block.custom.EndCartographyTable;
import com.welvadex.lumymon.block.custom.GhostBarrierBlock;
import com.welvadex.lumymon.block.custom.GiratinaAltar;
import com.welvadex.lumymon.block.custom.GroudonAltar;
import com.welvadex.lumymon.block.custom.HeatranAltar;
import com.welvadex.lumymon.block.custom.Heatstone;
import com.welvadex.lumymon.block.custom.HoennCartographyTable;
import com.welvadex.lumymon.block.custom.HoohAltar;
import com.welvadex.lumymon.block.custom.IcerootCarrotCrop;
import com.welvadex.lumymon.block.custom.IlexShrine;
import com.welvadex.lumymon.block.custom.IlexShrineTop;
import com.welvadex.lumymon.block.custom.JirachiShrine;
import com.welvadex.lumymon.block.custom.JohtoCartographyTable;
import com.welvadex.lumymon.block.custom.KantoCartographyTable;
import com.welvadex.lumymon.block.custom.KyogreAltar;
import com.welvadex.lumymon.block.custom.LatiasAltar;
import com.welvadex.lumymon.block.custom.LatiosAltar;
import com.welvadex.lumymon.block.custom.LugiaAltar;
import com.welvadex.lumymon.block.custom.MespritAltar;
import com.welvadex.lumymon.block.custom.MewShrine;
import com.welvadex.lumymon.block.custom.MoltresAltar;
import com.welvadex.lumymon.block.custom.NetherCartographyTable;
import com.welvadex.lumymon.block.custom.OriginDialgaStatue;
import com.welvadex.lumymon.block.custom.OriginPalkiaStatue;
import com.welvadex.lumymon.block.custom.PalkiaStatue;
import com.welvadex.lumymon.block.custom.RayquazaAltar;
import com.welvadex.lumymon.block.custom.RegiceAltar;
import com.welvadex.lumymon.block.custom.RegidragoAltar;
import com.welvadex.lumymon.block.custom.RegielekiAltar;
import com.welvadex.lumymon.block.custom.RegigigasStatue;
import com.welvadex.lumymon.block.custom.RegirockAltar;
import com.welvadex.lumymon.block.custom.RegisteelAltar;
import com.welvadex.lumymon.block.custom.ShaderootCarrotCrop;
import com.welvadex.lumymon.block.custom.ShayminShrine;
import com.welvadex.lumymon.block.custom.SinnohCartographyTable;
import com.welvadex.lumymon.block.custom.SpaceTimeAltar;
import com.welvadex.lumymon.block.custom.StarkForge;
import com.welvadex.lumymon.block.custom.SummonAnchor;
import com.welvadex.lumymon.block.custom.SummonTrigger;
import com.welvadex.lumymon.block.custom.UxieAltar;
import com.welvadex.lumymon.block.custom.ZapdosAltar;
import com.welvadex.lumymon.block.ore.RegiOre;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Holds no instance state: every member is static and all registration happens as a side effect of
 * field initialization, so the textual order of the fields below is the order in which entries
 * reach the registries.
 */
public class ModBlocks {

    /**
     * Registers the item first and then the block, both under lumymon:name, so the block and its
     * item share one id; the BlockItem wraps the same block object that is then stored and
     * returned. For example, "summon_anchor" yields lumymon:summon_anchor in both registries, and
     * any name must be unique within each registry.
     */
    private static Block registerBlockWithItem(String name, Block block){
        registerBlockItem(name, block);
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("lumymon", name), block);
    }

    /**
     * Block-only registration: nothing is registered in the item registry for this name. It is
     * used below for the top part of the Ilex shrine, the two crops, the apricorn box and the
     * ghost barrier.
     */
    private static Block registerBlock(String name, Block block){
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("lumymon", name), block);
    }

    /**
     * Wraps the block in a BlockItem with default item properties; it returns nothing because
     * callers only need the block reference, which they already hold.
     */
    private static void registerBlockItem(String name, Block block){
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("lumymon", name),
                new BlockItem(block, new Item.Properties()));
    }

    /**
     * Uses the same item-then-block order as registerBlockWithItem, but the item is a
     * BaseTooltipBlockItem carrying tooltipKey. In every call in this class the key equals the
     * registry name; for example, "ice_ore" is both the id path and the key.
     */
    private static Block registerBlockWithTooltip(String name, Block block, String tooltipKey){
        registerTooltipBlockItem(name, block, tooltipKey);
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("lumymon", name), block);
    }

    /**
     * The tooltip key is handed unchanged to the BaseTooltipBlockItem constructor, which decides
     * how it is used; the item keeps default item properties.
     */
    private static void registerTooltipBlockItem(String name, Block block, String tooltipKey){
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("lumymon", name),
                new BaseTooltipBlockItem(block, new Item.Properties(), tooltipKey));
    }

    /**
     * The seven cartography tables differ only in class, map color, hardness and sound. The four
     * region tables use 2.5 with a wood sound, the nether and end tables 6.5 and the distortion
     * table 5.5. A single strength argument sets hardness and explosion resistance to the same
     * value. noOcclusion keeps the block from hiding the faces of its neighbors.
     */
    public static final Block KANTO_CARTOGRAPHY_TABLE = registerBlockWithTooltip("kanto_cartography_table",
            new KantoCartographyTable(BlockBehaviour.Properties.of().mapColor(MapColor.FIRE).
                    strength(2.5f).sound(SoundType.WOOD).noOcclusion()), "kanto_cartography_table");
    public static final Block JOHTO_CARTOGRAPHY_TABLE = registerBlockWithTooltip("johto_cartography_table",
            new JohtoCartographyTable(BlockBehaviour.Properties.of().mapColor(MapColor.LAPIS).
                    strength(2.5f).sound(SoundType.WOOD).noOcclusion()), "johto_cartography_table");
    public static final Block HOENN_CARTOGRAPHY_TABLE = registerBlockWithTooltip("hoenn_cartography_table",
            new HoennCartographyTable(BlockBehaviour.Properties.of().mapColor(MapColor.EMERALD).
                    strength(2.5f).sound(SoundType.WOOD).noOcclusion()), "hoenn_cartography_table");
    public static final Block SINNOH_CARTOGRAPHY_TABLE = registerBlockWithTooltip("sinnoh_cartography_table",
            new SinnohCartographyTable(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_PINK).
                    strength(2.5f).sound(SoundType.WOOD).noOcclusion()), "sinnoh_cartography_table");
    public static final Block NETHER_CARTOGRAPHY_TABLE = registerBlockWithTooltip("nether_cartography_table",
            new NetherCartographyTable(BlockBehaviour.Properties.of().mapColor(MapColor.CRIMSON_NYLIUM).
                    strength(6.5f).sound(SoundType.NETHER_BRICKS).noOcclusion()), "nether_cartography_table");
    public static final Block END_CARTOGRAPHY_TABLE = registerBlockWithTooltip("end_cartography_table",
            new EndCartographyTable(BlockBehaviour.Properties.of().mapColor(MapColor.WOOL).
                    strength(6.5f).sound(SoundType.LODESTONE).noOcclusion()), "end_cartography_table");
    public static final Block DISTORTION_CARTOGRAPHY_TABLE = registerBlockWithTooltip("distortion_cartography_table",
            new DistortionCartographyTable(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BLUE).
                    strength(5.5f).sound(SoundType.NETHER_WOOD).noOcclusion()), "distortion_cartography_table");

    /**
     * A destroy time of -1 makes the block unbreakable by players, as with bedrock, and 3600000 is
     * its explosion resistance. With noCollission and noLootTable, entities pass through it and it
     * drops nothing, even though an item for placing it is registered.
     */
    public static final Block SUMMON_ANCHOR = registerBlockWithItem("summon_anchor", new SummonAnchor(BlockBehaviour.Properties.of().mapColor(MapColor.NONE).
            strength(-1.0f, 3600000.0f).noCollission().noOcclusion().noLootTable()));
    /**
     * Built with the same properties as SUMMON_ANCHOR. The order of noOcclusion and noCollission
     * in the chain does not matter, since each call only sets its own flag on the builder.
     */
    public static final Block SUMMON_TRIGGER = registerBlockWithItem("summon_trigger", new SummonTrigger(BlockBehaviour.Properties.of().mapColor(MapColor.NONE).
            strength(-1.0f, 3600000.0f).noOcclusion().noCollission().noLootTable()));

    /**
     * GEOSTONE is constructed from the Heatstone class with exactly the settings HEATSTONE uses
     * below; only the registry name and tooltip key differ. UniformInt.of(8, 12) is inclusive at
     * both ends, so values sampled from it lie in 8 to 12. How the block uses them is defined in
     * Heatstone.
     */
    public static final Block GEOSTONE = registerBlockWithTooltip("geostone",
            new Heatstone(UniformInt.of(8, 12), BlockBehaviour.Properties.of().
                    strength(18f, 60f).requiresCorrectToolForDrops().sound(SoundType.NETHER_ORE).
                    lightLevel(state -> 5)), "geostone");

    /**
     * Hardness 18 makes it slow to mine and resistance 60 guards it against explosions.
     * requiresCorrectToolForDrops withholds drops unless a correct tool is used, and the constant
     * lambda gives light level 5 in every state.
     */
    public static final Block HEATSTONE = registerBlockWithTooltip("heatstone",
            new Heatstone(UniformInt.of(8, 12), BlockBehaviour.Properties.of().
            strength(18f, 60f).requiresCorrectToolForDrops().sound(SoundType.NETHER_ORE).
            lightLevel(state -> 5)), "heatstone");

    /**
     * The five ores share the RegiOre class and each requires the correct tool for drops; they
     * differ in map color, hardness, resistance and sound. Hardness runs from 3.0 for the ice and
     * electron ores to 8.0 for steel ore. Resistance is 20 for the 3.0 ores and 25 for the rest.
     */
    public static final Block ICE_ORE = registerBlockWithTooltip("ice_ore",
            new RegiOre(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_LIGHT_BLUE).strength(3.0F, 20.0F).
                    requiresCorrectToolForDrops().sound(SoundType.GLASS)), "ice_ore");
    public static final Block ROCK_ORE = registerBlockWithTooltip("rock_ore",
            new RegiOre(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).strength(6.0F, 25.0F).
                    requiresCorrectToolForDrops().sound(SoundType.STONE)), "rock_ore");
    public static final Block STEEL_ORE = registerBlockWithTooltip("steel_ore",
            new RegiOre(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(8.0F, 25.0F).
                    requiresCorrectToolForDrops().sound(SoundType.METAL)), "steel_ore");
    public static final Block ELECTRON_ORE = registerBlockWithTooltip("electron_ore",
            new RegiOre(BlockBehaviour.Properties.of().mapColor(MapColor.SAND).strength(3.0F, 20.0F).
                    requiresCorrectToolForDrops().sound(SoundType.METAL)), "electron_ore");
    public static final Block DRAGON_ORE = registerBlockWithTooltip("dragon_ore",
            new RegiOre(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BLUE).strength(4.0F, 25.0F).
                    requiresCorrectToolForDrops().sound(SoundType.SCULK)), "dragon_ore");

    /**
     * The altars, shrines and statues from here to CALYREX_STATUE all use destroy time -1 with
     * resistance 3600000, so they cannot be mined and withstand explosions. Each has a registered
     * item except ILEX_SHRINE_TOP. Their light comes from a constant lambda that ignores the
     * state, and any such value must stay within 0 to 15.
     */
    public static final Block ARTICUNO_ALTAR = registerBlockWithItem("articuno_altar",
            new ArticunoAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.GLASS)));

    public static final Block ZAPDOS_ALTAR = registerBlockWithItem("zapdos_altar",
            new ZapdosAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.COPPER_BULB)));

    public static final Block MOLTRES_ALTAR = registerBlockWithItem("moltres_altar",
            new MoltresAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.SHROOMLIGHT)));

    public static final Block MEW_SHRINE = registerBlockWithItem("mew_shrine",
            new MewShrine(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.SWEET_BERRY_BUSH)));

    /**
     * The Johto altars keep light level 13, the value shared by the Kanto bird altars above and
     * the Hoenn altars that follow.
     */
    public static final Block HOOH_ALTAR = registerBlockWithItem("hooh_altar",
            new HoohAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.AMETHYST)));

    public static final Block LUGIA_ALTAR = registerBlockWithItem("lugia_altar",
            new LugiaAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.WET_SPONGE)));

    /**
     * Registered with an item, unlike ILEX_SHRINE_TOP below, which copies these properties exactly
     * so both parts share hardness, light 11 and sound.
     */
    public static final Block ILEX_SHRINE = registerBlockWithItem("ilex_shrine",
            new IlexShrine(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.CHERRY_WOOD_HANGING_SIGN)));

    /**
     * No item is registered for this id, so the top part cannot be placed from an item of its own.
     */
    public static final Block ILEX_SHRINE_TOP = registerBlock("ilex_shrine_top",
            new IlexShrineTop(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.CHERRY_WOOD_HANGING_SIGN)));

    public static final Block KYOGRE_ALTAR = registerBlockWithItem("kyogre_altar",
            new KyogreAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.CORAL_BLOCK)));

    public static final Block GROUDON_ALTAR = registerBlockWithItem("groudon_altar",
            new GroudonAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.HEAVY_CORE)));

    public static final Block RAYQUAZA_ALTAR = registerBlockWithItem("rayquaza_altar",
            new RayquazaAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.TRIAL_SPAWNER)));

    /**
     * The five regi altars all emit light 13. The registeel and regieleki altars reuse the metal
     * and copper bulb sounds that also appear on the steel ore and the zapdos altar.
     */
    public static final Block REGISTEEL_ALTAR = registerBlockWithItem("registeel_altar",
            new RegisteelAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.METAL)));

    public static final Block REGICE_ALTAR = registerBlockWithItem("regice_altar",
            new RegiceAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.GLASS)));

    public static final Block REGIROCK_ALTAR = registerBlockWithItem("regirock_altar",
            new RegirockAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.POLISHED_DEEPSLATE)));

    public static final Block REGIDRAGO_ALTAR = registerBlockWithItem("regidrago_altar",
            new RegidragoAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.SCULK_CATALYST)));

    public static final Block REGIELEKI_ALTAR = registerBlockWithItem("regieleki_altar",
            new RegielekiAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.COPPER_BULB)));

    /**
     * LATIAS_ALTAR and LATIOS_ALTAR have identical properties and differ only in block class and
     * id.
     */
    public static final Block LATIAS_ALTAR = registerBlockWithItem("latias_altar",
            new LatiasAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.LARGE_AMETHYST_BUD)));

    public static final Block LATIOS_ALTAR = registerBlockWithItem("latios_altar",
            new LatiosAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 13).noOcclusion().sound(SoundType.LARGE_AMETHYST_BUD)));

    public static final Block JIRACHI_SHRINE = registerBlockWithItem("jirachi_shrine",
            new JirachiShrine(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.GLASS)));

    public static final Block DEOXYS_SHRINE = registerBlockWithItem("deoxys_shrine",
            new DeoxysShrine(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.METAL)));

    /**
     * From the uxie altar on, altars emit light 11 instead of 13, the same level the shrines use.
     */
    public static final Block UXIE_ALTAR = registerBlockWithItem("uxie_altar",
            new UxieAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.COPPER_GRATE)));

    public static final Block MESPRIT_ALTAR = registerBlockWithItem("mesprit_altar",
            new MespritAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.WOOL)));

    public static final Block AZELF_ALTAR = registerBlockWithItem("azelf_altar",
            new AzelfAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.PACKED_MUD)));

    public static final Block SPACE_TIME_ALTAR = registerBlockWithItem("space_time_altar",
            new SpaceTimeAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.ANCIENT_DEBRIS)));

    public static final Block HEATRAN_ALTAR = registerBlockWithItem("heatran_altar",
            new HeatranAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.BONE_BLOCK)));

    public static final Block GIRATINA_ALTAR = registerBlockWithItem("giratina_altar",
            new GiratinaAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.GILDED_BLACKSTONE)));

    public static final Block CRESSELIA_ALTAR = registerBlockWithItem("cresselia_altar",
            new CresseliaAltar(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.WOOL)));

    /**
     * Light level 3 is the lowest constant among these blocks, well below the 11 of the other
     * shrines.
     */
    public static final Block DARKRAI_SHRINE = registerBlockWithItem("darkrai_shrine",
            new DarkraiShrine(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 3).noOcclusion().sound(SoundType.SOUL_SAND)));

    public static final Block SHAYMIN_SHRINE = registerBlockWithItem("shaymin_shrine",
            new ShayminShrine(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.WET_GRASS)));

    public static final Block ARCEUS_PEDESTAL = registerBlockWithItem("arceus_pedestal",
            new ArceusPedestal(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 11).noOcclusion().sound(SoundType.STONE)));

    /**
     * The Palkia and Dialga statues emit light 5 and their origin variants 7, and all four use the
     * dripstone block sound. The regigigas statue below also emits 5, while the calyrex statue
     * emits 12.
     */
    public static final Block PALKIA_STATUE = registerBlockWithItem("palkia_statue",
            new PalkiaStatue(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 5).noOcclusion().sound(SoundType.DRIPSTONE_BLOCK)));

    public static final Block DIALGA_STATUE = registerBlockWithItem("dialga_statue",
            new DialgaStatue(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 5).noOcclusion().sound(SoundType.DRIPSTONE_BLOCK)));

    public static final Block ORIGIN_DIALGA_STATUE = registerBlockWithItem("origin_dialga_statue",
            new OriginDialgaStatue(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 7).noOcclusion().sound(SoundType.DRIPSTONE_BLOCK)));

    public static final Block ORIGIN_PALKIA_STATUE = registerBlockWithItem("origin_palkia_statue",
            new OriginPalkiaStatue(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 7).noOcclusion().sound(SoundType.DRIPSTONE_BLOCK)));

    public static final Block REGIGIGAS_STATUE = registerBlockWithItem("regigigas_statue",
            new RegigigasStatue(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 5).noOcclusion().sound(SoundType.BIG_DRIPLEAF)));

    public static final Block CALYREX_STATUE = registerBlockWithItem("calyrex_statue",
            new CalyrexStatue(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).lightLevel(state -> 12).noOcclusion().sound(SoundType.BASALT)));


    /**
     * Crops are registered without an item under their own id. randomTicks is needed for the block
     * to receive random ticks at all. noCollission lets entities walk through the plant, and
     * instabreak sets hardness to zero so a single hit breaks it.
     */
    public static final Block ICEROOT_CARROT_CROP = registerBlock("iceroot_carrot_crop",
            new IcerootCarrotCrop(BlockBehaviour.Properties.of().
                    noCollission().randomTicks().noOcclusion().instabreak().sound(SoundType.CROP)));

    /**
     * Uses exactly the same properties as ICEROOT_CARROT_CROP; only the block class and id differ.
     */
    public static final Block SHADEROOT_CARROT_CROP = registerBlock("shaderoot_carrot_crop",
            new ShaderootCarrotCrop(BlockBehaviour.Properties.of().
                    noCollission().randomTicks().noOcclusion().instabreak().sound(SoundType.CROP)));

    /**
     * ofFullCopy starts from every property of the vanilla chest. destroyTime then replaces only
     * the hardness with 1.0, leaving the chest's explosion resistance, and noOcclusion is added on
     * top. No item is registered for this id here.
     */
    public static final Block APRICORN_BOX = registerBlock("apricorn_box",
            new ApricornBox(BlockBehaviour.Properties.ofFullCopy(Blocks.CHEST).destroyTime(1.0f).noOcclusion()));

    /**
     * The light function reads BlastFurnaceBlock.LIT from the state, so StarkForge's state
     * definition must include that boolean property or getValue throws. Lit states give 13 and
     * unlit states 0. Destroy time -1 keeps it unbreakable like the altars.
     */
    public static final Block STARK_FORGE = registerBlockWithItem("stark_forge",
            new StarkForge(BlockBehaviour.Properties.of().strength(-1.0f, 360000.0f).
                    lightLevel(state -> (state.getValue(BlastFurnaceBlock.LIT)) ? 13 : 0).noOcclusion().sound(SoundType.NETHERITE_BLOCK)));
    /**
     * Unbreakable, with no collision, loot or terrain particles. MapColor.NONE gives it no color
     * on maps. No item is registered, so it cannot be placed from an item of this class.
     */
    public static final Block GHOST_BARRIER = registerBlock("ghost_barrier",
            new GhostBarrierBlock(BlockBehaviour.Properties.of().
                    strength(-1.0f, 3600000.0f).noTerrainParticles().mapColor(MapColor.NONE).noCollission().noOcclusion().noLootTable()));
    /**
     * Unlike the other unbreakable blocks, the elevator keeps the default collision and occlusion,
     * so entities cannot pass through it and it can hide the faces of its neighbors.
     */
    public static final Block ELEVATOR = registerBlockWithItem("elevator",
            new ElevatorBlock(BlockBehaviour.Properties.of().strength(-1.0f, 3600000.0f).sound(SoundType.METAL)));


    /**
     * Calling this static method makes the JVM initialize the class if it has not been already.
     * That runs every field initializer above in declaration order and so performs all
     * registrations; any later call does nothing. It must be called while the built-in registries
     * still accept new entries.
     */
    public static void registerModBlocks(){

    }
}
