/*
 * Sets up the mod at startup. It loads the config and, on the client, measures the heap ceiling
 * and records any shortfall for the client's title screen hook. It then registers content, two
 * empty client-to-server payloads with their receivers and an operator reward command, and logs a
 * trimmed version. The open_pc payload leads to openPCStorage on the server, which checks config
 * and battle state, links the player's PC store and sends Cobblemon's open packet through
 * reflection, so that any of three constructor shapes works. The dismount payload ends the
 * sender's riding when it has a vehicle.
 */
package com.welvadex.lumymon;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonSounds;
import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.cobblemon.mod.common.api.storage.pc.link.PCLink;
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.component.ModComponents;
import com.welvadex.lumymon.config.LumyMonConfig;
import com.welvadex.lumymon.item.ModItemGroups;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.screen.ModScreenHandlers;
import com.welvadex.lumymon.sound.ModSounds;
import com.welvadex.lumymon.util.ChampionRewardManager;
import com.welvadex.lumymon.util.CustomModelDataManager;
import com.welvadex.lumymon.util.SummonScheduler;
import com.welvadex.lumymon.villager.ModVillagers;
import com.welvadex.lumymon.world.gen.ModWorldGeneration;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_124;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3419;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LumyMon implements ModInitializer{
	public static final String MOD_ID = "lumymon";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * Threshold in megabytes for the heap ceiling check: a 4 GiB ceiling gives 4294967296 /
	 * 1048576 = 4096 MB and passes, while 3 GiB gives 3072 and is flagged.
	 */
	public static final long REQUIRED_MEMORY_MB = 4000;
	/**
	 * Set only in onInitialize, in the client environment. LumyMonClient reads it with
	 * hasAcknowledgedRamError and reportedAllocatedMemory to decide whether to show
	 * InsufficientRamScreen in place of the title screen.
	 */
	public static boolean criticalRamError = false;
	public static long reportedAllocatedMemory = 0;
	public static boolean hasAcknowledgedRamError = false;

	@Override
	public void onInitialize() {
		// Config is loaded first so that INSTANCE is filled before any receiver or screen hook
		// reads remotePcEnabled or initialScreenVersion.
		LumyMonConfig.load();

		EnvType environmentType = FabricLoader.getInstance().getEnvironmentType();
		// The heap check is skipped on a dedicated server, so there the flag stays false.
		if (environmentType == EnvType.CLIENT) {
			MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();
			MemoryUsage heapMemoryUsage = memoryBean.getHeapMemoryUsage();
			// getMax reports bytes, or -1 when no limit is defined; integer division by 1048576
			// then gives 0, which is below the threshold and is flagged.
			long allocatedMemoryMB = heapMemoryUsage.getMax() / (1024L * 1024L);

			if (allocatedMemoryMB < REQUIRED_MEMORY_MB) {
				LOGGER.error("-----------------------------------------------------------------------");
				LOGGER.error("DETECTED RAM: {} MB", allocatedMemoryMB);
				LOGGER.error("WARNING: If you are using COBBLEVERSE, {}+ MB is recommended", REQUIRED_MEMORY_MB);
				LOGGER.error("-----------------------------------------------------------------------");

				criticalRamError = true;
				// Kept in megabytes so the RAM screen can show the same figure that was logged.
				reportedAllocatedMemory = allocatedMemoryMB;
			} else {
				LOGGER.info("DETECTED RAM: {} MB", allocatedMemoryMB);
			}
		}

		ModBlocks.registerModBlocks();
		ModItems.registerModItems();
		ModItemGroups.registerItemGroups();
		ModBlockEntities.registerModBlockEntities();
		ModVillagers.registerVillagers();
		ModComponents.registerModComponents();
		ModScreenHandlers.registerScreenHandlers();
		ModSounds.registerModSounds();
		ModWorldGeneration.generateModWorldGen();
		MapDecorationRegistration.registerDecorations();
		SummonScheduler.register();
		// The listener is attached for resource type field_14190, so CustomModelDataManager is
		// rerun on each reload of that type.
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new CustomModelDataManager());
		// Both payload ids are registered for the client-to-server direction here, before
		// registerServerPacketListener attaches receivers to the same ids.
		PayloadTypeRegistry.playC2S().register(OpenPcPayload.ID, OpenPcPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(DismountPayload.ID, DismountPayload.CODEC);
		registerServerPacketListener();

		// Registers /lumyreward <player> <champion>. The source must pass method_9259(2), the
		// champion argument is a single word, and the player argument is resolved from the context
		// before ChampionRewardManager.giveReward runs.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(
					class_2170.method_9247("lumyreward")
							.requires(source -> source.method_9259(2))
							.then(class_2170.method_9244("player", class_2186.method_9305())
									.then(class_2170.method_9244("champion", StringArgumentType.word())
											.executes(c -> {
												ChampionRewardManager.giveReward(
														class_2186.method_9315(c, "player"),
														StringArgumentType.getString(c, "champion")
												);
												// Returns 1 as the command result whatever
												// giveReward did.
												return 1;
											})
									)
							)
			);
		});

        // Stays empty when the mod container is not found, so the log line then shows a bare v.
        String modVersion = "";
        Optional<ModContainer> modContainer = FabricLoader.getInstance().getModContainer(MOD_ID);
        if (modContainer.isPresent()) {
            String fullVersion = modContainer.get().getMetadata().getVersion().getFriendlyString();
            String[] versionParts = fullVersion.split("\\.");
            
            if (versionParts.length > 3) {
                modVersion = versionParts[0] + "." + versionParts[1] + "." + versionParts[2];
            } else {
                modVersion = fullVersion;
            }
        }
        
		LOGGER.info("LumyMon v{} - Made by BRIGHTFIELD", modVersion);
	}

   /**
    * Builds an identifier in the lumymon namespace; the payload ids below come out as
    * lumymon:open_pc and lumymon:dismount_player.
    */
   public static class_2960 id(String path) {
	  return class_2960.method_60655(MOD_ID, path);
	}

	/**
	 * Carries no data: its arrival asks the server to run openPCStorage for the sender. With no
	 * fields, its codec is built from one shared instance.
	 */
	public record OpenPcPayload() implements class_8710 {
		public static final class_8710.class_9154<OpenPcPayload> ID = new class_8710.class_9154<>(LumyMon.id("open_pc"));
		public static final class_9139<class_9129, OpenPcPayload> CODEC = class_9139.method_56431(new OpenPcPayload());
		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Also empty: its arrival asks the server to dismount the sender, whatever the sender's
	 * command permissions.
	 */
	public record DismountPayload() implements class_8710 {
		public static final class_8710.class_9154<DismountPayload> ID = new class_8710.class_9154<>(LumyMon.id("dismount_player"));
		public static final class_9139<class_9129, DismountPayload> CODEC = class_9139.method_56431(new DismountPayload());
		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Each receiver passes its work to context.server().execute instead of acting on the player
	 * inside the callback, so the PC and riding calls run through the server's executor.
	 */
	private static void registerServerPacketListener() {
		ServerPlayNetworking.registerGlobalReceiver(
				OpenPcPayload.ID,
				(payload, context) -> {
					context.server().execute(() -> {
						class_3222 player = context.player();
						openPCStorage(player);
					});
				}
		);
		ServerPlayNetworking.registerGlobalReceiver(
				DismountPayload.ID,
				(payload, context) -> context.server().execute(() -> {
					class_3222 player = context.player();
					// method_5848 is called only when method_5854 returns a non-null value, so a
					// payload from a player who is not riding does nothing.
					if (player.method_5854() != null) {
						player.method_5848();
					}
				})
		);
	}

	/**
	 * Ends with a red chat message and an early return when remote access is off in config, when
	 * the player is in a battle, or when the packet class cannot be loaded; otherwise it links the
	 * PC and sends the open packet.
	 */
	public static void openPCStorage(class_3222 player) {
		if (!LumyMonConfig.INSTANCE.remotePcEnabled) {
			player.method_7353(
					class_2561.method_43471("lumymon.pc.remote_disabled").method_27692(class_124.field_1061), false
			);
			return;
		}

		if (PlayerExtensionsKt.isInBattle(player)) {
			player.method_7353(
					class_2561.method_43471("cobblemon.pc.inbattle").method_27692(class_124.field_1061), false);
			return;
		}

		PCStore pc = Cobblemon.INSTANCE.getStorage().getPC(player);
		// The PCLink and the PC_ON sound come before the reflective send, so both still happen
		// when a later step fails and the player receives only an error message.
		PCLinkManager.INSTANCE.addLink(new PCLink(pc, player.method_5667()));
		player.method_37908().method_8396(null, player.method_24515(), CobblemonSounds.PC_ON, class_3419.field_15254, 0.5f, 1f);
		
		Class<?> packetClass = null;
		Constructor<?> constructor = null;
		Object packetInstance = null;
		// The PC always opens at box 0; boxIndex is autoboxed to Integer when it is passed to
		// newInstance.
		int boxIndex = 0;

		try {
			// Loaded by name, so one build can work with more than one Cobblemon layout; a missing
			// class ends here with its own message.
			packetClass = Class.forName("com.cobblemon.mod.common.net.messages.client.storage.pc.OpenPCPacket");
		} catch (ClassNotFoundException e) {
			LOGGER.error("LumyMon: OpenPCPacket not found. Cobblemon is not installed or the API path has changed.", e);
			player.method_7353(
					class_2561.method_43471("lumymon.pc_error_class_not_found").method_27692(class_124.field_1061), false
			);
			return;
		}

		// Try each known OpenPCPacket constructor signature in turn
		try {
			try {
				// getConstructor matches parameter types exactly, so Integer.class and int.class
				// are different shapes. The order is (UUID, Integer, Set) with an empty set, then
				// (PCStore, Integer), then (UUID, int).
				constructor = packetClass.getConstructor(UUID.class, Integer.class, Set.class);
				Set<class_2960> emptySet = Collections.emptySet();
				packetInstance = constructor.newInstance(pc.getUuid(), boxIndex, emptySet);

			} catch (NoSuchMethodException e) {
				try {
					constructor = packetClass.getConstructor(PCStore.class, Integer.class);
					packetInstance = constructor.newInstance(pc, boxIndex);
				} catch (NoSuchMethodException f) {
					// A NoSuchMethodException from this last lookup is not caught locally and
					// falls to the critical handler below.
					constructor = packetClass.getConstructor(UUID.class, int.class);
					packetInstance = constructor.newInstance(pc.getUuid(), boxIndex);
				}
			}

			if (packetInstance != null) {
				// sendToPlayer is looked up with the exact class_3222 parameter type; when it is
				// absent, this also reaches the NoSuchMethodException handler.
				Method sendToPlayer = packetClass.getMethod("sendToPlayer", class_3222.class);
				sendToPlayer.invoke(packetInstance, player);
			}

		} catch (NoSuchMethodException e) {
			LOGGER.error("LumyMon: CRITICAL ERROR: No OpenPCPacket constructor signature matches. None of the supported 1.6.1 or 1.7.0 versions found.", e);
			player.method_7353(
					class_2561.method_43471("lumymon.pc_error_critical").method_27692(class_124.field_1061), false
			);
		} catch (Exception e) {
			// Any other failure, such as an exception thrown inside the chosen constructor or
			// inside sendToPlayer, lands here with the generic message.
			LOGGER.error("LumyMon: Generic Reflection/Runtime error while opening PC.", e);
			player.method_7353(
					class_2561.method_43471("lumymon.pc_error_generic").method_27692(class_124.field_1061), false
			);
		}
	}
}
