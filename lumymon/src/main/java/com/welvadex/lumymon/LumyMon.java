/*
 * Acts as the mod's startup entry point and runs once when the loader initializes it. It loads the
 * config first, then does the following in order: a heap check on the client only, content
 * registration, optional datapack and integration hooks, a per-tick loop that protects players
 * riding Fire or Water type Pokémon, and three client-to-server payloads with their receivers. It
 * also adds a reward command and two use-event guards that block certain item and block
 * interactions. The open-PC payload leads to openPCStorage, which checks config and battle state
 * before it links the player's PC and sends the open packet.
 */
package com.welvadex.lumymon;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonSounds;
import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.cobblemon.mod.common.api.storage.pc.link.PCLink;
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.net.messages.client.storage.pc.OpenPCPacket;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.block.entity.custom.ElevatorBlockEntity;
import com.welvadex.lumymon.component.ModComponents;
import com.welvadex.lumymon.config.LumyMonConfig;
import com.welvadex.lumymon.item.ModItemGroups;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.network.ElevatorConfigPayload;
import com.welvadex.lumymon.network.RaidNetworkManager;
import com.welvadex.lumymon.recipe.ModRecipes;
import com.welvadex.lumymon.screen.ModScreenHandlers;
import com.welvadex.lumymon.sound.ModSounds;
import com.welvadex.lumymon.util.ArceusManager;
import com.welvadex.lumymon.util.BedInteractionHandler;
import com.welvadex.lumymon.util.ChampionRewardManager;
import com.welvadex.lumymon.util.CustomModelDataManager;
import com.welvadex.lumymon.util.EntitySpawnHandler;
import com.welvadex.lumymon.util.NightmareManager;
import com.welvadex.lumymon.util.PokeSnackHandler;
import com.welvadex.lumymon.util.RaidCheerHandler;
import com.welvadex.lumymon.util.SleepHandler;
import com.welvadex.lumymon.util.SummonScheduler;
import com.welvadex.lumymon.villager.ModVillagers;
import com.welvadex.lumymon.world.ModDimensions;
import com.welvadex.lumymon.world.gen.ModWorldGeneration;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric calls onInitialize on this ModInitializer once. The static fields below are written
 * during that call and are public, so they can be read as shared state.
 */
public class LumyMon implements ModInitializer {
	public static final String MOD_ID = "lumymon";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Measured in megabytes and compared against the JVM's maximum heap. Because it is 4000 rather
     * than 4096, a client started with -Xmx4G (4096 MB) passes.
     */
    public static final long REQUIRED_MEMORY_MB = 4000; // 4GB for COBBLEVERSE recommendation

    /**
     * Becomes true only when the client heap check fails. Nothing in this class sets it back to
     * false.
     */
    public static boolean criticalRamError = false;
    /**
     * Keeps the measured heap in MB when the check fails. It stays 0 on a server and on a client
     * with enough memory.
     */
    public static long reportedAllocatedMemory = 0;
    public static boolean hasAcknowledgedRamError = false;

    @Override
    public void onInitialize() {
        // Must run first, because later steps read LumyMonConfig.INSTANCE (resin generation here,
        // remote PC access in openPCStorage).
        LumyMonConfig.load();

        // =========================================================================
        // 1. ENVIRONMENT CHECKS (CLIENT ONLY)
        // =========================================================================
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();
            // Integer division rounds down. For example, -Xmx3G gives 3221225472 / 1048576 = 3072,
            // which is below the threshold. MemoryUsage.getMax returns -1 when no limit is
            // defined, and -1 / 1048576 gives 0, so that case is also treated as too little
            // memory.
            long allocatedMemoryMB = memoryBean.getHeapMemoryUsage().getMax() / (1024 * 1024);

            if (allocatedMemoryMB < REQUIRED_MEMORY_MB) {
                LOGGER.error("-----------------------------------------------------------------------");
                LOGGER.error("DETECTED RAM: {} MB", allocatedMemoryMB);
                LOGGER.error("WARNING: If you are using COBBLEVERSE, {}+ MB is recommended", REQUIRED_MEMORY_MB);
                LOGGER.error("-----------------------------------------------------------------------");
                criticalRamError = true;
                reportedAllocatedMemory = allocatedMemoryMB;
            } else {
                LOGGER.info("DETECTED RAM: {} MB", allocatedMemoryMB);
            }
        }

