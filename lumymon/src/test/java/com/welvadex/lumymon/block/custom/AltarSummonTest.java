/*
 * Drives every altar and shrine through the click path a player uses. The player places the block
 * from its item on stone, then right-clicks it with the trigger item, and the server is ticked
 * until the Pokémon should stand centred one block above the summon anchor, or above the Calyrex
 * statue, which needs no anchor. A parameterized table gives each altar its item, its species and
 * two callbacks: one builds extra blocks before the click and one checks altar-specific results
 * after the summon. Other tests cover a wrong item, a wild Pokémon nearby, the choice between two
 * anchors, Jirachi's delay and the shiny crown. Each test gets a new overworld and a newly named
 * player.
 */
package com.welvadex.lumymon.block.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.util.NightmareManager;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** A right-click with the trigger item on a placed altar summons its Pokémon above the summon anchor. */
class AltarSummonTest {
    /**
     * The altar is placed on stone at ALTAR.below(); ANCHOR is three blocks east on the same
     * layer, so a summon there lands at (3.5, 65, 0.5).
     */
    static final BlockPos ALTAR = new BlockPos(0, 64, 0);
    static final BlockPos ANCHOR = new BlockPos(3, 64, 0);
    /**
     * Static counter giving every test a player name not used before; TestHost.player replaces any
     * player that already has the name.
     */
    static int players;

    ServerLevel level;
    ServerPlayer player;

