/*
 * Tests the region cartography tables. Each test builds a fresh level through open, which places a
 * table and right-clicks it, so the level and player fields are only valid after open and are
 * replaced on every call. placeStructure does what world generation would: it registers a
 * structure id when absent and adds a start at a chosen x. put then drives the menu with
 * carried-stack clicks, as a client would. The tests advance the server with TestHost.tick and
 * read results from the table's block entity, covering crafting timing, dimension and key-slot
 * rules, the battle seeker, data-pack model data and which cartographer takes which table.
 */
package com.welvadex.lumymon.block.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.screen.custom.MapTraderScreenHandler;
import com.welvadex.lumymon.util.CustomModelDataManager;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.MapDecorations;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The cartography tables turn a map and a key (+ battle seeker) into an explorer map; custom model data; cartographers. */
class MapTraderTest {
    /**
     * Every test places its table at this position, and table() reads the block entity back from
     * the same spot.
     */
    static final BlockPos TABLE = new BlockPos(0, 64, 0);
    /**
     * The structure id shared by the radar tests; placeStructure registers it on first use, and
     * the data-pack test names it in its model-data JSON.
     */
    static final String ARTICUNO = "cobbleverse:legendary/articuno";

    /**
     * Set by open and overwritten on each call, so a test that opens twice works against the
     * second level from then on.
     */
    ServerLevel level;
    ServerPlayer player;