        // =========================================================================
        // 2. REGISTRATIONS
        // =========================================================================

        ModBlocks.registerModBlocks();
        ModItems.registerModItems();
        ModItemGroups.registerItemGroups();
        ModBlockEntities.registerModBlockEntities();
        ModVillagers.registerVillagers();
        ModComponents.registerModComponents();
        ModScreenHandlers.registerScreenHandlers();
        ModSounds.registerModSounds();

        // World Generation
        ModWorldGeneration.generateModWorldGen();
        MapDecorationRegistration.registerDecorations();

// --- DYNAMIC PALE GARDEN COMPAT ---
        boolean isPaleGardenPresent = FabricLoader.getInstance().isModLoaded("vanillabackport");

        // Two checks are nested here. With the config flag off, nothing happens. With the flag on
        // and the other mod loaded, the pack is registered. With the flag on and the mod absent,
        // only a warning is logged.
        if (LumyMonConfig.INSTANCE.paleGardenResinGeneration) {
        if (isPaleGardenPresent) {
        FabricLoader.getInstance().getModContainer(MOD_ID).ifPresent(container -> {
        // Registers the "compat" folder inside this mod's jar as a built-in pack that is always
        // enabled, so players cannot switch it off. If the mod container cannot be found,
        // ifPresent skips this quietly.
        ResourceManagerHelper.registerBuiltinResourcePack(
        ResourceLocation.fromNamespaceAndPath(MOD_ID, "compat"),
        container,
        Component.literal("LumyMon Datapack"),
        ResourcePackActivationType.ALWAYS_ENABLED
        );
        });
        } else {
            LOGGER.warn("LumyMon: Resin generation is ENABLED in config, but Vanilla Backport is missing! Skipping to prevent crash.");
        }
        }
        ModRecipes.registerRecipes();
        ModDimensions.registerModDimensions();

        // Logic Handlers
        SummonScheduler.register();
        SleepHandler.register();
        NightmareManager.registerTickEvent();
        ArceusManager.register();
        BedInteractionHandler.register();
        PokeSnackHandler.register();
        EntitySpawnHandler.register();
        // PokeSnackHandler is used in two ways: its static register call above, and a new instance
        // added here as a server-data reload listener, so its data is read again on every data
        // reload.
        ResourceManagerHelper.get(PackType.SERVER_DATA)
                .registerReloadListener(new PokeSnackHandler());

        // --- RAIDDENS INTEGRATION ---
        // Only register these if CobblemonRaidDens is actually installed
        if (FabricLoader.getInstance().isModLoaded("cobblemonraiddens")) {
            // These run only when the other mod is loaded, so neither handler is set up without
            // it.
            RaidNetworkManager.registerCommon();
            RaidCheerHandler.register();
        }

