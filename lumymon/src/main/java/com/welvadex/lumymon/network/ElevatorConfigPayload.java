/*
 * Describes the client-to-server message that carries new elevator settings: the block position, a
 * vertical offset and an advancement ID string. The record's three components are the message
 * contents, and CODEC turns them into bytes and back so both sides read the same layout.
 */
package com.welvadex.lumymon.network;

import com.welvadex.lumymon.LumyMon;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Network packet sent from Client to Server to update Elevator settings.
 */
public record ElevatorConfigPayload(BlockPos pos, int yOffset, String advancement) implements CustomPacketPayload {

    /**
     * Channel identifier returned by type(), namespaced through LumyMon.id so this payload is
     * matched to its codec and handler.
     */
    public static final CustomPacketPayload.Type<ElevatorConfigPayload> ID =
            new CustomPacketPayload.Type<>(LumyMon.id("elevator_config"));

    /**
     * Fields are written and read in the order listed (position, int, UTF-8 string), and decoding
     * builds the record through its canonical constructor, so this order must match the record's
     * components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ElevatorConfigPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ElevatorConfigPayload::pos,
            ByteBufCodecs.INT, ElevatorConfigPayload::yOffset,
            ByteBufCodecs.STRING_UTF8, ElevatorConfigPayload::advancement,
            ElevatorConfigPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
