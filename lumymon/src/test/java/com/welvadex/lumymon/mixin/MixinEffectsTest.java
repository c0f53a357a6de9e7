/*
 * Checks each of the mod's mixins from the outside by calling the code it changes and watching the
 * result. One test loads every target class and looks for methods marked as merged from the
 * expected mixin. The other tests drive a target through ordinary calls, such as saving and
 * loading entities, clicking menu slots, rendering client frames, opening worlds, ticking the
 * server and encoding packets. Each test gets a fresh overworld and the shared client, and leaves
 * the client afterwards so screens and players don't carry over.
 */
package com.welvadex.lumymon.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mojang.serialization.Lifecycle;
import com.necro.raid.dens.common.CobblemonRaidDens;
import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.network.ElevatorConfigPayload;
import com.welvadex.lumymon.screen.client.BetaWarningScreen;
import com.welvadex.lumymon.screen.client.InsufficientRamScreen;
import com.welvadex.lumymon.screen.client.WelcomeScreen;
import com.welvadex.lumymon.util.IPlayerDataSaver;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.IdDispatchCodec;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** Each of the mod's mixins, applied by the stand-in loader's agent, seen through its target as the host calls it. */
class MixinEffectsTest {
    private ServerLevel level;
    private Minecraft client;

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        client = TestHost.client();
    }

    @AfterEach
    void leaveClient() {
        TestHost.leaveClient();
    }

    @Test
    void everyMixinAppliesToItsTarget() throws Exception {
        // Maps each of the twelve target class names to the simple name of the mixin expected to
        // change it. The mixin package is prefixed below.
        Map<String, String> targets = Map.ofEntries(
                Map.entry("net.minecraft.world.entity.Entity", "EntityDataSaver"),
                Map.entry("net.minecraft.world.entity.player.Player", "PlayerDataSaver"),
                Map.entry("net.minecraft.world.item.BundleItem", "BundleDupeFixer"),
                Map.entry("net.minecraft.client.gui.screens.Screen", "CustomScreenBlurDisabler"),
                Map.entry("net.minecraft.client.gui.screens.worldselection.WorldOpenFlows", "DisableExperimentalWarning"),
                Map.entry("net.minecraft.world.level.saveddata.maps.MapItemSavedData", "NetherMapDecorationFixer"),
                Map.entry("net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity", "StarkForgeFuelFilter"),
                Map.entry("net.minecraft.world.inventory.AbstractFurnaceMenu", "StarkForgeSmeltableFilter"),
                Map.entry("net.minecraft.network.codec.IdDispatchCodec", "ZygardePacketFixer"),
                Map.entry("com.cobblemon.mod.common.api.moves.Move$Companion", "ZygardeMoveFixer"),
                Map.entry("com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity", "RaidCrystalMuffler"),
                Map.entry("net.minecraft.client.renderer.ScreenEffectRenderer", "RiderFireOverlayDisabler"));
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, String> e : targets.entrySet()) {
            // A failed injection fails the class load (defaultRequire 1), so forName throws.
            Class<?> target = Class.forName(e.getKey(), true, getClass().getClassLoader());
            String mixin = "com.welvadex.lumymon.mixin." + e.getValue();
            boolean merged = false;
            // A mixin counts as applied when any method declared on the target carries a
            // MixinMerged mark naming the mixin's full class name. The scan does not stop at the
            // first match.
            for (Method m : target.getDeclaredMethods()) {
                MixinMerged mark = m.getAnnotation(MixinMerged.class);
                if (mark != null && mark.mixin().equals(mixin)) merged = true;
            }
            // Misses are collected instead of asserted one at a time, and the list is compared
            // with an empty one. A single failing run therefore prints every absent pair as "mixin
            // -> target".
            if (!merged) missing.add(e.getValue() + " -> " + e.getKey());
        }
        assertEquals(List.of(), missing);
    }

    @Test
    void lumymonDataSurvivesSaveAndLoad() {
        // A player's data, kept through IPlayerDataSaver as ArceusManager keeps the flute's return point.
        ServerPlayer player = TestHost.player(level, "Saver");
        // The values are written into the tag the getter returns, and the later save is expected
        // to contain them, so the getter has to hand out the player's own tag.
        CompoundTag data = ((IPlayerDataSaver) player).lumymon$getPersistentData();
        data.putString("LumyArceusReturnDim", "minecraft:the_nether");
        data.putDouble("LumyArceusReturnX", 12.5);
        CompoundTag saved = new CompoundTag();
        player.saveWithoutId(saved);
        // Loading the saved tag into a newly made player of the same name acts as the player
        // rejoining.
        ServerPlayer rejoined = TestHost.player(level, "Saver");
        rejoined.load(saved);
        CompoundTag back = ((IPlayerDataSaver) rejoined).lumymon$getPersistentData();
        assertEquals("minecraft:the_nether", back.getString("LumyArceusReturnDim"));
        assertEquals(12.5, back.getDouble("LumyArceusReturnX"));

        // Any other entity; no key is written until its data is asked for.
        PokemonEntity zygarde = PokemonProperties.parse("zygarde").createEntity(level);
        CompoundTag untouched = new CompoundTag();
        zygarde.save(untouched);
        assertFalse(untouched.contains("lumymon_data"));
        ((IPlayerDataSaver) zygarde).lumymon$getPersistentData().putInt("Marks", 3);
        CompoundTag tag = new CompoundTag();
        zygarde.save(tag);
        // EntityType.create builds a new entity from the saved tag. Reading 3 back shows the data
        // went through save and load, not just memory.
        Entity loaded = EntityType.create(tag, level).orElseThrow();
        assertEquals(3, ((IPlayerDataSaver) loaded).lumymon$getPersistentData().getInt("Marks"));
    }

    @Test
    void bundleClickIsRefusedOnSophisticatedCraftingGhostAndResultSlots() {
        ServerPlayer player = TestHost.player(level, "Bundler");
        // The provider opens the menu defined at the end of this class, so menu slots 1 to 3 are
        // the crafting, ghost and result slots.
        player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new SophisticatedBackpackMenu(id), Component.literal("Backpack")));
        AbstractContainerMenu backpack = player.containerMenu;
        assertInstanceOf(SophisticatedBackpackMenu.class, backpack);
        // The failure message names the slot's class, so a miss shows which kind of slot let the
        // bundle take the seeds.
        for (int slot = 1; slot <= 3; slot++) assertFalse(rightClickBundle(backpack, slot, player), "slot " + backpack.getSlot(slot).getClass().getSimpleName());
        assertTrue(rightClickBundle(backpack, 0, player), "a plain slot of the same menu");
        player.closeContainer();
        // After closing, containerMenu is the player's inventory menu. There slot 9 is the first
        // main inventory slot, a plain slot where the bundle must still work.
        assertTrue(rightClickBundle(player.containerMenu, 9, player), "the player's own inventory");
    }

    /** Puts an empty bundle in the slot, carries seeds and right-clicks the slot; true when the bundle took them. */
    private static boolean rightClickBundle(AbstractContainerMenu menu, int slot, Player player) {
        ItemStack bundle = new ItemStack(Items.BUNDLE);
        menu.getSlot(slot).set(bundle);
        menu.setCarried(new ItemStack(Items.WHEAT_SEEDS));
        // Button 1 with PICKUP is a right-click, which for a bundle under carried items tries to
        // put them in.
        menu.clicked(slot, 1, ClickType.PICKUP, player);
        // Clearing the carried stack and the slot leaves the menu empty for the next call on the
        // same menu.
        menu.setCarried(ItemStack.EMPTY);
        menu.getSlot(slot).set(ItemStack.EMPTY);
        // The result is read from the bundle stack placed earlier, so it depends on the click
        // changing that stack.
        return !bundle.get(DataComponents.BUNDLE_CONTENTS).isEmpty();
    }

    @Test
    void blurIsSkippedForTheWelcomeAndRamScreensOnly() {
        assertEquals(0, blursWhenShown(new WelcomeScreen()));
        assertEquals(0, blursWhenShown(new InsufficientRamScreen(2048)));
        assertEquals(1, blursWhenShown(new BetaWarningScreen()));
    }

    private int blursWhenShown(Screen screen) {
        client.setScreen(screen);
        // blurEffectsProcessed is a running count, so the difference across one rendered frame is
        // the number of blur passes that frame ran.
        int before = client.gameRenderer.blurEffectsProcessed;
        client.renderFrame(0, 0);
        return client.gameRenderer.blurEffectsProcessed - before;
    }

    @Test
    void experimentalSettingsWarningIsSkipped() {
        WorldOpenFlows flows = client.createWorldOpenFlows();
        // The stem reports an experimental lifecycle, the case the warning is about. The only
        // recorded step is the load itself.
        flows.openWorld(client.getLevelSource().createAccess("experimental_world"), new WorldStem(Lifecycle::experimental), null, () -> {});
        assertEquals(List.of("load:experimental_world"), flows.steps);

        // A one-element array lets the lambda set a flag the test can read afterwards.
        boolean[] created = {false};
        // With an experimental lifecycle the creation callback runs straight away, and no
        // ConfirmScreen is left on the client.
        WorldOpenFlows.confirmWorldCreation(client, new CreateWorldScreen(null), Lifecycle.experimental(), () -> created[0] = true, false);
        assertTrue(created[0]);
        assertFalse(client.screen instanceof ConfirmScreen);
    }

    @Test
    void netherMapDecorationKeepsItsRotation() {
        ServerLevel nether = TestHost.freshLevel(Level.NETHER);
        ServerPlayer player = TestHost.player(nether, "Cartographer");
        ItemStack map = MapItem.create(nether, 0, 0, (byte) 2, true, true);
        // As the map trader marks a structure: a 180-degree target, taken in while a player carries the map.
        MapItemSavedData.addTargetDecoration(map, new BlockPos(100, 64, -50), "target", MapDecorationTypes.RED_X);
        player.setItemInHand(InteractionHand.MAIN_HAND, map);
        // One tick lets the map update while it is in the player's hand, which is when the target
        // decoration is taken in.
        TestHost.tick(1);
        MapDecoration decoration = MapItem.getSavedData(map, nether).getDecorations().iterator().next();
        // Rotation is counted in 16 steps of 22.5 degrees, so a 180-degree target gives 180 / 22.5
        // = 8.
        assertEquals(8, decoration.rot(), "the 180-degree step, not the Nether's spinning needle");
    }

    @Test
    void raidCrystalTicksWithoutItsHum() {
        BlockPos pos = new BlockPos(3, 64, 3);
        level.setBlock(pos, CobblemonRaidDens.RAID_CRYSTAL.defaultBlockState(), Block.UPDATE_ALL);
        RaidCrystalBlockEntity crystal = (RaidCrystalBlockEntity) level.getBlockEntity(pos);
        // Starting from 100 and running two hum intervals, the reset counter must drop by exactly
        // that many ticks. This shows the crystal kept ticking while it stayed silent.
        crystal.setTicksUntilNextReset(100);
        TestHost.tick(2 * RaidCrystalBlockEntity.HUM_INTERVAL);
        assertEquals(100 - 2 * RaidCrystalBlockEntity.HUM_INTERVAL, crystal.getTicksUntilNextReset(), "the crystal ticked");
        // The supplier builds the text of the recorded sounds only when the check fails.
        assertTrue(level.recordedSounds.stream().noneMatch(s -> s.contains("amethyst_block.chime")), level.recordedSounds::toString);
    }

    @Test
    void starkForgeMenuTakesMagmaticClusterAsSmeltable() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, ModBlocks.STARK_FORGE.defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer player = TestHost.player(level, "Smith");
        // Clicking the top face with an empty hand opens the forge's menu, which then becomes
        // containerMenu.
        TestHost.click(player, pos, Direction.UP, ItemStack.EMPTY);
        AbstractContainerMenu menu = player.containerMenu;
        // Slots 0-2: input, fuel, result; 30-38: the hotbar. A shift-click moves a smeltable stack into the input.
        menu.getSlot(30).set(new ItemStack(ModItems.MAGMATIC_CLUSTER));
        menu.getSlot(31).set(new ItemStack(Items.WHEAT_SEEDS));
        menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
        // The cluster and the seeds are shift-clicked one after the other from hotbar slots 30 and
        // 31.
        menu.clicked(31, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.getSlot(0).getItem().is(ModItems.MAGMATIC_CLUSTER));
        // Slot 3, the first main inventory slot, is where the seeds land when the input slot does
        // not take them.
        assertTrue(menu.getSlot(3).getItem().is(Items.WHEAT_SEEDS), "seeds are not smeltable: it goes to the main inventory");
    }

    @Test
    void zygardeMoveAndPacketFixers() {
        RegistryFriendlyByteBuf empty = new RegistryFriendlyByteBuf(Unpooled.buffer(), TestHost.server().registryAccess());
        // An empty buffer gives null instead of an error.
        assertNull(Move.Companion.loadFromBuffer(empty));
        RegistryFriendlyByteBuf one = new RegistryFriendlyByteBuf(Unpooled.buffer(), TestHost.server().registryAccess());
        // A move written by name is read back under the same name.
        new Move("thousand_arrows", 10).saveToBuffer(one);
        assertEquals("thousand_arrows", Move.Companion.loadFromBuffer(one).getName());

        // A received packet whose body leaves bytes unread is still accepted, the rest skipped.
        ElevatorConfigPayload sent = new ElevatorConfigPayload(new BlockPos(1, 2, 3), 5, "lumymon:root");
        RegistryFriendlyByteBuf wire = PayloadTypeRegistryImpl.PLAY_C2S.encode(sent, TestHost.server().registryAccess());
        // Four extra bytes follow the payload's own fields. Decoding must still return an equal
        // payload and leave nothing readable.
        wire.writeInt(0x5A);
        assertEquals(sent, PayloadTypeRegistryImpl.PLAY_C2S.decode(wire));
        assertEquals(0, wire.readableBytes());

        // A dispatched field inside a dispatched packet leaves the packet's later fields to be read.
        record Form(String name, Integer level, Integer percent) {}
        // Each dispatch codec maps every value to a single key, so the only thing under test is
        // where each nested decode leaves the read position.
        StreamCodec<ByteBuf, String> field = IdDispatchCodec.<ByteBuf, String, String>builder(s -> "name").add("name", ByteBufCodecs.STRING_UTF8).build();
        StreamCodec<ByteBuf, Form> body = StreamCodec.composite(field, Form::name, ByteBufCodecs.VAR_INT, Form::level, ByteBufCodecs.VAR_INT, Form::percent, Form::new);
        StreamCodec<ByteBuf, Form> packet = IdDispatchCodec.<ByteBuf, Form, String>builder(f -> "form").add("form", body).build();
        ByteBuf bytes = Unpooled.buffer();
        packet.encode(bytes, new Form("zygarde", 70, 50));
        // If the inner dispatch read past its string, the two VAR_INT fields would be misread and
        // the record would differ from ("zygarde", 70, 50).
        assertEquals(new Form("zygarde", 70, 50), packet.decode(bytes));
    }

    @Test
    void fireOverlayIsHiddenWhileRidingAFireType() {
        LocalPlayer rider = TestHost.clientPlayer(TestHost.player(level, "Rider"));
        // 200 fire ticks keep the player burning across both rendered frames.
        rider.setRemainingFireTicks(200);
        assertEquals(0, fireOverlaysWhileRiding("charmander"));
        // Riding a water type still shows the overlay, so the hiding is limited to fire-type
        // mounts.
        assertEquals(1, fireOverlaysWhileRiding("squirtle"));
    }

    private int fireOverlaysWhileRiding(String species) {
        // The true argument forces the mount. The counter is static, so only its change across one
        // frame is returned.
        client.player.startRiding(PokemonProperties.parse(species).createEntity(client.level), true);
        int before = ScreenEffectRenderer.fireOverlaysRendered;
        client.renderFrame(0, 0);
        return ScreenEffectRenderer.fireOverlaysRendered - before;
    }

    /** Stands in for a Sophisticated Backpacks menu: a plain slot and its crafting, ghost and result slots. */
    static final class SophisticatedBackpackMenu extends AbstractContainerMenu {
        SophisticatedBackpackMenu(int id) {
            super(null, id);
            // A four-slot container backs the menu, so container index and menu slot index match
            // from 0 to 3.
            Container container = new SimpleContainer(4);
            addSlot(new Slot(container, 0, 0, 0));
            addSlot(new CraftingSlot(container, 1));
            addSlot(new GhostSlot(container, 2));
            addSlot(new ResultSlot(container, 3));
        }

        /**
         * Shift-clicks move nothing, and stillValid returning true keeps the menu open for the
         * whole test.
         */
        @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }

        @Override public boolean stillValid(Player player) { return true; }
    }

    /**
     * This slot and the two after it add nothing to Slot; only their class differs from the plain
     * slot at index 0.
     */
    static final class CraftingSlot extends Slot {
        CraftingSlot(Container container, int index) { super(container, index, 0, 0); }
    }

    static final class GhostSlot extends Slot {
        GhostSlot(Container container, int index) { super(container, index, 0, 0); }
    }

    static final class ResultSlot extends Slot {
        ResultSlot(Container container, int index) { super(container, index, 0, 0); }
    }
}
