/*
 * Client tests run against a TestHost client and a fresh overworld, with one server player
 * mirrored as a LocalPlayer. setUp snapshots the config's initialScreenVersion and the RAM-error
 * flag. tearDown restores them, saves the config, clears the acknowledgement, sets Minecraft's
 * private running field back to true and empties the recorded opened URIs, because several tests
 * press quit buttons or store a version. Helpers reach private members by reflection, click
 * widgets by their message text, and send a key press and release followed by one client tick.
 */
package com.welvadex.lumymon;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.net.messages.client.storage.pc.OpenPCPacket;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.config.LumyMonConfig;
import com.welvadex.lumymon.screen.ModScreenHandlers;
import com.welvadex.lumymon.screen.client.*;
import com.welvadex.lumymon.screen.custom.*;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** First title screens, PC and dismount keys, servers.dat, container screens. */
class LumyMonClientTest {
    Minecraft mc;
    ServerLevel level;
    ServerPlayer player;
    LocalPlayer local;
    int savedVersion;
    boolean savedRamError;

    @BeforeEach
    void setUp() {
        mc = TestHost.client();
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "clientplayer");
        local = TestHost.clientPlayer(player);
        savedVersion = LumyMonConfig.INSTANCE.initialScreenVersion;
        savedRamError = LumyMon.criticalRamError;
    }

    @AfterEach
    void tearDown() throws Exception {
        TestHost.leaveClient();
        LumyMonConfig.INSTANCE.initialScreenVersion = savedVersion;
        // Writes the restored version back to lumymon.json, since the welcome test persists
        // version 2 to disk.
        LumyMonConfig.save();
        LumyMon.criticalRamError = savedRamError;
        LumyMon.hasAcknowledgedRamError = false;
        // Quit buttons clear running; without this reset later tests would see a stopped client.
        field(Minecraft.class, "running").set(mc, true);
        Util.openedUris.clear();
    }

    /**
     * getDeclaredField finds only fields declared on owner itself, not inherited ones, and throws
     * NoSuchFieldException for a wrong name.
     */
    static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The first title screen of a fresh launch (the replacer's once-per-launch flag cleared). */
    Screen firstTitleScreen(int storedVersion) throws Exception {
        LumyMonConfig.INSTANCE.initialScreenVersion = storedVersion;
        // The flag is static, hence the null target; clearing it lets the replacer act as on a new
        // launch.
        field(LumyMonClient.class, "hasShownInitialScreen").set(null, false);
        TestHost.leaveClient();
        // The screen returned is whatever the replacer left in mc.screen after this TitleScreen
        // was set.
        mc.setScreen(new TitleScreen());
        return mc.screen;
    }

    /** Clicks the middle of the widget showing this text. */
    static void press(Screen screen, String text) {
        // Casts every child to AbstractWidget, so a child of another kind throws
        // ClassCastException; orElseThrow fails the test when no widget shows the text.
        AbstractWidget w = screen.children().stream().map(AbstractWidget.class::cast)
                .filter(c -> c.getMessage().getString().equals(text)).findFirst().orElseThrow();
        // Left button (0) at the widget's centre; the assertion requires the screen to report the
        // click as handled.
        assertTrue(screen.mouseClicked(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, 0));
    }

    void key(int glfwKey) {
        // Arguments are window handle, key, scancode 0, action and no modifiers; the tick
        // afterwards lets key mappings read the press.
        mc.keyboardHandler.keyPress(mc.getWindow().getWindow(), glfwKey, 0, GLFW.GLFW_PRESS, 0);
        mc.keyboardHandler.keyPress(mc.getWindow().getWindow(), glfwKey, 0, GLFW.GLFW_RELEASE, 0);
        mc.runTick();
    }

    @Test
    void ramWarningComesFirstAndItsButtonsQuitOrContinue() throws Exception {
        assertTrue(FabricLoaderImpl.INSTANCE.isModLoaded("betterf1"), "run the tests with -Dfabric.mods=betterf1");
        // Maximum heap in MiB; with a 2048 MiB limit, 2048 < 4000 is true, so the launch flag must
        // be set.
        long heapMb = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getMax() / (1024 * 1024);
        assertEquals(heapMb < 4000, savedRamError, "the client start checks the heap");

        LumyMon.criticalRamError = true;
        // This value is the argument rendered into the RAM message checked below.
        LumyMon.reportedAllocatedMemory = 2048;
        Screen ram = firstTitleScreen(0);
        assertInstanceOf(InsufficientRamScreen.class, ram);
        assertTrue(mc.renderFrame(0, 0).drawnText.contains("ram.lumymon.message2[2048]"));
        // Quit stops the client but leaves the RAM screen open, so the continue button can still
        // be pressed.
        press(ram, "menu.quit");
        assertFalse(mc.isRunning());
        press(ram, "selectWorld.backupJoinSkipButton");
        assertTrue(LumyMon.hasAcknowledgedRamError);
        // After acknowledging, the screen moves on to a plain title screen rather than the welcome
        // screen.
        assertInstanceOf(TitleScreen.class, mc.screen, "later title screens are left alone");
    }

    @Test
    void welcomeScreenLinksButtonsAndDoNotShowAgain() throws Exception {
        assertTrue(FabricLoaderImpl.INSTANCE.isModLoaded("betterf1"), "run the tests with -Dfabric.mods=betterf1");
        LumyMon.criticalRamError = false;
        Screen welcome = firstTitleScreen(0);
        assertInstanceOf(WelcomeScreen.class, welcome);

        // Clicking along every text row above the buttons opens just the two links.
        mc.renderFrame(0, 0);
        // Rows from 0 up to height/4 + 150, every third column, so each link text is hit at least
        // once.
        for (int y = 0; y < welcome.height / 4 + 150; y++) {
            for (int x = 0; x < welcome.width; x += 3) welcome.mouseClicked(x, y, 0);
        }
        // Set comparison: repeated clicks on the same link collapse, but any third URI would fail
        // the test.
        assertEquals(Set.of(URI.create("https://docs.example"), URI.create("https://community.example")), Set.copyOf(Util.openedUris));

        press(welcome, "menu.quit");
        assertFalse(mc.isRunning());
        // Quitting with the box unticked stores no version.
        assertEquals(0, LumyMonConfig.INSTANCE.initialScreenVersion, "box not ticked: nothing stored");

        press(welcome, "welcome.lumymon.do_not_show_again");
        // The clicked checkbox becomes the focused child, which is how its state is read.
        assertTrue(((Checkbox) welcome.getFocused()).selected());
        press(welcome, "welcome.lumymon.start_game");
        assertTrue(((TitleScreen) mc.screen).isFading());
        assertEquals(2, LumyMonConfig.INSTANCE.initialScreenVersion);
        // The saved file is checked too, in its pretty-printed form, so the value survives a
        // restart.
        assertTrue(Files.readString(FabricLoaderImpl.INSTANCE.getConfigDir().resolve("lumymon.json")).contains("\"initialScreenVersion\": 2"));
        // A stored version of 2 means the next launch gets no welcome screen.
        assertInstanceOf(TitleScreen.class, firstTitleScreen(2), "the next launch keeps its title screen");
    }

    @Test
    @SuppressWarnings("unchecked")
    void noFirstScreenWithoutBetterF1() throws Exception {
        // Removing the required mod from the loader's private map makes isModLoaded report it as
        // absent.
        Map<String, Object> mods = (Map<String, Object>) field(FabricLoaderImpl.class, "mods").get(FabricLoaderImpl.INSTANCE);
        Object betterf1 = mods.remove("betterf1");
        try {
            LumyMon.criticalRamError = true;
            // Even with the RAM flag set, no first screen replaces the title screen.
            assertInstanceOf(TitleScreen.class, firstTitleScreen(0));
        } finally {
            // Restored in finally, so a failed assertion cannot leak the missing mod into other
            // tests.
            if (betterf1 != null) mods.put("betterf1", betterf1);
        }
    }

    @Test
    void pcKeyOpensTheRemotePc() {
        key(GLFW.GLFW_KEY_P);
        // The key press reaches the server, whose reply to the player contains an OpenPCPacket.
        assertTrue(player.connection.sentPayloads().stream().anyMatch(OpenPCPacket.class::isInstance));
    }

    @Test
    void dismountKeyNeedsASecondPressInMidAir() {
        PokemonEntity mount = new PokemonEntity(level, new Pokemon());
        level.addFreshEntity(mount);
        player.startRiding(mount);
        // The client side rides its own mount, whose onGround is false by default, so the first
        // press counts as mid-air.
        PokemonEntity clientMount = new PokemonEntity(mc.level, new Pokemon());
        local.startRiding(clientMount);

        key(GLFW.GLFW_KEY_V);
        // The first press only shows a confirmation naming the key, and the server-side player
        // keeps riding.
        assertEquals("message.lumymon.dismount_confirm[key.keyboard.v]", local.receivedMessages.getLast().getString());
        assertNotNull(player.getVehicle());
        key(GLFW.GLFW_KEY_V);
        assertNull(player.getVehicle());

        player.startRiding(mount);
        // Once the client mount is on the ground, a single press dismounts.
        clientMount.setOnGround(true);
        key(GLFW.GLFW_KEY_V);
        assertNull(player.getVehicle(), "on the ground one press dismounts");
    }

    @Test
    void serversDatSeededWhenMissingOrEmptyAndKeptOtherwise() throws Exception {
        Path defaults = mc.gameDirectory.toPath().resolve("config/defaultoptions/servers.dat");
        Path servers = mc.gameDirectory.toPath().resolve("servers.dat");
        // Precondition: the test writes and deletes both files, so it refuses to run over existing
        // server lists.
        assertFalse(Files.exists(defaults) || Files.exists(servers), "the game folder already has server lists");
        // The client entrypoint seeds once per launch; each case repeats that step.
        Method seed = LumyMonClient.class.getDeclaredMethod("checkAndReplaceServersDat");
        seed.setAccessible(true);
        Files.createDirectories(defaults.getParent());
        Files.writeString(defaults, "default list");
        try {
            // Three cases: no file, an empty file, and a file with content of its own.
            for (String before : new String[] {null, "", "the player's own list"}) {
                if (before != null) Files.writeString(servers, before);
                seed.invoke(new LumyMonClient());
                // As this expression encodes, a file is kept only when longer than 10 characters:
                // "the player's own list" has 21 and stays, while "" and a missing file become
                // "default list".
                assertEquals(before != null && before.length() > 10 ? before : "default list", Files.readString(servers));
            }
        } finally {
            Files.deleteIfExists(servers);
            Files.deleteIfExists(defaults);
            // Deletes the defaultoptions folder too; deleteIfExists succeeds only if it is empty
            // by then.
            Files.deleteIfExists(defaults.getParent());
        }
    }

    void rightClick(BlockPos pos) {
        // An empty-hand right-click on the block's top face at its centre, as the server receives
        // it.
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    @Test
    void containerScreensOpenWithTheirMenus() {
        BlockPos box = new BlockPos(2, 64, 0);
        // The box exists only on the server; the client receives just the open-menu packet.
        level.setBlockAndUpdate(box, ModBlocks.APRICORN_BOX.defaultBlockState());
        rightClick(box);
        // Matching container ids show the client screen was built for the menu the server opened.
        assertEquals(player.containerMenu.containerId, assertInstanceOf(ApricornBoxScreen.class, mc.screen).getMenu().containerId);
        assertTrue(mc.renderFrame(0, 0).blits.getFirst().startsWith("lumymon:textures/gui/apricorn_box.png"));

        // The client has the table too, as chunk data would bring it.
        BlockPos table = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(table, ModBlocks.KANTO_CARTOGRAPHY_TABLE.defaultBlockState());
        // MapTraderScreen's menu reads the block entity from the client level, so the table is
        // placed there too.
        mc.level.setBlockAndUpdate(table, ModBlocks.KANTO_CARTOGRAPHY_TABLE.defaultBlockState());
        rightClick(table);
        assertEquals(mc.level.getBlockEntity(table), assertInstanceOf(MapTraderScreen.class, mc.screen).getMenu().blockEntity);
        // Data slot 0 is the progress; the tick syncs it to the client menu.
        player.containerMenu.setData(0, 32);
        TestHost.tick(1);
        var blits = mc.renderFrame(0, 0).blits;
        assertTrue(blits.getFirst().startsWith("lumymon:textures/gui/map_trader.png"));
        // With the full arrow 24 pixels wide, progress 32 of 128 gives 32 * 24 / 128 = 6 pixels.
        assertTrue(blits.get(1).endsWith(" 6x16 uv=176,0"), "progress 32 of 128: a 6-pixel arrow " + blits);
    }

    @Test
    void betaWarningScreenAndStarkForgeMenuConstruct() {
        mc.setScreen(new BetaWarningScreen());
        assertTrue(mc.renderFrame(0, 0).drawnText.contains("lumymon.warning.title"));
        StarkForgeScreenHandler forge = ModScreenHandlers.STARK_FORGE_SCREEN_HANDLER.create(1, local.getInventory());
        // Total slot count of the client-side menu created through the registered type.
        assertEquals(39, forge.slots.size());

        // On the server the menu works on the forge's own slots, and only while the player is near it.
        level.setBlockAndUpdate(BlockPos.ZERO, ModBlocks.STARK_FORGE.defaultBlockState());
        Container block = (Container) level.getBlockEntity(BlockPos.ZERO);
        StarkForgeScreenHandler served = new StarkForgeScreenHandler(2, player.getInventory(), block, new SimpleContainerData(4));
        // Slots 0 and 2 belong to the forge's block entity, not to a copy.
        assertSame(block, served.slots.get(0).container);
        assertSame(block, served.slots.get(2).container);
        // Within reach of the forge at the origin, so the menu stays valid.
        player.teleportTo(1.5, 0.0, 1.5);
        assertTrue(served.stillValid(player));
        // Forty blocks away is past reach, so the menu reports itself invalid.
        player.teleportTo(40.5, 0.0, 1.5);
        assertFalse(served.stillValid(player));
    }
}
