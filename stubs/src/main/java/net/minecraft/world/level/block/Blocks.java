// Stand-in for Minecraft 1.21.1 (Mojang names): the vanilla blocks the mod and the host name, registered under their real ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/**
 * Several entries here are a plain Block where Minecraft uses a dedicated class (grass block,
 * sand, chest, cartography table, ice, sculk, pointed dripstone), so grass does not spread, sand
 * does not fall and the chest holds no items.
 */
public class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollission().noLootTable().air()));
    public static final Block STONE = register("stone", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block ANDESITE = register("andesite", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().mapColor(MapColor.GRASS).strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F).noLootTable()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).pushReaction(PushReaction.DESTROY).noLootTable().liquid()));
    /**
     * Lava lacks randomTicks here, which in Minecraft is what lets lava set nearby blocks on fire.
     */
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().mapColor(MapColor.FIRE).replaceable().noCollission().strength(100.0F).lightLevel(s -> 15).pushReaction(PushReaction.DESTROY).noLootTable().liquid()));
    public static final Block SAND = register("sand", new Block(Properties.of().mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND)));
    public static final Block SANDSTONE = register("sandstone", new Block(Properties.of().mapColor(MapColor.SAND).requiresCorrectToolForDrops().strength(0.8F)));
    public static final Block GLASS = register("glass", glass(MapColor.NONE));
    public static final Block RED_STAINED_GLASS = register("red_stained_glass", glass(MapColor.COLOR_RED));
    public static final Block BLACK_STAINED_GLASS = register("black_stained_glass", glass(MapColor.COLOR_BLACK));
    public static final Block CHEST = register("chest", new Block(Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block CARTOGRAPHY_TABLE = register("cartography_table", new Block(Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block FARMLAND = register("farmland", new FarmBlock(Properties.of().mapColor(MapColor.DIRT).randomTicks().strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block ICE = register("ice", new Block(Properties.of().mapColor(MapColor.ICE).friction(0.98F).strength(0.5F).sound(SoundType.GLASS).noOcclusion().noLootTable()));
    public static final Block PACKED_ICE = register("packed_ice", new Block(Properties.of().mapColor(MapColor.ICE).friction(0.98F).strength(0.5F).sound(SoundType.GLASS).noLootTable()));
    /**
     * Snow layers lack randomTicks here, so unlike Minecraft they never melt from block light.
     */
    public static final Block SNOW = register("snow", new SnowLayerBlock(Properties.of().mapColor(MapColor.SNOW).replaceable().forceSolidOff().strength(0.1F).requiresCorrectToolForDrops().sound(SoundType.SNOW).pushReaction(PushReaction.DESTROY)));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().mapColor(MapColor.SNOW).requiresCorrectToolForDrops().strength(0.2F).sound(SoundType.SNOW)));
    public static final Block SCULK = register("sculk", new Block(Properties.of().mapColor(MapColor.COLOR_BLACK).strength(0.2F).sound(SoundType.SCULK)));
    public static final Block DRIPSTONE_BLOCK = register("dripstone_block", new Block(Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).sound(SoundType.DRIPSTONE_BLOCK).requiresCorrectToolForDrops().strength(1.5F, 1.0F)));
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", new Block(Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).forceSolidOn().noOcclusion().sound(SoundType.POINTED_DRIPSTONE).strength(1.5F, 3.0F).dynamicShape().pushReaction(PushReaction.DESTROY)));
    public static final Block QUARTZ_BLOCK = register("quartz_block", new Block(Properties.of().mapColor(MapColor.QUARTZ).requiresCorrectToolForDrops().strength(0.8F)));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(Properties.of().mapColor(MapColor.FIRE).requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block LANTERN = register("lantern", new LanternBlock(Properties.of().mapColor(MapColor.METAL).forceSolidOn().requiresCorrectToolForDrops().strength(3.5F).sound(SoundType.LANTERN).lightLevel(s -> 15).noOcclusion().pushReaction(PushReaction.DESTROY)));
    public static final Block SOUL_LANTERN = register("soul_lantern", new LanternBlock(Properties.of().mapColor(MapColor.METAL).forceSolidOn().requiresCorrectToolForDrops().strength(3.5F).sound(SoundType.LANTERN).lightLevel(s -> 10).noOcclusion().pushReaction(PushReaction.DESTROY)));
    public static final Block BLAST_FURNACE = register("blast_furnace", new BlastFurnaceBlock(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(3.5F).lightLevel(s -> s.getValue(AbstractFurnaceBlock.LIT) ? 13 : 0)));
    public static final Block BARRIER = register("barrier", new Block(Properties.of().strength(-1.0F, 3600000.8F).mapColor(MapColor.NONE).noLootTable().noOcclusion().noTerrainParticles().pushReaction(PushReaction.BLOCK)));
    public static final Block WHITE_BED = register("white_bed", bed(MapColor.WOOL));
    public static final Block ORANGE_BED = register("orange_bed", bed(MapColor.WOOL));
    public static final Block MAGENTA_BED = register("magenta_bed", bed(MapColor.WOOL));
    public static final Block LIGHT_BLUE_BED = register("light_blue_bed", bed(MapColor.WOOL));
    public static final Block YELLOW_BED = register("yellow_bed", bed(MapColor.WOOL));
    public static final Block LIME_BED = register("lime_bed", bed(MapColor.WOOL));
    public static final Block PINK_BED = register("pink_bed", bed(MapColor.WOOL));
    public static final Block GRAY_BED = register("gray_bed", bed(MapColor.WOOL));
    public static final Block LIGHT_GRAY_BED = register("light_gray_bed", bed(MapColor.WOOL));
    public static final Block CYAN_BED = register("cyan_bed", bed(MapColor.WOOL));
    public static final Block PURPLE_BED = register("purple_bed", bed(MapColor.WOOL));
    public static final Block BLUE_BED = register("blue_bed", bed(MapColor.WOOL));
    public static final Block BROWN_BED = register("brown_bed", bed(MapColor.WOOL));
    public static final Block GREEN_BED = register("green_bed", bed(MapColor.WOOL));
    public static final Block RED_BED = register("red_bed", bed(MapColor.WOOL));
    public static final Block BLACK_BED = register("black_bed", bed(MapColor.WOOL));

    private static Block glass(MapColor color) {
        return new Block(Properties.of().mapColor(color).strength(0.3F).sound(SoundType.GLASS).noOcclusion().noLootTable());
    }

    private static Block bed(MapColor color) {
        // Every bed half uses the wool map colour, while in Minecraft the foot half takes the
        // bed's dye colour and only the head is wool.
        return new BedBlock(Properties.of().mapColor(color).sound(SoundType.WOOD).strength(0.2F).noOcclusion().ignitedByLava().pushReaction(PushReaction.DESTROY));
    }

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
    }

    /** Host start-up: loading this class registers every block above. */
    public static void bootstrap() {}
}
