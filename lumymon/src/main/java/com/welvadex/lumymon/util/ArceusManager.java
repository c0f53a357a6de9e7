/*
 * Runs the Azure Flute teleport. tryUseFlute queues a player with a deadline 70 ticks away, and an
 * end-of-server-tick listener checks each queued player until the deadline, movement or release
 * ends the entry. At the deadline the player is sent to the origin dimension, or from there back
 * to the saved location. Two static maps keyed by player UUID hold deadlines and start positions
 * and are cleared together. Each player's temple is built on first arrival and found again later
 * through coordinates kept in the player's persistent NBT.
 */
package com.welvadex.lumymon.util;

import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.sound.ModSounds;
import com.welvadex.lumymon.world.ModDimensions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.Vec3;

public class ArceusManager {

    /**
     * Delay from flute use to teleport, about 3.5 seconds at 20 ticks per second. It is also the
     * glow duration, so the glow ends as the teleport fires.
     */
    private static final int TELEPORT_DELAY_TICKS = 70;
    /**
     * X spacing between temples: temple index n sits at x = n * 10000.
     */
    private static final int DISTANCE_BETWEEN_TEMPLES = 10000;

    // Tracks player UUID -> Target Tick Time
    private static final Map<UUID, Long> pendingTeleports = new HashMap<>();
    // Tracks player UUID -> Start Position (to check for movement cancellation)
    private static final Map<UUID, Vec3> startPositions = new HashMap<>();

