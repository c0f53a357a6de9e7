/*
 * Client-side setup. On the first initialization of the title screen, it may replace that screen
 * with a RAM warning or a one-time beta notice. It also seeds servers.dat from a bundled default,
 * adds tooltips, binds two menu screens, assigns one render layer to six blocks and registers two
 * key bindings. The end-of-tick handlers of those key bindings send the empty OpenPcPayload and
 * DismountPayload defined in LumyMon. The RAM warning depends on the static flags that
 * LumyMon.onInitialize sets.
 */
package com.welvadex.lumymon;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.config.LumyMonConfig;
import com.welvadex.lumymon.screen.ModScreenHandlers;
import com.welvadex.lumymon.screen.client.BetaWarningScreen;
import com.welvadex.lumymon.screen.client.InsufficientRamScreen;
import com.welvadex.lumymon.screen.custom.ApricornBoxScreen;
import com.welvadex.lumymon.screen.custom.MapTraderScreen;
import com.welvadex.lumymon.util.ModTooltips;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_442;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LumyMonClient implements ClientModInitializer {

	private static final Logger LOGGER = LoggerFactory.getLogger("lumymon");

	private static final String TARGET_MOD_ID = "betterf1";
    /**
     * Compared with the config's initialScreenVersion: a stored value of 0 shows
     * BetaWarningScreen, while 1 or more skips it.
     */
    public static final int CURRENT_WARNING_VERSION = 1;
	/**
	 * Static, so the title screen check runs once per game session even though AFTER_INIT fires
	 * for every screen.
	 */
	private static boolean hasShownInitialScreen = false;

	/**
	 * A player servers.dat of at most this many bytes counts as empty: a file of 0 or 10 bytes is
	 * replaced, and one of 11 bytes is kept.
	 */
	private static final long MAX_EMPTY_SERVERS_DAT_SIZE_BYTES = 10L;

	public static class_304 openCobblemonPCKeyBinding;
	public static class_304 DISMOUNT_KEY;

	/**
	 * Every warning screen is shown only when the mod with id TARGET_MOD_ID is loaded.
	 */
	private static boolean isModPresent() {
		FabricLoader loader = FabricLoader.getInstance();
		return loader.isModLoaded(TARGET_MOD_ID);
	}


	@Override
	public void onInitializeClient() {
		// The screen hook is registered first, and checkAndReplaceServersDat runs synchronously
		// during initialization, before any screen has been initialized.
		registerInitialScreenReplacer();
		ModTooltips.registerTooltips();

		LOGGER.info("LumyMon: Initializing servers.dat check...");
        checkAndReplaceServersDat();

		class_3929.method_17542(ModScreenHandlers.APRICORN_BOX_SCREEN_HANDLER, ApricornBoxScreen::new);
		class_3929.method_17542(ModScreenHandlers.MAP_TRADER_SCREEN_HANDLER, MapTraderScreen::new);
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ICEROOT_CARROT_CROP, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SHADEROOT_CARROT_CROP, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CALYREX_STATUE, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ILEX_SHRINE, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ILEX_SHRINE_TOP, class_1921.method_23581());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.APRICORN_BOX, class_1921.method_23581());
		registerCobblemonPCKeybinding();
		registerDismountKeybinding();
	}

	private void registerDismountKeybinding() {
		DISMOUNT_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.lumymon.dismount",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_V,
				"category.lumymon"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1724 == null) return;
			// Checked once per tick with if, unlike the while loop used for the PC key.
			if (DISMOUNT_KEY.method_1436()) {
				class_1297 vehicle = client.field_1724.method_5854();
				// Only vehicles whose method_5864 text contains cobblemon qualify; riding anything
				// else makes the key do nothing, with no message.
				if (vehicle != null && vehicle.method_5864().toString().contains("cobblemon")) {
					// Only dismount when the mount is grounded or in water, not mid-air
					if (vehicle.method_24828() || vehicle.method_5816()) {
						// The server dismounts the sender on this payload, with no command
						// permission needed.
						ClientPlayNetworking.send(new LumyMon.DismountPayload());
					} else {
						// The warning goes through method_7353 with true, while the server's PC
						// errors pass false.
						client.field_1724.method_7353(class_2561.method_43471("lumymon.dismount_air_warning"), true);
					}
				}
			}
        });
    }

	private void registerInitialScreenReplacer() {
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			// The flag is set before any other check, so later title screen inits are left alone
			// even when the tracked mod is absent or both screens are skipped.
			if (screen instanceof class_442 && !hasShownInitialScreen) {
				hasShownInitialScreen = true;

				if (isModPresent()) {
					// The RAM screen takes precedence and returns early, so the beta notice is not
					// shown in that same session.
					if (LumyMon.criticalRamError && !LumyMon.hasAcknowledgedRamError) {
						client.method_1507(new InsufficientRamScreen(LumyMon.reportedAllocatedMemory));
						return;
					}
					if (LumyMonConfig.INSTANCE.initialScreenVersion >= CURRENT_WARNING_VERSION) {
						return;
					}
					client.method_1507(new BetaWarningScreen());
				}
			}
		});
	}

	private void registerCobblemonPCKeybinding() {
		openCobblemonPCKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.lumymon.access_pc",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_P,
				"category.lumymon"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The while loop drains every press that method_1436 reports and sends one
			// OpenPcPayload per press; presses made with no player are consumed and dropped.
			while (openCobblemonPCKeyBinding.method_1436()) {
				if (client.field_1724 != null) {
					ClientPlayNetworking.send(new LumyMon.OpenPcPayload());
				}
			}
		});
	}

	// Copies the bundled default servers.dat when the player's file is missing or effectively empty
	private void checkAndReplaceServersDat() {
        // Both paths resolve against the game directory from field_1697: servers.dat at its root,
        // and the default under config/defaultoptions.
        Path gameDirectory = class_310.method_1551().field_1697.toPath();

        Path playerServersDatPath = gameDirectory.resolve("servers.dat");
        Path defaultServersDatPath = gameDirectory.resolve("config").resolve("defaultoptions").resolve("servers.dat");

        LOGGER.info("LumyMon: Player servers.dat path: {}", playerServersDatPath);
        LOGGER.info("LumyMon: Default servers.dat path: {}", defaultServersDatPath);

        // With no bundled default, nothing is touched, whatever state the player's file is in.
        if (!Files.exists(defaultServersDatPath)) {
            LOGGER.warn("LumyMon: Default servers.dat file not found in {}. Skipping replacement.", defaultServersDatPath);
            return;
        }

        if (!Files.exists(playerServersDatPath)) {
            LOGGER.info("LumyMon: Player servers.dat does not exist. Copying default servers.dat file.");
            try {
                // REPLACE_EXISTING also covers a file created between the exists check and the
                // copy.
                Files.copy(defaultServersDatPath, playerServersDatPath, StandardCopyOption.REPLACE_EXISTING);
                LOGGER.info("LumyMon: Copy of default servers.dat completed successfully.");
            } catch (IOException e) {
                LOGGER.error("LumyMon: Error during copy of default servers.dat: {}", e.getMessage());
            }
            return;
        }

        try {
            long playerServersDatSize = Files.size(playerServersDatPath);
            LOGGER.info("LumyMon: Detected player servers.dat size: {} bytes. Maximum empty file threshold: {} bytes.", playerServersDatSize, MAX_EMPTY_SERVERS_DAT_SIZE_BYTES);

            if (playerServersDatSize <= MAX_EMPTY_SERVERS_DAT_SIZE_BYTES) {
                LOGGER.info("LumyMon: Detected servers.dat size up to {} bytes (considered empty). Copying default servers.dat file.", MAX_EMPTY_SERVERS_DAT_SIZE_BYTES);
                try {
                    Files.copy(defaultServersDatPath, playerServersDatPath, StandardCopyOption.REPLACE_EXISTING);
                    LOGGER.info("LumyMon: Copy of default servers.dat completed.");
                } catch (IOException e) {
                    // Copy errors are only logged; the game continues with whatever servers.dat is
                    // present.
                    LOGGER.error("LumyMon: Unable to copy default servers.dat: {}", e.getMessage());
                }
            } else {
                LOGGER.info("LumyMon: Player servers.dat exists and has a size greater than {} bytes. Skipping replacement.", MAX_EMPTY_SERVERS_DAT_SIZE_BYTES);
            }

        } catch (IOException e) {
            // A failed size read skips the replacement entirely.
            LOGGER.error("LumyMon: Error retrieving player servers.dat size: {}", e.getMessage());
        }
    }
}
