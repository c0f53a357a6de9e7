package com.welvadex.lumymon.util;

import com.welvadex.lumymon.block.entity.custom.ElevatorBlockEntity;
import com.welvadex.lumymon.screen.client.ElevatorScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;

public class ClientOnlyCode {

    /**
     * Annotated for the client only, since it opens a screen; a block-entity mismatch at the
     * position does nothing.
     */
    @Environment(EnvType.CLIENT)
    public static void openElevatorScreen(class_1937 world, class_2338 pos) {
        if (world.method_8321(pos) instanceof ElevatorBlockEntity be) {
            class_310.method_1551().method_1507(new ElevatorScreen(be));
        }
    }
}