    /** A level with a table, a player who right-clicks it with an empty hand; returns the menu that opened (or null). */
    MapTraderScreenHandler open(ResourceKey<Level> dimension, Block table) {
        // A fresh level per call keeps structure starts, recorded sounds and block entities from
        // earlier opens out of this one.
        level = TestHost.freshLevel(dimension);
        player = TestHost.player(level, "cartographer");
        level.setBlockAndUpdate(TABLE, table.defaultBlockState());
        // An empty-handed use on the top face at the block centre, so the table's own use handling
        // decides whether a menu opens.
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(TABLE), Direction.UP, TABLE, false));
        // Null means no MapTraderScreenHandler opened, which is what tableWorksOnlyInItsDimension
        // expects outside a table's dimension.
        return player.containerMenu instanceof MapTraderScreenHandler menu ? menu : null;
    }

    /** What world generation does: the structure in the level's registry, and one start of it at x blocks east. */
    void placeStructure(String id, int x) {
        Registry<Structure> structures = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
        ResourceLocation loc = ResourceLocation.parse(id);
        // Registers only when the id is absent, so repeated calls for one id reuse the first
        // registration and only add starts.
        if (!structures.containsKey(loc)) Registry.register(structures, loc, new Structure());
        // Starts accumulate on the level at (x, 70, 0); two calls give the table's search two
        // candidates to choose between.
        level.structureStarts.add(new StructureStart(structures.getHolderOrThrow(ResourceKey.create(Registries.STRUCTURE, loc)), new BlockPos(x, 70, 0)));
    }

    /** The player puts a stack into a menu slot with a click, as the client does. */
    void put(MapTraderScreenHandler menu, int slot, Item item) {
        // The stack is placed on the cursor and a PICKUP click drops it into the slot, so the
        // menu's slot checks apply and a refused item stays carried.
        menu.setCarried(new ItemStack(item));
        menu.clicked(slot, 0, ClickType.PICKUP, player);
    }

    MapTraderEntity table() { return (MapTraderEntity) level.getBlockEntity(TABLE); }

    @Test
    void mapForKeyAfter128Ticks() {
        MapTraderScreenHandler menu = open(Level.OVERWORLD, ModBlocks.KANTO_CARTOGRAPHY_TABLE);
        // The menu must wrap the same block entity that table() reads, or the slot assertions
        // below would inspect a different container.
        assertEquals(table(), menu.blockEntity);
        // Starts at x 9000 and x 6000 are added in that order; the map is expected to mark 6000,
        // the one nearer the table at x 0, not the first one added.
        placeStructure(ARTICUNO, 9000);
        placeStructure(ARTICUNO, 6000);
        put(menu, 0, Items.MAP);
        put(menu, 1, ModItems.ARTICUNO_RADAR);

        // After 127 ticks the output is still empty and the next tick fills it, which pins the
        // wait at exactly 128 ticks.
        TestHost.tick(127);
        assertTrue(table().getItem(MapTraderEntity.OUTPUT_SLOT).isEmpty());
        TestHost.tick(1);
        ItemStack map = table().getItem(MapTraderEntity.OUTPUT_SLOT);
        assertTrue(map.is(Items.FILLED_MAP));
        assertTrue(table().getItem(0).isEmpty() && table().getItem(1).isEmpty(), "inputs used");
        // The saved map data is looked up by the stack's map id; scale 2 and the overworld
        // dimension are expected.
        MapItemSavedData data = level.getMapData(map.get(DataComponents.MAP_ID));
        assertEquals(2, data.scale);
        assertEquals(Level.OVERWORLD, data.dimension);
        // Only the first decoration is read; its type key is lumymon:articuno and its x is the
        // chosen start, 6000.
        MapDecorations.Entry mark = map.get(DataComponents.MAP_DECORATIONS).decorations().values().iterator().next();
        assertEquals("lumymon:articuno", mark.type().unwrapKey().orElseThrow().location().toString());
        assertEquals(6000, (int) mark.x());
        assertEquals("§bArticuno §aMap", map.get(DataComponents.ITEM_NAME).getString());
        // Lore lines are compared as plain strings with their formatting codes: the start's x 6000
        // and z 0, the dimension and the structure name.
        assertEquals(List.of("§fLocated at: [§a6000§f, §a0§f]", "§fLocated in: §l§eOverworld", "§fStructure: §9Articuno"),
                map.get(DataComponents.LORE).lines().stream().map(Component::getString).toList());
        assertNull(map.get(DataComponents.CUSTOM_MODEL_DATA), "no model data without a data pack naming the key");
        // Recorded sound entries can carry more text after the id (the flute test matches up to an
        // @), so only the prefix is matched.
        assertTrue(level.recordedSounds.stream().anyMatch(s -> s.startsWith("minecraft:ui.cartography_table.take_result")));

        // Taking the output, closing the menu and ticking once lets the carried map refresh its
        // saved data, so the marker shows on the map itself and not only in the item component.
        menu.clicked(MapTraderEntity.OUTPUT_SLOT, 0, ClickType.PICKUP, player);
        player.closeContainer();
        TestHost.tick(1);
        MapDecoration onMap = data.getDecorations().iterator().next();
        assertEquals(ResourceLocation.parse("lumymon:articuno"), onMap.type().value().assetId());
        // The expected value is the marker's offset from data.centerX, halved with integer
        // division: if centerX were 5968, (6000 - 5968) / 2 = 16.
        assertEquals((6000 - data.centerX) / 2, onMap.x(), "carried by the player, the map shows the marker");
    }

    @Test
    void tableWorksOnlyInItsDimension() {
        // The Nether table gives no menu in the overworld, and the last chat message names the
        // dimension it needs.
        assertNull(open(Level.OVERWORLD, ModBlocks.NETHER_CARTOGRAPHY_TABLE));
        assertEquals("§cWARNING: You must be in the §l§cThe Nether§c dimension to use this Cartography Table",
                player.receivedMessages.getLast().getString());
        // The same table opens in its own dimension.
        assertTrue(open(Level.NETHER, ModBlocks.NETHER_CARTOGRAPHY_TABLE) != null);
        // The Sinnoh table gives no menu in the Nether either.
        assertNull(open(Level.NETHER, ModBlocks.SINNOH_CARTOGRAPHY_TABLE));
    }

    @Test
    void keySlotRefusesKeyOfAnotherDimension() {
        MapTraderScreenHandler menu = open(Level.OVERWORLD, ModBlocks.HOENN_CARTOGRAPHY_TABLE);
        // A Nether radar in an overworld table's key slot is refused: the slot stays empty, the
        // radar stays on the cursor and an error names the Nether.
        put(menu, 1, ModItems.MOLTRES_RADAR);
        assertTrue(table().getItem(1).isEmpty());
        assertTrue(menu.getCarried().is(ModItems.MOLTRES_RADAR));
        assertTrue(player.receivedMessages.getLast().getString().startsWith("§cERROR: This item is for §l§e§cThe Nether§c."));
        // put sets a new carried stack, replacing the refused radar; an item that names no
        // structure is also kept out of slot 1.
        put(menu, 1, ModItems.ONYX_STONE);
        assertTrue(table().getItem(1).isEmpty(), "an item naming no structure");

        // Reopening in the Nether replaces level and player, and there the same radar is accepted.
        menu = open(Level.NETHER, ModBlocks.NETHER_CARTOGRAPHY_TABLE);
        put(menu, 1, ModItems.MOLTRES_RADAR);
        assertTrue(table().getItem(1).is(ModItems.MOLTRES_RADAR));
    }

    @Test
    void battleSeekerWidensTheRangeAndSkipsTheFirstFind() {
        MapTraderScreenHandler menu = open(Level.OVERWORLD, ModBlocks.JOHTO_CARTOGRAPHY_TABLE);
        // Both starts lie more than 10000 blocks from the table at x 0, so the key alone finds
        // nothing.
        placeStructure(ARTICUNO, 12000);
        placeStructure(ARTICUNO, 20000);
        put(menu, 0, Items.MAP);
        put(menu, 1, ModItems.ARTICUNO_RADAR);
        TestHost.tick(128);
        assertTrue(table().getItem(MapTraderEntity.OUTPUT_SLOT).isEmpty(), "nothing within the key's 10000 blocks");
        assertTrue(table().getItem(0).is(Items.MAP) && table().getItem(1).is(ModItems.ARTICUNO_RADAR), "inputs stay");
        // A failed search plays a glass-break sound and leaves both inputs in place for another
        // try.
        assertTrue(level.recordedSounds.stream().anyMatch(s -> s.startsWith("minecraft:block.glass.break")));

        // Slot 2 takes the seeker; after another 128 ticks the map marks 20000 rather than the
        // nearer 12000.
        put(menu, 2, ModItems.BATTLE_SEEKER);
        TestHost.tick(128);
        ItemStack map = table().getItem(MapTraderEntity.OUTPUT_SLOT);
        assertEquals(20000, (int) map.get(DataComponents.MAP_DECORATIONS).decorations().values().iterator().next().x());
        // The seeker is used up along with the map and key.
        assertTrue(table().getItem(2).isEmpty(), "seeker used");
    }

    @Test
    void customModelDataFromDataPack(@TempDir Path dir) throws Exception {
        // Builds a minimal data pack in a temporary folder: pack.mcmeta plus
        // data/lumymon/models/maps.json, mapping the ARTICUNO id to 4242 next to an entry whose
        // value is not a number.
        Path pack = dir.resolve("cmd_pack");
        Files.createDirectories(pack.resolve("data/lumymon/models"));
        Files.writeString(pack.resolve("pack.mcmeta"), "{\"pack\":{\"pack_format\":48,\"description\":\"maps\"}}");
        Files.writeString(pack.resolve("data/lumymon/models/maps.json"), "{\"" + ARTICUNO + "\": 4242, \"bad\": \"x\"}");
        TestHost.server().getPackRepository().addFolder(pack);
        try {
            TestHost.server().reloadResources();
            // After the reload the lookup returns 4242, so the bad entry did not stop the valid
            // one from loading.
            assertEquals(4242, CustomModelDataManager.getModelDataForStructure(ARTICUNO));

            MapTraderScreenHandler menu = open(Level.OVERWORLD, ModBlocks.KANTO_CARTOGRAPHY_TABLE);
            placeStructure(ARTICUNO, 100);
            put(menu, 0, Items.MAP);
            put(menu, 1, ModItems.ARTICUNO_RADAR);
            TestHost.tick(128);
            // A map made while the pack is loaded carries 4242 as its custom model data.
            assertEquals(4242, table().getItem(MapTraderEntity.OUTPUT_SLOT).get(DataComponents.CUSTOM_MODEL_DATA).value());
        } finally {
            // The pack is removed under the id file/cmd_pack and resources reloaded in finally, so
            // later tests see no model data even when an assertion fails.
            TestHost.server().getPackRepository().removePack("file/cmd_pack");
            TestHost.server().reloadResources();
        }
        // Once the pack is gone the lookup gives 0 rather than the old 4242.
        assertEquals(0, CustomModelDataManager.getModelDataForStructure(ARTICUNO));
    }

    @Test
    void cartographersTakeTheirTables() {
        // For every pair of region table and cartographer profession, the profession must both
        // hold and acquire the table's point of interest exactly when the regions match.
        for (String region : List.of("kanto", "johto", "hoenn", "sinnoh")) {
            Block table = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("lumymon", region + "_cartography_table"));
            // Picks the POI type whose block states include the table's default state; orElseThrow
            // fails the test if no POI type covers the table.
            Holder<PoiType> poi = BuiltInRegistries.POINT_OF_INTEREST_TYPE.holders()
                    .filter(h -> h.value().is(table.defaultBlockState())).findFirst().orElseThrow();
            for (String other : List.of("kanto", "johto", "hoenn", "sinnoh")) {
                VillagerProfession job = BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.fromNamespaceAndPath("lumymon", other + "_cartographer"));
                assertEquals(other.equals(region), job.heldJobSite().test(poi) && job.acquirableJobSite().test(poi), region + "/" + other);
            }
        }
    }
}