    /**
     * Dimensions where the flute refuses to start. The origin dimension is not listed, so the
     * flute can be played there to return.
     */
    private static final Set<ResourceKey<Level>> BLACKLISTED_DIMENSIONS = Set.of(
            Level.NETHER,
            Level.END,
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("lumymon", "nightmare"))
    );

    public static boolean isBlacklisted(ResourceKey<Level> dim) {
        return BLACKLISTED_DIMENSIONS.contains(dim);
    }

    // --- LISTENER SETUP ---
    public static void register() {
        // Without this registration onServerTick never runs and queued entries are never
        // processed.
        ServerTickEvents.END_SERVER_TICK.register(ArceusManager::onServerTick);
    }

    // ==========================================
    //              PUBLIC TRIGGER
    // ==========================================

    public static void tryUseFlute(ServerPlayer player) {
        ResourceKey<Level> currentDim = player.level().dimension();

        // 1. BLACKLIST CHECK
        if (BLACKLISTED_DIMENSIONS.contains(currentDim)) {
            // The true argument shows the message above the hotbar instead of in chat.
            player.displayClientMessage(Component.translatable("message.lumymon.azure_flute.blacklisted").withStyle(ChatFormatting.RED), true);
            player.playSound(SoundEvents.NOTE_BLOCK_BASS.value(), 1.0f, 0.5f);
            return;
        }

        // 2. PREVENT DOUBLE CASTING
        if (pendingTeleports.containsKey(player.getUUID())) {
            // A second use while queued does nothing, so the first deadline and start position
            // stay in place.
            return;
        }

        // 3. START THE CHARGE
        player.displayClientMessage(Component.literal("The Azure Flute echoes...").withStyle(ChatFormatting.AQUA, ChatFormatting.ITALIC), true);

        // A null player argument means every nearby player hears the sound, including the caster.
        player.level().playSound(null, player.blockPosition(), ModSounds.AZURE_FLUTE, SoundSource.PLAYERS, 1.0f, 1.0f);

        // Save
        pendingTeleports.put(player.getUUID(), Objects.requireNonNull(player.getServer()).getTickCount() + (long) TELEPORT_DELAY_TICKS);
        // The deadline stored just above is the current server tick plus 70; for example, tick
        // 1000 gives 1070. The start position saved here is what the tick loop measures movement
        // against.
        startPositions.put(player.getUUID(), player.position());

        // Give Cosmetic Glow
        player.addEffect(new MobEffectInstance(MobEffects.GLOWING, TELEPORT_DELAY_TICKS, 0, false, false, false));
    }

    // ==========================================
    //              TICK LOOP
    // ==========================================

    private static void onServerTick(MinecraftServer server) {
        if (pendingTeleports.isEmpty()) return;

        long currentTick = server.getTickCount();
        // An explicit iterator lets entries be removed during the loop; removing through the map
        // itself would break the iteration.
        Iterator<Map.Entry<UUID, Long>> iterator = pendingTeleports.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, Long> entry = iterator.next();
            UUID playerId = entry.getKey();
            long targetTick = entry.getValue();

            ServerPlayer player = server.getPlayerList().getPlayer(playerId);

            // Player disconnected
            if (player == null || player.isRemoved()) {
                // An offline or removed player is dropped from both maps without a message or a
                // sound stop.
                startPositions.remove(playerId);
                iterator.remove();
                continue;
            }

            // 1. CHECK IF TIME IS UP (Success)
            if (currentTick >= targetTick) {
                // The deadline test runs before the holding test, so on the deadline tick the
                // teleport happens whether or not the flute is still in use.
                performTeleport(player, server);

                // Cleanup
                startPositions.remove(playerId);
                iterator.remove();
                continue;
            }

            // 2. CHECK IF FLUTE IS STILL HELD (Active Cast Check)
            boolean isHoldingFlute = player.isUsingItem() && player.getUseItem().is(ModItems.AZURE_FLUTE);

            // Every branch ends the entry except held-and-not-moved, so that case is the only way
            // to reach the deadline.
            if (isHoldingFlute) {
                // --- HOLDING FLUTE ---
                // Logic: They are holding it. Keep teleport queued. Check movement.

                Vec3 startPos = startPositions.get(playerId);
                // A squared distance above 0.1 means the player is more than about 0.32 blocks
                // from the start position.
                if (startPos != null && player.position().distanceToSqr(startPos) > 0.1) {
                    player.displayClientMessage(Component.literal("Movement cancelled teleport.").withStyle(ChatFormatting.RED), true);
                    startPositions.remove(playerId);
                    iterator.remove();
                }

                // Even if moving, if they are still HOLDING the item, we DO NOT stop the sound.

            } else {
                // --- NOT HOLDING FLUTE (Released, Cancelled, Interrupted, or Usage Tick Ended) ---

                // STOP THE SOUND
                ClientboundStopSoundPacket stopPacket = new ClientboundStopSoundPacket(ModSounds.AZURE_FLUTE.getLocation(), SoundSource.PLAYERS);
                // The stop packet goes to every player on the server and names only the flute
                // sound and the PLAYERS source, so it silences the flute for everyone.
                server.getPlayerList().broadcastAll(stopPacket);

                // NOTIFY PLAYER
                player.displayClientMessage(Component.literal("You stopped playing...").withStyle(ChatFormatting.GRAY), true);

                // Cleanup Queue
                startPositions.remove(playerId);
                iterator.remove();
            }
        }
    }

    private static void cancelTeleport(ServerPlayer player, MinecraftServer server, Iterator<?> iterator, String translationKey) {
        player.displayClientMessage(Component.translatable(translationKey).withStyle(ChatFormatting.GRAY), true);

        ClientboundStopSoundPacket stopPacket = new ClientboundStopSoundPacket(ModSounds.AZURE_FLUTE.getLocation(), SoundSource.PLAYERS);
        server.getPlayerList().broadcastAll(stopPacket);
        startPositions.remove(player.getUUID());
        iterator.remove();
    }

    // ==========================================
    //               LOGIC HANDLERS
    // ==========================================

    private static void performTeleport(ServerPlayer player, MinecraftServer server) {
        // A Cobblemon battle is ended by running the stopbattle command with the player's name
        // from the server's command source, before the destination dimension is checked.
        if (PlayerExtensionsKt.isInBattle(player)) {
            server.getCommands().performPrefixedCommand(
                    server.createCommandSourceStack(),
                    "stopbattle " + player.getName().getString()
            );
            player.displayClientMessage(Component.literal("Battle interrupted by the call of Arceus...").withStyle(ChatFormatting.GOLD), true);
        }

        ServerLevel arceusWorld = server.getLevel(ModDimensions.ORIGIN_KEY);
        // If the origin dimension isn't loaded, nothing further happens; the caller removes the
        // queue entry either way.
        if (arceusWorld == null) return;

        // The direction depends on the current dimension: inside the origin dimension the player
        // is sent back, and anywhere else the player is sent there.
        if (player.level().dimension().equals(ModDimensions.ORIGIN_KEY)) {
            returnToOverworld(player, server);
        } else {
            sendToArceusDimension(player, server, arceusWorld);
        }
    }

    private static void sendToArceusDimension(ServerPlayer player, MinecraftServer server, ServerLevel arceusWorld) {
        // Saved before the teleport, so the return point is where the player stood on the deadline
        // tick.
        saveReturnLocation(player);

        BlockPos spawnPos = getOrAssignTemplePosition(player, server, arceusWorld);

        // A POST_TELEPORT ticket of radius 2 around the destination chunk, keyed by the player's
        // entity id, keeps the area loaded while the player arrives.
        arceusWorld.getChunkSource().addRegionTicket(TicketType.POST_TELEPORT, new ChunkPos(spawnPos), 2, player.getId());

        // Adding 0.5 on X and Z centres the player on the block; yaw 0 and pitch -27 give the same
        // facing, tilted upward, on every arrival.
        player.teleportTo(arceusWorld, spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, 0f, -27f);

        // Two seconds of blindness with the ambient, particle and icon flags all off.
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0, false, false, false));
        arceusWorld.playSound(null, spawnPos, SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    private static BlockPos getOrAssignTemplePosition(ServerPlayer player, MinecraftServer server, ServerLevel arceusWorld) {
        if (player instanceof IPlayerDataSaver dataSaver) {
            CompoundTag nbt = dataSaver.lumymon$getPersistentData();
            // A stored X means this player's temple already exists, so the saved position is
            // reused and nothing is built again.
            if (nbt.contains("LumyArceusTempleX")) {
                return new BlockPos(nbt.getInt("LumyArceusTempleX"), nbt.getInt("LumyArceusTempleY"), nbt.getInt("LumyArceusTempleZ"));
            }
            ArceusGlobalState globalState = ArceusGlobalState.getServerState(server);
            // The shared counter hands out one index per new player and is marked dirty so the
            // increment is saved with the world.
            int myIndex = globalState.nextIndex;
            globalState.nextIndex++;
            globalState.setDirty();
            int originX = myIndex * DISTANCE_BETWEEN_TEMPLES;
            BlockPos originPos = new BlockPos(originX, 100, 10000);
            // Index 0 gives origin (0, 100, 10000) and spawn (17, 101, 10002); index 2 gives
            // origin (20000, 100, 10000) and spawn (20017, 101, 10002).
            BlockPos spawnPos = originPos.offset(17, 1, 2);
            spawnStructure(arceusWorld, originPos, spawnPos, player);
            // Stored after building, so later trips take the early return above.
            nbt.putInt("LumyArceusTempleX", spawnPos.getX());
            nbt.putInt("LumyArceusTempleY", spawnPos.getY());
            nbt.putInt("LumyArceusTempleZ", spawnPos.getZ());
            return spawnPos;
        }
        System.err.println("LumyMon: Player not compatible with IPlayerDataSaver! Teleporting to safety.");
        // Without the player-data interface nothing is stored and no index is taken, and the
        // player lands at the origin dimension's shared spawn.
        return arceusWorld.getSharedSpawnPos();
    }

    private static void spawnStructure(ServerLevel world, BlockPos origin, BlockPos spawn, ServerPlayer player) {
        StructureTemplateManager manager = world.getStructureManager();
        Optional<StructureTemplate> templateOpt = manager.get(ResourceLocation.fromNamespaceAndPath("lumymon", "temple_of_sinnoh"));
        // If the template lumymon:temple_of_sinnoh isn't found, neither the quartz block nor the
        // structure is placed.
        templateOpt.ifPresent(template -> {
            // A radius-3 ticket around the spawn chunk keeps it loaded while the template is
            // placed.
            world.getChunkSource().addRegionTicket(TicketType.POST_TELEPORT, new ChunkPos(spawn), 3, player.getId());
            // The quartz goes under the spawn point before the template is placed at the origin.
            world.setBlock(spawn.below(), Blocks.QUARTZ_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            // UPDATE_ALL notifies neighbours and sends the block changes to clients.
            template.placeInWorld(world, origin, origin, new StructurePlaceSettings(), world.random, Block.UPDATE_ALL);
        });
    }

    private static void saveReturnLocation(ServerPlayer player) {
        if (player instanceof IPlayerDataSaver dataSaver) {
            CompoundTag nbt = dataSaver.lumymon$getPersistentData();
            // Stores position, yaw, pitch and the dimension id as a string, replacing any earlier
            // return point.
            nbt.putDouble("LumyArceusReturnX", player.getX());
            nbt.putDouble("LumyArceusReturnY", player.getY());
            nbt.putDouble("LumyArceusReturnZ", player.getZ());
            nbt.putFloat("LumyArceusReturnYaw", player.getYRot());
            nbt.putFloat("LumyArceusReturnPitch", player.getXRot());
            nbt.putString("LumyArceusReturnDim", player.level().dimension().location().toString());
        } else {
            System.err.println("CRITICAL ERROR: Player " + player.getName().getString() + " does not implement IPlayerDataSaver!");
        }
    }

    /**
     * Goes to the dimension saved by saveReturnLocation. The overworld is used only when none is
     * saved or the saved one isn't loaded.
     */
    private static void returnToOverworld(ServerPlayer player, MinecraftServer server) {
        if (player instanceof IPlayerDataSaver dataSaver) {
            CompoundTag nbt = dataSaver.lumymon$getPersistentData();
            ResourceKey<Level> destKey = Level.OVERWORLD;
            if (nbt.contains("LumyArceusReturnDim")) {
                // parse turns the stored string back into the dimension id that saveReturnLocation
                // wrote.
                destKey = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(nbt.getString("LumyArceusReturnDim")));
            }
            ServerLevel destWorld = server.getLevel(destKey);
            if (destWorld == null) destWorld = server.getLevel(Level.OVERWORLD);
            double x = nbt.getDouble("LumyArceusReturnX");
            double y = nbt.getDouble("LumyArceusReturnY");
            double z = nbt.getDouble("LumyArceusReturnZ");
            float yaw = nbt.getFloat("LumyArceusReturnYaw");
            float pitch = nbt.getFloat("LumyArceusReturnPitch");
            player.teleportTo(destWorld, x, y, z, yaw, pitch);
            player.playSound(SoundEvents.PORTAL_TRAVEL, 0.5f, 1.2f);
        } else {
            return;
        }
    }
}