    /**
     * Callback given the level and player; the table uses it both to prepare the world before the
     * click and to assert afterwards.
     */
    interface World { void at(ServerLevel level, ServerPlayer player); }

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "altar" + players++);
        // Stands the player three blocks south of the altar facing north (yaw 180), toward the
        // altar's south face that use() clicks.
        player.moveTo(0.5, 64, 3.5, 180, 0);
        level.setBlockAndUpdate(ALTAR.below(), Blocks.STONE.defaultBlockState());
    }

    /** The player places the altar from its item on the stone, as in the game. */
    void place(Block altar) {
        // Clicks the top of the stone so the block item places the altar at ALTAR; the assertion
        // fails early if placement was refused.
        TestHost.click(player, ALTAR.below(), Direction.UP, new ItemStack(altar.asItem()));
        assertTrue(level.getBlockState(ALTAR).is(altar), "placed " + altar);
    }

    InteractionResult use(Item item, BlockPos target) {
        // The hand is replaced by one fresh item on each click, so an empty main hand afterwards
        // means the trigger item was used up.
        return TestHost.click(player, target, Direction.SOUTH, new ItemStack(item));
    }

    List<PokemonEntity> pokemon(String species) {
        // Case-insensitive, so the lower-case names in the table match the species names whatever
        // their case.
        return level.getAllEntities().stream().filter(e -> e instanceof PokemonEntity p
                && p.getPokemon().getSpecies().getName().equalsIgnoreCase(species)).map(e -> (PokemonEntity) e).toList();
    }

    boolean dropped(Item item) {
        // A drop counts only within two blocks of the altar's centre.
        return level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().is(item)
                && e.position().distanceTo(Vec3.atCenterOf(ALTAR)) < 2);
    }

    boolean said(String key) {
        // Substring search, so a key can be a translation key or a piece of literal text.
        return player.receivedMessages.stream().anyMatch(m -> m.getString().contains(key));
    }

    /**
     * The argument order must match the parameters of the parameterized test.
     */
    static Arguments row(Block altar, Item item, String species, World setup, World check) {
        return Arguments.of(altar, item, species, setup, check);
    }

    static Stream<Arguments> altars() {
        World none = (l, p) -> {};
        // Rows with callbacks: Articuno expects the player at exactly y 64 + 48 = 112; Ilex
        // expects a shrine top above ALTAR; Regidrago and Regieleki expect the other altar set at
        // (-6, 64, 2) to be gone; Jirachi expects the block two above the anchor cleared; Darkrai
        // expects a hanging lantern to become a hanging soul lantern; Calyrex expects the statue
        // gone.
        return Stream.of(
                row(ModBlocks.ARTICUNO_ALTAR, ModItems.GLACIER_FEATHER, "articuno", none,
                        (l, p) -> assertEquals(64 + 48, p.getY(), 1e-9)),
                row(ModBlocks.ZAPDOS_ALTAR, ModItems.THUNDER_FEATHER, "zapdos", none, none),
                row(ModBlocks.MOLTRES_ALTAR, ModItems.EMBER_FEATHER, "moltres", none, none),
                row(ModBlocks.MEW_SHRINE, ModItems.ORIGIN_FOSSIL, "mew", none, none),
                row(ModBlocks.HOOH_ALTAR, ModItems.RAINBOW_WING, "hooh", none, none),
                row(ModBlocks.LUGIA_ALTAR, ModItems.SILVER_WING, "lugia", none, none),
                row(ModBlocks.ILEX_SHRINE, ModItems.GS_BALL, "celebi",
                        (l, p) -> assertTrue(l.getBlockState(ALTAR.above()).is(ModBlocks.ILEX_SHRINE_TOP)), none),
                row(ModBlocks.KYOGRE_ALTAR, ModItems.OCEAN_CORE, "kyogre", none, none),
                row(ModBlocks.GROUDON_ALTAR, ModItems.EARTH_CORE, "groudon", none, none),
                row(ModBlocks.RAYQUAZA_ALTAR, ModItems.SKY_CORE, "rayquaza", none, none),
                row(ModBlocks.REGISTEEL_ALTAR, ModItems.METAL_RELIC, "registeel", none, none),
                row(ModBlocks.REGICE_ALTAR, ModItems.CRYO_RELIC, "regice", none, none),
                row(ModBlocks.REGIROCK_ALTAR, ModItems.PEBBLE_RELIC, "regirock", none, none),
                row(ModBlocks.REGIDRAGO_ALTAR, ModItems.DRACO_RELIC, "regidrago",
                        (l, p) -> l.setBlockAndUpdate(new BlockPos(-6, 64, 2), ModBlocks.REGIELEKI_ALTAR.defaultBlockState()),
                        (l, p) -> assertTrue(l.getBlockState(new BlockPos(-6, 64, 2)).isAir())),
                row(ModBlocks.REGIELEKI_ALTAR, ModItems.SPARK_RELIC, "regieleki",
                        (l, p) -> l.setBlockAndUpdate(new BlockPos(-6, 64, 2), ModBlocks.REGIDRAGO_ALTAR.defaultBlockState()),
                        (l, p) -> assertTrue(l.getBlockState(new BlockPos(-6, 64, 2)).isAir())),
                row(ModBlocks.LATIAS_ALTAR, ModItems.RUBY_DEW, "latias", none, none),
                row(ModBlocks.LATIOS_ALTAR, ModItems.SAPPHIRE_DEW, "latios", none, none),
                row(ModBlocks.JIRACHI_SHRINE, ModItems.MELODIC_TAPE_VOL_1, "jirachi",
                        (l, p) -> l.setBlockAndUpdate(ANCHOR.above(2), Blocks.ANDESITE.defaultBlockState()),
                        (l, p) -> assertTrue(l.getBlockState(ANCHOR.above(2)).isAir())),
                row(ModBlocks.DEOXYS_SHRINE, ModItems.METEORITE_CRYSTAL, "deoxys", none, none),
                row(ModBlocks.UXIE_ALTAR, ModItems.UXIE_CLAW, "uxie", none, none),
                row(ModBlocks.MESPRIT_ALTAR, ModItems.MESPRIT_PLUME, "mesprit", none, none),
                row(ModBlocks.AZELF_ALTAR, ModItems.AZELF_FANG, "azelf", none, none),
                row(ModBlocks.HEATRAN_ALTAR, ModItems.MAGMA_STONE, "heatran", none, none),
                row(ModBlocks.GIRATINA_ALTAR, ModItems.RED_CHAIN, "giratina", (l, p) -> {
                    // Three blocks set well away from the altar, which the Giratina check expects
                    // to be removed along with the altar itself.
                    l.setBlockAndUpdate(new BlockPos(10, 70, 10), Blocks.BLACK_STAINED_GLASS.defaultBlockState());
                    l.setBlockAndUpdate(new BlockPos(-20, 60, 5), Blocks.RED_STAINED_GLASS.defaultBlockState());
                    l.setBlockAndUpdate(new BlockPos(0, 65, -4), Blocks.DRIPSTONE_BLOCK.defaultBlockState());
                }, (l, p) -> {
                    // Checks each prepared position and ALTAR, naming any that is not air.
                    for (BlockPos pos : List.of(new BlockPos(10, 70, 10), new BlockPos(-20, 60, 5), new BlockPos(0, 65, -4), ALTAR))
                        assertTrue(l.getBlockState(pos).isAir(), "removed " + pos);
                }),
                row(ModBlocks.CRESSELIA_ALTAR, ModItems.DREAM_CATCHER, "cresselia", none, none),
                row(ModBlocks.DARKRAI_SHRINE, ModItems.NIGHTMARE_WEAVER, "darkrai",
                        (l, p) -> l.setBlockAndUpdate(new BlockPos(30, 70, -30), Blocks.LANTERN.defaultBlockState().setValue(LanternBlock.HANGING, true)),
                        (l, p) -> assertEquals(Blocks.SOUL_LANTERN.defaultBlockState().setValue(LanternBlock.HANGING, true),
                                l.getBlockState(new BlockPos(30, 70, -30)))),
                row(ModBlocks.SHAYMIN_SHRINE, ModItems.PROF_OAK_LETTER, "shaymin", none, none),
                row(ModBlocks.CALYREX_STATUE, ModItems.CALYREX_CROWN, "calyrex", none,
                        (l, p) -> assertTrue(l.getBlockState(ALTAR).isAir())));
    }

    /**
     * Items that must lie near the altar after the summon for these seven species; other species
     * get no drop check.
     */
    static final Map<String, Item> REWARDS = Map.of("uxie", ModItems.KNOWLEDGE_JEWEL, "mesprit", ModItems.EMOTION_JEWEL,
            "azelf", ModItems.WILLPOWER_JEWEL, "heatran", ModItems.MAGMATIC_CLUSTER, "giratina", ModItems.BROKEN_RED_CHAIN,
            "cresselia", ModItems.MOONLIGHT_AMULET, "shaymin", ModItems.FADED_LETTER);

    @ParameterizedTest(name = "{0} + {1} -> {2}")
    @MethodSource("altars")
    void rightClickWithTheTriggerItemSummonsThePokemon(Block altar, Item item, String species, World setup, World check) {
        // Every altar except the Calyrex statue gets an anchor before it is placed.
        boolean statue = altar == ModBlocks.CALYREX_STATUE;
        if (!statue) level.setBlockAndUpdate(ANCHOR, ModBlocks.SUMMON_ANCHOR.defaultBlockState());
        place(altar);
        setup.at(level, player);
        // The Ilex shrine is clicked on the block above ALTAR, where its setup callback checks
        // that the shrine top stands.
        BlockPos target = altar == ModBlocks.ILEX_SHRINE ? ALTAR.above() : ALTAR;

        assertEquals(InteractionResult.CONSUME, use(item, target));
        assertTrue(player.getMainHandItem().isEmpty(), "trigger item used");
        // Read right after the click, before any tick, through the private monitor map.
        if (species.equals("darkrai")) assertTrue(monitored(player), "nightmare monitor started");
        // Jirachi gets 221 ticks, one more than the 220 that jirachiArrivesOnlyAfterItsDelay shows
        // it needs; every other altar gets 31.
        TestHost.tick(altar == ModBlocks.JIRACHI_SHRINE ? 221 : 31);

        List<PokemonEntity> summoned = pokemon(species);
        assertEquals(1, summoned.size(), species + " in " + level.getAllEntities());
        BlockPos base = statue ? ALTAR : ANCHOR;
        // The Pokémon stands centred one block above its base: ANCHOR (3, 64, 0) gives (3.5, 65,
        // 0.5), and the statue at ALTAR gives (0.5, 65, 0.5).
        assertEquals(new Vec3(base.getX() + 0.5, base.getY() + 1, base.getZ() + 0.5), summoned.get(0).position());
        assertTrue(summoned.get(0).getPokemon().getLevel() >= 30, "level from the command");
        assertFalse(player.receivedMessages.isEmpty(), "summon message");
        // Only checks that some sound and some particle were recorded, not which ones.
        assertFalse(level.recordedSounds.isEmpty());
        assertFalse(level.recordedParticles.isEmpty());
        // Either slowness or blindness on the player is accepted.
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) || player.hasEffect(MobEffects.BLINDNESS));
        if (REWARDS.containsKey(species)) assertTrue(dropped(REWARDS.get(species)), "reward dropped");
        if (species.equals("rayquaza")) {
            assertEquals("mega", summoned.get(0).getPokemon().getFeatures().get("mega_evolution"));
            assertEquals("dragonascent", summoned.get(0).getPokemon().getMoveSet().get(0).getName());
        }
        // Altar-specific checks run last, once the common ones have passed.
        check.at(level, player);
    }

    /**
     * Reads NightmareManager's private static monitoringPlayers map by reflection and looks up the
     * player's UUID; a lookup failure becomes an AssertionError, so the test fails with the cause.
     */
    static boolean monitored(ServerPlayer p) {
        try {
            Field f = NightmareManager.class.getDeclaredField("monitoringPlayers");
            f.setAccessible(true);
            return ((Map<?, ?>) f.get(null)).containsKey(p.getUUID());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void theWrongItemGivesTheRequirementMessageAndUsesNothing() {
        // Zapdos with the Glacier feather must send the requirement key and keep the item in hand.
        level.setBlockAndUpdate(ANCHOR, ModBlocks.SUMMON_ANCHOR.defaultBlockState());
        place(ModBlocks.ZAPDOS_ALTAR);
        use(ModItems.GLACIER_FEATHER, ALTAR);
        assertTrue(said("message.lumymon.altar_requirement"), player.receivedMessages.toString());
        assertTrue(player.getMainHandItem().is(ModItems.GLACIER_FEATHER));
        // The statue is set directly rather than placed, so HAS_CROWN keeps its default, which the
        // last assertion expects to be unchanged.
        level.setBlockAndUpdate(ALTAR, ModBlocks.CALYREX_STATUE.defaultBlockState());
        player = TestHost.player(level, "altar" + players++); // the error messages have a 5 s cooldown per player
        use(ModItems.RED_CHAIN, ALTAR);
        assertTrue(said("requires the Crown of the King"), player.receivedMessages.toString());
        assertTrue(player.getMainHandItem().is(ModItems.RED_CHAIN));
        // Twelve ticks is one more than the eleven after which the shiny-crown test sees Calyrex,
        // so any summon scheduled by mistake would show here.
        TestHost.tick(12);
        assertTrue(pokemon("zapdos").isEmpty() && pokemon("calyrex").isEmpty());
        assertFalse(level.getBlockState(ALTAR).getValue(CalyrexStatue.HAS_CROWN));
    }

    @Test
    void aWildOneNearbyRefusesTheSummonAndAPlayerOwnedOneDoesNot() {
        level.setBlockAndUpdate(ANCHOR, ModBlocks.SUMMON_ANCHOR.defaultBlockState());
        place(ModBlocks.LUGIA_ALTAR);
        // A wild Lugia that belongs to no one, created straight from a properties string.
        PokemonEntity wild = PokemonProperties.Companion.parse("lugia level=40").createEntity(level);
        // Thirty blocks east of the anchor; the refusal is still expected at that distance.
        wild.setPos(ANCHOR.getX() + 30, ANCHOR.getY(), ANCHOR.getZ());
        level.addFreshEntity(wild);

        // PASS, not CONSUME: the refusal leaves the item in hand and only sends an action-bar key.
        assertEquals(InteractionResult.PASS, use(ModItems.SILVER_WING, ALTAR));
        assertTrue(player.getMainHandItem().is(ModItems.SILVER_WING), "nothing used");
        assertTrue(player.actionBarMessages.stream().anyMatch(m -> m.getString().contains("pokemon_already_nearby")));
        assertEquals(1, pokemon("lugia").size());

        // Putting the same Pokémon in the player's party makes it player-owned, and the summon
        // then goes ahead beside it; the finally removes it from the party even if an assertion
        // fails.
        Cobblemon.INSTANCE.getStorage().getParty(player).add(wild.getPokemon());
        try {
            assertEquals(InteractionResult.CONSUME, use(ModItems.SILVER_WING, ALTAR));
            assertEquals(2, pokemon("lugia").size());
        } finally {
            Cobblemon.INSTANCE.getStorage().getParty(player).remove(wild.getPokemon());
        }
    }

    @Test
    void theAnchorNearestTheAltarIsChosen() {
        // Squared distances to ALTAR (0, 64, 0): far is 10² + 9² = 181, near is 4² + 2² + 4² = 36,
        // so near wins and Moltres stands at (4.5, 67, 4.5).
        BlockPos far = new BlockPos(-10, 55, 0), near = new BlockPos(4, 66, 4);
        level.setBlockAndUpdate(far, ModBlocks.SUMMON_ANCHOR.defaultBlockState());
        level.setBlockAndUpdate(near, ModBlocks.SUMMON_ANCHOR.defaultBlockState());
        place(ModBlocks.MOLTRES_ALTAR);
        // No tick runs before the check, so this test expects Moltres to exist as soon as the
        // click returns.
        use(ModItems.EMBER_FEATHER, ALTAR);
        assertEquals(new Vec3(4.5, 67, 4.5), pokemon("moltres").get(0).position());
    }

    @Test
    void jirachiArrivesOnlyAfterItsDelay() {
        level.setBlockAndUpdate(ANCHOR, ModBlocks.SUMMON_ANCHOR.defaultBlockState());
        // A block six east of the anchor that the summon is expected to clear during Jirachi's
        // delay.
        level.setBlockAndUpdate(ANCHOR.east(6), Blocks.ANDESITE.defaultBlockState());
        place(ModBlocks.JIRACHI_SHRINE);
        use(ModItems.MELODIC_TAPE_VOL_1, ALTAR);
        // After 209 ticks the block is still there; after 219 it is air and Jirachi is still
        // absent; at 220 Jirachi arrives.
        TestHost.tick(209);
        assertTrue(level.getBlockState(ANCHOR.east(6)).is(Blocks.ANDESITE));
        TestHost.tick(10);
        assertTrue(level.getBlockState(ANCHOR.east(6)).isAir(), "shell removed at 210");
        assertTrue(pokemon("jirachi").isEmpty(), "not before 220 ticks");
        TestHost.tick(1);
        assertEquals(1, pokemon("jirachi").size());
        assertTrue(said("jirachi_summoned"));
    }

    @Test
    void theShinyCrownGivesAShinyCalyrex() {
        // No anchor is set: the statue summons above itself.
        place(ModBlocks.CALYREX_STATUE);
        assertEquals(InteractionResult.CONSUME, use(ModItems.CALYREX_CROWN_SHINY, ALTAR));
        assertTrue(level.getBlockState(ALTAR).getValue(CalyrexStatue.HAS_CROWN));
        // Nothing after 10 ticks; Calyrex appears on the 11th.
        TestHost.tick(10);
        assertTrue(pokemon("calyrex").isEmpty());
        TestHost.tick(1);
        var calyrex = pokemon("calyrex").get(0).getPokemon();
        assertTrue(calyrex.isShiny());
        // The shiny crown must give level 70 and every IV at 31, and the statue must be gone
        // afterwards.
        assertEquals(70, calyrex.getLevel());
        assertTrue(calyrex.getIvs().values().stream().allMatch(iv -> iv == 31), calyrex.getIvs().toString());
        assertTrue(level.getBlockState(ALTAR).isAir());
    }
}
