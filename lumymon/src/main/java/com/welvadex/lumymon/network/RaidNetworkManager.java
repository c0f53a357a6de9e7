/*
 * A client asks the server about the raid crystal at a block position, and the server answers with
 * ticks until the next reset, current player count and maximum players. The client then hands
 * these to RaidCrystalOverlay. registerCommon registers both payload types and the server-side
 * request handler. registerClient registers only the response handler and references client-only
 * overlay code, so it belongs on the client side. Each handler queues its work on its side's
 * executor instead of acting directly in the receiver callback.
 */
package com.welvadex.lumymon.network;

import com.welvadex.lumymon.screen.client.RaidCrystalOverlay;
import com.necro.raid.dens.common.CobblemonRaidDens;
import com.necro.raid.dens.common.blocks.block.RaidCrystalBlock;
import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;
import com.necro.raid.dens.common.config.TierConfig;
import com.necro.raid.dens.common.data.raid.RaidTier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RaidNetworkManager {

    public record TimerRequestPayload(BlockPos pos) implements CustomPacketPayload {
        public static final Type<TimerRequestPayload> ID = new Type<>(ResourceLocation.fromNamespaceAndPath("lumymon", "raid_timer_request"));
        /**
         * The request carries only the position, encoded with the standard BlockPos stream codec.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, TimerRequestPayload> CODEC = StreamCodec.composite(
                BlockPos.STREAM_CODEC, TimerRequestPayload::pos, TimerRequestPayload::new
        );
        @Override public Type<? extends CustomPacketPayload> type() { return ID; }
    }

    public record TimerResponsePayload(BlockPos pos, long ticksLeft, int playerCount, int maxPlayers) implements CustomPacketPayload {
        public static final Type<TimerResponsePayload> ID = new Type<>(ResourceLocation.fromNamespaceAndPath("lumymon", "raid_timer_response"));
        /**
         * Wire order is pos, variable-length long, then two variable-length ints. It matches the
         * record's component order, so adding a field means changing the codec, the constructor
         * and both handlers together.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, TimerResponsePayload> CODEC = StreamCodec.composite(
                BlockPos.STREAM_CODEC, TimerResponsePayload::pos,
                ByteBufCodecs.VAR_LONG, TimerResponsePayload::ticksLeft,
                ByteBufCodecs.VAR_INT, TimerResponsePayload::playerCount,
                ByteBufCodecs.VAR_INT, TimerResponsePayload::maxPlayers,
                TimerResponsePayload::new
        );
        @Override public Type<? extends CustomPacketPayload> type() { return ID; }
    }

    // --- SERVER & SHARED CODE ---
    public static void registerCommon() {
        PayloadTypeRegistry.playC2S().register(TimerRequestPayload.ID, TimerRequestPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TimerResponsePayload.ID, TimerResponsePayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(TimerRequestPayload.ID, (payload, context) -> {
            BlockPos pos = payload.pos();

            // The world is read inside a task on the server's executor.
            context.server().execute(() -> {
                ServerLevel world = context.player().serverLevel();
                // A position in an unloaded chunk gets no reply, so a request never loads or
                // generates chunks.
                if (!world.isLoaded(pos)) return;
                // Read the timer and player count from the raid crystal at the requested position
                BlockEntity blockEntity = world.getBlockEntity(pos);
                // A missing block entity, or one of another kind, sends no reply, so the client
                // simply gets no update for that position.
                if (blockEntity instanceof RaidCrystalBlockEntity raidCrystal) {

                    long realTicks = raidCrystal.getTicksUntilNextReset();
                    int players = raidCrystal.getPlayerCount();

                    BlockState state = world.getBlockState(pos);
                    // Blocks without the RAID_TIER property are treated as tier one for the
                    // max-player lookup.
                    RaidTier tier = state.hasProperty(RaidCrystalBlock.RAID_TIER) ?
                            state.getValue(RaidCrystalBlock.RAID_TIER) : RaidTier.TIER_ONE;

                    // Look up the max players from the tier config
                    TierConfig tierConfig = CobblemonRaidDens.TIER_CONFIG.get(tier);
                    // A missing tier config, or a configured value of zero or less, falls back to
                    // 4. For example, maxPlayers 0 in the config is reported as 4.
                    int maxPlayers = (tierConfig != null) ? tierConfig.maxPlayers() : 4;
                    if (maxPlayers <= 0) maxPlayers = 4;

                    // The reply goes only to the requesting player and echoes the position, so the
                    // client can tell which crystal the numbers belong to.
                    ServerPlayNetworking.send(context.player(), new TimerResponsePayload(pos, realTicks, players, maxPlayers));
                }
            });
        });
    }

    // --- CLIENT CODE ---
    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(TimerResponsePayload.ID, (payload, context) -> {
            // The overlay update runs as a task on the client's executor, not directly inside the
            // receiver callback.
            context.client().execute(() -> {
                // Pass the data to the HUD overlay
                RaidCrystalOverlay.updateDataFromServer(payload.pos(), payload.ticksLeft(), payload.playerCount(), payload.maxPlayers());
            });
        });
    }
}