        // Server Ticks
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs at the end of every server tick for each online player. SleepHandler.checkTicks
            // is called before the mount check, so it runs whether or not the player is riding.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                SleepHandler.checkTicks(player);
                Entity vehicle = player.getVehicle();
                // Only a PokemonEntity vehicle counts. Players riding boats or horses, and players
                // on foot, skip the type effects.
                if (vehicle instanceof PokemonEntity pokemonEntity) {
                    Pokemon pokemon = pokemonEntity.getPokemon();

                    String primaryType = pokemon.getPrimaryType().getName().toLowerCase();
                    // A single-type Pokémon has no secondary type, so an empty string stands in
                    // and the equality checks below come out false.
                    String secondaryType = (pokemon.getSecondaryType() != null)
                            ? pokemon.getSecondaryType().getName().toLowerCase()
                            : "";

                    // Types are compared by lowercase name, so a match in either slot is enough. A
                    // Fire/Water Pokémon gives both effects.
                    boolean isFire = primaryType.equals("fire") || secondaryType.equals("fire");
                    boolean isWater = primaryType.equals("water") || secondaryType.equals("water");
                    if (isFire) {
                        // Grants 40 ticks (2 seconds) of Fire Resistance with no ambient flag, no
                        // particles and no icon. Because it is refreshed every tick while riding,
                        // it never runs out; it lapses about 2 seconds after dismounting.
                        player.addEffect(new MobEffectInstance(
                                MobEffects.FIRE_RESISTANCE, 40, 0, false, false, false
                        ));
                        // Fire Resistance does not put out flames already burning, so any existing
                        // fire is cleared as well.
                        if (player.isOnFire()) player.clearFire();
                    }
                    if (isWater) {
                        // Resets air to its maximum every tick, so the air supply never drops
                        // while the player rides a Water type.
                        player.setAirSupply(player.getMaxAirSupply());
                    }
                }
            }
        });

        // Wake players who respawn while still marked as sleeping
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (newPlayer.isSleeping()) {
                // Passing true then false wakes the player at once without updating the level's
                // count of sleeping players.
                newPlayer.stopSleepInBed(true, false);
            }
        });

        // Resource Reloaders
        ResourceManagerHelper.get(PackType.SERVER_DATA).registerReloadListener(new CustomModelDataManager());

        // Packets
        PayloadTypeRegistry.playC2S().register(OpenPcPayload.ID, OpenPcPayload.CODEC);
        // Each payload type has to be registered with its codec before
        // registerServerPacketListener attaches receivers for that type.
        PayloadTypeRegistry.playC2S().register(DismountPayload.ID, DismountPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ElevatorConfigPayload.ID, ElevatorConfigPayload.CODEC);

        registerServerPacketListener();

        // Commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Usage is /lumyreward <player> <champion> and needs gamemaster permission (level 2).
            // StringArgumentType.word() takes a single token with no spaces. The command reports
            // success (1) whatever giveReward does.
            dispatcher.register(Commands.literal("lumyreward")
                    .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                    .then(Commands.argument("player", EntityArgument.player())
                            .then(Commands.argument("champion", StringArgumentType.word())
                                    .executes(context -> {
                                        ServerPlayer player = EntityArgument.getPlayer(context, "player");
                                        String championId = StringArgumentType.getString(context, "champion");
                                        ChampionRewardManager.giveReward(player, championId);
                                        return 1;
                                    })
                            )
                    )
            );
        });

        // Fires on every item use. When the held item matches the checked id and the current
        // dimension is not the named one, the use is cancelled and a translated message shows in
        // the action bar (the true argument). In every other case the use passes on to other
        // handlers.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            ItemStack stack = player.getItemInHand(hand);
            ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());

            if (itemId.toString().equals("legendarymonuments:distortion_portal")) {
                ResourceKey<Level> currentDim = world.dimension();
                boolean isDistortion = currentDim.location().toString()
                        .equals("legendarymonuments:distortion_world");

                if (!isDistortion) {
                    player.displayClientMessage(
                            Component.translatable("message.lumymon.distortion_portal_wrong_dimension").withStyle(ChatFormatting.RED, ChatFormatting.ITALIC),
                            true
                    );
                    return InteractionResultHolder.fail(stack);
                }
            }
            return InteractionResultHolder.pass(stack);
        });

        // Applies only when a trial key or ominous trial key is held. The click fails when the
        // target block's namespace matches and its path contains "spawner" anywhere, so a path
        // like "boss_spawner_top" would match. All other clicks pass.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            ItemStack stack = player.getItemInHand(hand);
            if (stack.is(Items.TRIAL_KEY) || stack.is(Items.OMINOUS_TRIAL_KEY)) {
                BlockState state = world.getBlockState(hitResult.getBlockPos());
                ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());

                if (blockId.getNamespace().equals("legendarymonuments") && blockId.getPath().contains("spawner")) {
                    return InteractionResult.FAIL;
                }
            }
            return InteractionResult.PASS;
        });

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
        LOGGER.info("LumyMon v{} - Made by WELVADEX", modVersion);
    }

    /**
     * Each receiver wraps its work in server().execute, so the work runs as a task on the server
     * thread.
     */
    private static void registerServerPacketListener() {
        ServerPlayNetworking.registerGlobalReceiver(OpenPcPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                ServerPlayer player = context.player();
                openPCStorage(player);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(DismountPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                ServerPlayer player = context.player();
                // Riding is stopped only when a vehicle exists, so a dismount packet sent while on
                // foot does nothing.
                if (player.getVehicle() != null) {
                    player.stopRiding();
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(ElevatorConfigPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                // Looks up the block entity at the position sent by the client, in the sender's
                // own level. If that position does not hold an elevator, nothing changes.
                // Otherwise the offset is set before the advancement requirement.
                if (context.player().level().getBlockEntity(payload.pos()) instanceof ElevatorBlockEntity elevator) {
                    elevator.setYOffset(payload.yOffset());
                    elevator.setRequiredAdvancement(payload.advancement());
                }
            });
        });
    }

    /**
     * Checks run in order and each one returns early with a red chat message: remote access
     * disabled in config, then the player being in a battle. Only after both pass are the PC link,
     * the sound and the open packet handled. The successful open is logged by player name.
     */
    public static void openPCStorage(ServerPlayer player) {
        if (!LumyMonConfig.INSTANCE.remotePcEnabled) {
            player.displayClientMessage(Component.translatable("pc.lumymon.remote_access_disabled").withStyle(ChatFormatting.RED), false);
            return;
        }
        // Prevents opening if in battle
        if (PlayerExtensionsKt.isInBattle(player)) {
            player.displayClientMessage(Component.translatable("cobblemon.pc.inbattle").withStyle(ChatFormatting.RED), false);
            return;
        }

        // Gets the player's actual PC data
        PCStore pc = Cobblemon.INSTANCE.getStorage().getPC(player);

        // Create a virtual link to the PC (Allowance for remote access)
        PCLinkManager.INSTANCE.addLink(new PCLink(pc, player.getUUID()));

        // Play the PC opening sound immediately
        player.level().playSound(null, player.blockPosition(), CobblemonSounds.PC_ON, SoundSource.NEUTRAL, 0.5f, 1f);

        // Send the open packet to client
        OpenPCPacket packet = new OpenPCPacket(pc, 0);
        packet.sendToPlayer(player);

        LOGGER.info("Opened Remote PC for player: {}", player.getName().getString());
    }

    /**
     * Builds an id in this mod's namespace. For example, id("open_pc") gives lumymon:open_pc,
     * which is the id used by OpenPcPayload.
     */
    public static ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, name);
    }

    /**
     * Carries no fields, so its type alone tells the server to open the remote PC.
     * StreamCodec.unit writes no bytes and decodes to one fixed instance.
     */
    public record OpenPcPayload() implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<OpenPcPayload> ID = new CustomPacketPayload.Type<>(id("open_pc"));

        public static final StreamCodec<RegistryFriendlyByteBuf, OpenPcPayload> CODEC = StreamCodec.unit(new OpenPcPayload());

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return ID;
        }
    }

    /**
     * Like OpenPcPayload, it has no fields; receiving this type alone makes the server stop the
     * sender's riding.
     */
    public record DismountPayload() implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<DismountPayload> ID = new CustomPacketPayload.Type<>(id("dismount_player"));

        public static final StreamCodec<RegistryFriendlyByteBuf, DismountPayload> CODEC = StreamCodec.unit(new DismountPayload());

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return ID;
        }
    }
}
