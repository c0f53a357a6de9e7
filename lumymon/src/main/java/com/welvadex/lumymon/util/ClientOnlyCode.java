/*
 * Opens the client's elevator screen for the elevator block entity at a given position in a world.
 */
package com.welvadex.lumymon.util;

import com.welvadex.lumymon.block.entity.custom.ElevatorBlockEntity;
import com.welvadex.lumymon.screen.client.ElevatorScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ClientOnlyCode {

    @Environment(EnvType.CLIENT)
    public static void openElevatorScreen(Level world, BlockPos pos) {
        // No screen opens when the position holds no block entity or one of another type.
        if (world.getBlockEntity(pos) instanceof ElevatorBlockEntity be) {
            Minecraft.getInstance().setScreen(new ElevatorScreen(be));
        }
    }
}
