package com.welvadex.lumymon.network;

import com.welvadex.lumymon.LumyMon;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Network packet sent from Client to Server to update Elevator settings.
 */
public record ElevatorConfigPayload(class_2338 pos, int yOffset, String advancement) implements class_8710 {

    /**
     * Identifier used to register and route this payload. It must match on both client and server.
     */
    public static final class_8710.class_9154<ElevatorConfigPayload> ID =
            new class_8710.class_9154<>(LumyMon.id("elevator_config"));

    /**
     * Field order in the codec sets the wire order: position, then integer offset, then string.
     * Reordering breaks compatibility with the other side.
     */
    public static final class_9139<class_9129, ElevatorConfigPayload> CODEC = class_9139.method_56436(
            class_2338.field_48404, ElevatorConfigPayload::pos,
            class_9135.field_49675, ElevatorConfigPayload::yOffset,
            class_9135.field_48554, ElevatorConfigPayload::advancement,
            ElevatorConfigPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
