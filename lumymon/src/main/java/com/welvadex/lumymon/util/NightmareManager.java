/*
 * Runs the Nightmare dimension flow on the server. enterNightmare stamps a fresh copy of an island
 * structure at a new x offset and teleports the player onto it. startMonitoring then registers the
 * player, and every server tick onServerTick works through two per-player maps. In the first
 * phase, after a grace period, a player with no wild Darkrai nearby moves into the second phase, a
 * 200-tick countdown with escalating heartbeat, screen and status effects. wakeUpPlayer then sends
 * them to their respawn point. Both maps are keyed by player UUID and shrink themselves when a
 * player leaves the dimension or disconnects.
 */
package com.welvadex.lumymon.util;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.welvadex.lumymon.world.ModDimensions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class NightmareManager {

    public static final ResourceKey<Level> NIGHTMARE_DIMENSION = ModDimensions.NIGHTMARE_KEY;

    /**
     * Players under Darkrai watch, mapped to the wall-clock milliseconds when monitoring started;
     * used to apply the spawn grace period.
     */
    private static final ConcurrentHashMap<UUID, Long> monitoringPlayers = new ConcurrentHashMap<>();
    /**
     * Players in the wake-up countdown, mapped to the ticks remaining; decremented once per server
     * tick until it reaches 0.
     */
    private static final ConcurrentHashMap<UUID, Integer> escapingPlayers = new ConcurrentHashMap<>();

    private static final int COUNTDOWN_SECONDS = 10;
    /**
     * Wall-clock grace after startMonitoring before Darkrai checks begin, giving the player time
     * to arrive.
     */
    private static final int SPAWN_GRACE_PERIOD_MS = 5000;

    /**
     * Spawn point offset from the placed structure's origin corner, in blocks; the half block
     * centres the player on a block column.
     */
    private static final double OFFSET_X = 62.5;
    private static final double OFFSET_Z = 87.0;
    private static final float SPAWN_YAW = -90.0f;

    public static void registerTickEvent() {
        ServerTickEvents.END_SERVER_TICK.register(NightmareManager::onServerTick);
    }

    /**
     * Clearing any pending countdown means re-entering the dimension restarts the flow at
     * monitoring instead of continuing an old escape.
     */
    public static void startMonitoring(ServerPlayer player) {
        monitoringPlayers.put(player.getUUID(), System.currentTimeMillis());
        escapingPlayers.remove(player.getUUID());
    }

    private static void onServerTick(MinecraftServer server) {
        // --- FASE 1: MONITORAGGIO (Rilevamento Darkrai) ---
        if (!monitoringPlayers.isEmpty()) {
            long now = System.currentTimeMillis();
            Iterator<Map.Entry<UUID, Long>> iterator = monitoringPlayers.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<UUID, Long> entry = iterator.next();
                UUID playerId = entry.getKey();
                long startTime = entry.getValue();

                ServerPlayer player = server.getPlayerList().getPlayer(playerId);

                // Entries are dropped once the player is offline, removed or no longer in the
                // Nightmare dimension, so leaving early ends monitoring without a wake-up.
                if (player == null || player.isRemoved() || !player.level().dimension().equals(NIGHTMARE_DIMENSION)) {
                    iterator.remove();
                    continue;
                }

                if (now - startTime < SPAWN_GRACE_PERIOD_MS) continue;

                // After the grace period the entity search runs only on ticks divisible by 20,
                // about once a second, rather than every tick.
                if (server.getTickCount() % 20 == 0) {
                    if (!isDarkraiNearby(player)) {
                        // The player moves from the monitoring map to the escaping map; removing
                        // through the iterator keeps the loop valid.
                        startEscapeSequence(player);
                        iterator.remove();
                    }
                }
            }
        }

        // --- FASE 2: FUGA (Countdown) ---
        if (!escapingPlayers.isEmpty()) {
            Iterator<Map.Entry<UUID, Integer>> iterator = escapingPlayers.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<UUID, Integer> entry = iterator.next();
                UUID playerId = entry.getKey();
                int ticksLeft = entry.getValue();

                ServerPlayer player = server.getPlayerList().getPlayer(playerId);

                if (player == null || !player.level().dimension().equals(NIGHTMARE_DIMENSION)) {
                    iterator.remove();
                    continue;
                }

                // ♥ HEARTBEAT DINAMICO ♥
                int heartbeatInterval;
                // Beat spacing tightens with the countdown: every 20 ticks above 100 left, every
                // 10 from 100 down to 41, every 5 from 40 down to 0.
                if (ticksLeft > 100) {
                    heartbeatInterval = 20; // 1 Battito/sec (Lento e inquietante)
                } else if (ticksLeft > 40) {
                    heartbeatInterval = 10; // 2 Battiti/sec (Tensione crescente)
                } else {
                    heartbeatInterval = 5;  // 4 Battiti/sec (Panico!)
                }

                // Pitch rises linearly as ticks run out: 200 left gives 0.5, 100 gives 1.0, 0
                // gives 1.5.
                if (ticksLeft % heartbeatInterval == 0) {
                    // Il cuore martella forte nelle orecchie, il pitch sale col countdown
                    float pitch = 0.5f + ((200 - ticksLeft) * 0.005f);

                    player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 2.2f, pitch);

                    // ♥ EFFETTO ROSSO ♥
                    // Simuliamo l'animazione di danno (Screen Shake e Flash Rosso) senza far perdere vita!
                    // Usiamo l'evento 2 che nel client disegna l'overlay di danno.
                    if (ticksLeft < 40) {
                        // Event byte 2 is sent only to this player, so only their own client shows
                        // the hurt flash; it fires only on beat ticks below 40, that is every 5
                        // ticks.
                        player.connection.send(new ClientboundEntityEventPacket(player, (byte) 2));
                    }
                }

                // Testo Countdown ogni secondo (tutti i 20 tick)
                if (ticksLeft % 20 == 0) {
                    // Starting at 200, this shows 10 down to 0; "3" and below (ticks 60, 40, 20,
                    // 0) also add 40 ticks of blindness, so each one lasts until the next.
                    int seconds = ticksLeft / 20;
                    player.displayClientMessage(Component.literal("Waking up in " + seconds + "...")
                            .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD), true);

                    // Negli ultimi 3 secondi, oscuriamo la vista
                    if (seconds <= 3) {
                        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0, false, false));
                        // Effetto sonoro extra di "vuoto"
                        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                                SoundEvents.PORTAL_AMBIENT, SoundSource.AMBIENT, 0.5f, 2.0f);
                    }
                }

                // Effetti dissociativi
                if (ticksLeft < 60) {
                    // Reapplied every tick under 60 ticks left with an 80-tick duration, so nausea
                    // and darkness persist through to the wake-up.
                    player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 80, 0, false, false));
                    player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 0, false, false));
                }

                // The tick at 0 still runs all the effects above before waking, so a countdown
                // takes 201 ticks; otherwise the decremented value is written back in place, which
                // the concurrent map allows during iteration.
                if (ticksLeft <= 0) {
                    wakeUpPlayer(player);
                    iterator.remove();
                } else {
                    escapingPlayers.put(playerId, ticksLeft - 1);
                }
            }
        }
    }

    /**
     * Searches a box grown 64 blocks in every direction around the player for Pokémon whose
     * species name is "darkrai", ignoring case, and which no player owns.
     */
    private static boolean isDarkraiNearby(ServerPlayer player) {
        AABB box = player.getBoundingBox().inflate(64.0);

        List<PokemonEntity> mobs = player.level().getEntitiesOfClass(PokemonEntity.class, box, entity -> {
            return entity.getPokemon().getSpecies().getName().equalsIgnoreCase("darkrai") && !entity.getPokemon().isPlayerOwned();
        });

        return !mobs.isEmpty();
    }

    private static void startEscapeSequence(ServerPlayer player) {
        // The next server tick picks up the entry in the countdown phase.
        player.displayClientMessage(Component.translatable("message.lumymon.nightmare_fading").withStyle(ChatFormatting.LIGHT_PURPLE), false);

        // Partiamo da 200 tick (10 secondi)
        escapingPlayers.put(player.getUUID(), 200);
    }

    /**
     * Public so it can also be called outside the countdown. It teleports to the respawn
     * dimension, or to the overworld if that level is absent, and plays arrival effects. The
     * nausea and darkness removal and the wake-up message run even when there is no server.
     */
    public static void wakeUpPlayer(ServerPlayer player) {
        if (player.isSleeping()) {
            player.stopSleepInBed(true, false);
        }

        // Sets the player's position to its current coordinates before the cross-dimension
        // teleport.
        player.moveTo(player.getX(), player.getY(), player.getZ());

        ResourceKey<Level> destinationKey = player.getRespawnDimension();
        MinecraftServer server = player.getServer();
        if (server != null) {

            ServerLevel destinationWorld = server.getLevel(destinationKey);

            if (destinationWorld == null) destinationWorld = server.getLevel(Level.OVERWORLD);

            // The respawn point belongs to the respawn dimension, not to the overworld fallback.
            BlockPos spawnPos = destinationWorld.dimension().equals(destinationKey) ? player.getRespawnPosition() : null;
            float spawnAngle = player.getRespawnAngle();
            // The player keeps their current facing; the respawn angle is only used to choose the
            // bed stand-up spot.
            float targetYaw = player.getYRot();

            assert destinationWorld != null;
            Vec3 targetPos;
            if (spawnPos != null) {
                // A respawn point that is not a bed, or a bed with no stand-up spot, falls back to
                // the block centre, 0.1 above the block, or on top of a solid spawn block such as a
                // respawn anchor.
                Direction bedFacing = BedBlock.getBedOrientation(destinationWorld, spawnPos);
                Optional<Vec3> wakeUpPos = Optional.empty();

                if (bedFacing != null) wakeUpPos = BedBlock.findStandUpPosition(EntityType.PLAYER, destinationWorld, spawnPos, bedFacing, spawnAngle);

                // Example: a solid spawn block at (10, 64, 20) with no stand-up spot gives (10.5,
                // 65.0, 20.5); a non-solid block at the same spot gives y 64.1.
                double liftY = destinationWorld.getBlockState(spawnPos).getCollisionShape(destinationWorld, spawnPos).isEmpty() ? 0.1 : 1.0;
                targetPos = wakeUpPos.orElseGet(() -> new Vec3(spawnPos.getX() + 0.5, spawnPos.getY() + liftY, spawnPos.getZ() + 0.5));
            } else {
                // Without a usable respawn point the player lands centred on the destination
                // world's shared spawn, 0.1 above it.
                BlockPos worldSpawn = destinationWorld.getSharedSpawnPos();
                targetPos = new Vec3(worldSpawn.getX() + 0.5, worldSpawn.getY() + 0.1, worldSpawn.getZ() + 0.5);
            }

            player.teleportTo(destinationWorld, targetPos.x, targetPos.y, targetPos.z, targetYaw, player.getXRot());
            destinationWorld.playSound(null, targetPos.x, targetPos.y, targetPos.z, SoundEvents.PORTAL_TRAVEL, SoundSource.PLAYERS, 0.6f, 1.5f);
            destinationWorld.playSound(null, targetPos.x, targetPos.y, targetPos.z, SoundEvents.IRON_GOLEM_STEP, SoundSource.PLAYERS, 0.8f, 0.5f);
            destinationWorld.sendParticles(ParticleTypes.END_ROD, targetPos.x, targetPos.y + 1, targetPos.z, 20, 0.5, 0.5, 0.5, 0.05);
            player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 30, 0, false, false));

            // Simula danno per "sbarbaglio" al risveglio
            player.connection.send(new ClientboundEntityEventPacket(player, (byte) 2));
        }

        player.removeEffect(MobEffects.CONFUSION);
        player.removeEffect(MobEffects.DARKNESS);

        player.displayClientMessage(Component.translatable("message.lumymon.woke_up").withStyle(ChatFormatting.YELLOW), true);
    }

    /**
     * Returns silently if there is no server or no Nightmare level. The offset counter is advanced
     * before the template lookup, so an offset is used up even when the template is missing and
     * nothing is placed.
     */
    public static void enterNightmare(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        if (server == null) return;

        ServerLevel nightmareWorld = server.getLevel(NIGHTMARE_DIMENSION);
        if (nightmareWorld == null) return;

        NightmareState state = NightmareState.getServerState(server);
        // Each entry gets its own copy 5000 blocks further along x: an offset of 0 places at x 0,
        // and an offset of 2 places at x 10000.
        int xOffset = state.nextOffset * 5000;

        state.nextOffset++;
        // Marking the state dirty makes the incremented counter persist, so copies are not stamped
        // over each other after a restart.
        state.setDirty();

        BlockPos originPos = new BlockPos(xOffset, 100, 0);
        StructureTemplateManager manager = nightmareWorld.getStructureManager();

        Optional<StructureTemplate> templateOpt = manager.get(ResourceLocation.fromNamespaceAndPath("lumymon", "newmoon_island"));

        if (templateOpt.isPresent()) {
            StructureTemplate template = templateOpt.get();
            // The region ticket with radius 3 around the origin chunk keeps the area loaded for
            // placement and for the teleport that follows.
            nightmareWorld.getChunkSource().addRegionTicket(TicketType.POST_TELEPORT, new ChunkPos(originPos), 3, player.getId());
            template.placeInWorld(nightmareWorld, originPos, originPos, new StructurePlaceSettings(), nightmareWorld.random, Block.UPDATE_ALL);

            Vec3i size = template.getSize();

            double targetX = originPos.getX() + OFFSET_X;
            double targetZ = originPos.getZ() + OFFSET_Z;
            // The downward scan starts at the template's top height above the origin.
            int topY = originPos.getY() + size.getY();

            BlockPos.MutableBlockPos searchPos = new BlockPos.MutableBlockPos(targetX, topY, targetZ);
            // Steps down through air in the target column but stops at the origin height, so an
            // all-air column yields y 100 and a spawn height of 101.2.
            while (searchPos.getY() > originPos.getY() && nightmareWorld.getBlockState(searchPos).isAir()) {
                searchPos.move(0, -1, 0);
            }

            // 1.2 above the first non-air block found, so the player lands just above the surface.
            double spawnY = searchPos.getY() + 1.2;

            // --- TRANSIZIONE DIMENSIONALE E AUDIO ---

            player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0, false, false));

            // These sounds play at the player's old position, since the teleport has not happened
            // yet.
            player.level().playSound(null, player.blockPosition(), SoundEvents.WARDEN_DIG, SoundSource.PLAYERS, 0.8f, 0.5f);
            player.level().playSound(null, player.blockPosition(), SoundEvents.SCULK_SHRIEKER_SHRIEK, SoundSource.PLAYERS, 0.5f, 0.5f);

            // Example: offset 2 puts the player at (10062.5, spawnY, 87.0) with the fixed spawn
            // yaw and a level pitch.
            player.teleportTo(nightmareWorld, targetX, spawnY, targetZ, SPAWN_YAW, 0.0f);

            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 120, 0));
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1));

            nightmareWorld.sendParticles(ParticleTypes.SCULK_SOUL, targetX, spawnY, targetZ, 50, 1.0, 1.0, 1.0, 0.05);
            nightmareWorld.playSound(null, targetX, spawnY, targetZ, SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }
}
