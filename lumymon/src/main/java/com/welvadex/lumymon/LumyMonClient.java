/*
 * Client-side setup that runs once when the game client starts. onInitializeClient registers menu
 * screens, block render layers, block entity renderers and two key bindings, and adds raid
 * networking and a HUD overlay only when another mod is loaded. Two end-of-tick listeners turn key
 * presses into payloads sent to the server; the dismount one asks for a timed second press while
 * the ridden entity is airborne. A screen hook may replace the first title screen, and a file
 * check may seed servers.dat from a copy under config/defaultoptions.
 */
package com.welvadex.lumymon;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.block.entity.renderer.ArceusPedestalRenderer;
import com.welvadex.lumymon.block.entity.renderer.PokemonStatueRenderer;
import com.welvadex.lumymon.block.entity.renderer.SpaceTimeAltarRenderer;
import com.welvadex.lumymon.config.LumyMonConfig;
import com.welvadex.lumymon.network.RaidNetworkManager;
import com.welvadex.lumymon.screen.ModScreenHandlers;
import com.welvadex.lumymon.screen.client.InsufficientRamScreen;
import com.welvadex.lumymon.screen.client.RaidCrystalOverlay;
import com.welvadex.lumymon.screen.client.WelcomeScreen;
import com.welvadex.lumymon.screen.custom.ApricornBoxScreen;
import com.welvadex.lumymon.screen.custom.MapTraderScreen;
import com.welvadex.lumymon.util.ModTooltips;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LumyMonClient implements ClientModInitializer {

    private static final Logger LOGGER = LoggerFactory.getLogger("lumymon");
    /**
     * The welcome and memory-warning screens are considered only when a mod with this id is
     * loaded.
     */
    private static final String TARGET_MOD_ID = "betterf1";
    public static final int WELCOME_VERSION = 2;
    /**
     * Set on the first title screen and never cleared, so the replacement logic runs at most once
     * per client session, even when no screen was swapped.
     */
    private static boolean hasShownInitialScreen = false;
    /**
     * A player servers.dat of 0 to 10 bytes counts as empty and is overwritten by the default
     * copy; larger files are left alone.
     */
    private static final long MAX_EMPTY_SERVERS_DAT_SIZE_BYTES = 10;

    public static KeyMapping openCobblemonPCKeyBinding;
    public static KeyMapping DISMOUNT_KEY;
    /**
     * Time in milliseconds of the last unconfirmed mid-air press; 0 means nothing is pending, so
     * the next airborne press always prompts first.
     */
    private static long lastDismountPressTime = 0;

    private static boolean isModPresent() {
        return FabricLoader.getInstance().isModLoaded(TARGET_MOD_ID);
    }

    @Override
    public void onInitializeClient() {
        registerInitialScreenReplacer();
        ModTooltips.registerTooltips();
        checkAndReplaceServersDat();

        MenuScreens.register(ModScreenHandlers.APRICORN_BOX_SCREEN_HANDLER, ApricornBoxScreen::new);
        MenuScreens.register(ModScreenHandlers.MAP_TRADER_SCREEN_HANDLER, MapTraderScreen::new);

        // Cutout rendering discards fully transparent texels, so these blocks show see-through
        // gaps instead of solid faces.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ICEROOT_CARROT_CROP, RenderType.cutout());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SHADEROOT_CARROT_CROP, RenderType.cutout());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SPACE_TIME_ALTAR, RenderType.cutout());

        // Altars, shrines and statues
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CRESSELIA_ALTAR, RenderType.cutout());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DARKRAI_SHRINE, RenderType.cutout());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SHAYMIN_SHRINE, RenderType.cutout());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CALYREX_STATUE, RenderType.cutout());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ILEX_SHRINE, RenderType.cutout());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ILEX_SHRINE_TOP, RenderType.cutout());

        // Apricorn box
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.APRICORN_BOX, RenderType.cutout());

        BlockEntityRenderers.register(ModBlockEntities.SPACE_TIME_ALTAR_ENTITY, SpaceTimeAltarRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.ARCEUS_PEDESTAL_ENTITY, ArceusPedestalRenderer::new);

        // One renderer class is shared by all five statue block entity types.
        BlockEntityRenderers.register(ModBlockEntities.PALKIA_STATUE_ENTITY, PokemonStatueRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.DIALGA_STATUE_ENTITY, PokemonStatueRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.REGIGIGAS_STATUE_ENTITY, PokemonStatueRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.ORIGIN_PALKIA_STATUE_ENTITY, PokemonStatueRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.ORIGIN_DIALGA_STATUE_ENTITY, PokemonStatueRenderer::new);
        
        registerCobblemonPCKeybinding();
        registerDismountKeybinding();

        // Raid packets and the crystal overlay are registered only when cobblemonraiddens is
        // loaded, so the client still starts without that mod.
        if (FabricLoader.getInstance().isModLoaded("cobblemonraiddens")) {
            RaidNetworkManager.registerClient();
            HudRenderCallback.EVENT.register(new RaidCrystalOverlay());
        }
    }

    private void registerDismountKeybinding() {
        DISMOUNT_KEY = KeyBindingHelper.registerKeyBinding(new KeyMapping(
                "key.lumymon.dismount",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_V,
                "category.lumymon"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Returning before the loop leaves queued clicks unconsumed, so they fire on a later
            // tick once a player exists.
            if (client.player == null) return;

            while (DISMOUNT_KEY.consumeClick()) {
                Entity vehicle = client.player.getVehicle();
                // Only vehicles whose type string contains "cobblemon" are handled; on any other
                // mount the press is consumed and ignored.
                if (vehicle != null && vehicle.getType().toString().contains("cobblemon")) {

                    long currentTime = System.currentTimeMillis();
                    // On the ground or in water the else branch sends at once with no prompt.
                    boolean isSafeToDismount = vehicle.onGround() || vehicle.isInWaterOrBubble();

                    // In mid-air a second press within the confirmation window is required
                    if (!isSafeToDismount && currentTime - lastDismountPressTime >= 1000) {
                        // Example: an airborne press at t=5000 with a stamp of 0 stores 5000 and
                        // shows the prompt. A press at t=5600 (600 ms later) dismounts, while one
                        // at t=6200 (1200 ms later) prompts again instead.
                        lastDismountPressTime = currentTime;
                        client.player.displayClientMessage(Component.translatable("message.lumymon.dismount_confirm", DISMOUNT_KEY.getTranslatedKeyMessage()), true);
                    } else {
                        ClientPlayNetworking.send(new LumyMon.DismountPayload());
                        // Resetting to 0 makes the next airborne press start a fresh confirmation
                        // instead of reusing the old stamp.
                        lastDismountPressTime = 0;
                    }
                }
            }
        });
    }

    private void registerInitialScreenReplacer() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {

            if (screen instanceof TitleScreen && !hasShownInitialScreen) {
                // The flag is set before any check, so later visits to the title screen never
                // re-run this logic, whichever branch returns.
                hasShownInitialScreen = true;

                if (isModPresent()) {
                    // An unacknowledged RAM error takes precedence; because the flag is already
                    // set, the welcome screen is skipped for the rest of the session.
                    if (LumyMon.criticalRamError && !LumyMon.hasAcknowledgedRamError) {
                        client.setScreen(new InsufficientRamScreen(LumyMon.reportedAllocatedMemory));
                        return;
                    }
                    // Example: a stored version of 1 is below WELCOME_VERSION 2, so WelcomeScreen
                    // opens; a stored 2 or higher returns and keeps the title screen.
                    if (LumyMonConfig.INSTANCE.initialScreenVersion >= WELCOME_VERSION) {
                        return;
                    }
                    client.setScreen(new WelcomeScreen());
                }
            }
        });
    }

    private void registerCobblemonPCKeybinding() {
        openCobblemonPCKeyBinding = KeyBindingHelper.registerKeyBinding(new KeyMapping(
                "key.lumymon.access_pc",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_P,
                "category.lumymon"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop sends one OpenPcPayload per queued press; presses made while no
            // player exists are still consumed, and they are dropped.
            while (openCobblemonPCKeyBinding.consumeClick()) {
                if (client.player != null) {
                    ClientPlayNetworking.send(new LumyMon.OpenPcPayload());
                }
            }
        });
    }

    private void checkAndReplaceServersDat() {
        Path gameDirectory = Minecraft.getInstance().gameDirectory.toPath();
        Path playerServersDatPath = gameDirectory.resolve("servers.dat");
        Path defaultServersDatPath = gameDirectory.resolve("config").resolve("defaultoptions").resolve("servers.dat");

        // Without a default copy nothing happens, and any player file stays untouched.
        if (!Files.exists(defaultServersDatPath)) {
            return;
        }

        try {
            if (Files.exists(playerServersDatPath)) {
                long size = Files.size(playerServersDatPath);

                if (size <= MAX_EMPTY_SERVERS_DAT_SIZE_BYTES) {
                    Files.copy(defaultServersDatPath, playerServersDatPath, StandardCopyOption.REPLACE_EXISTING);
                }
            } else {
                // A missing player file is created from the default copy.
                Files.copy(defaultServersDatPath, playerServersDatPath, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            // I/O failures are logged and swallowed, so client startup continues without the
            // default server list.
            LOGGER.error("LumyMon: Failed to handle servers.dat replacement: {}", e.getMessage());
        }
    }
}
