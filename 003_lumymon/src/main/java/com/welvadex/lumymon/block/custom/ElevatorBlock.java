package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.custom.ElevatorBlockEntity;
import com.welvadex.lumymon.util.ClientOnlyCode;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_167;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8779;

import org.jetbrains.annotations.Nullable;

public class ElevatorBlock extends class_2237 {
    public static final class_2746 POWERED = class_2741.field_12484;

    public ElevatorBlock(class_4970.class_2251 settings) {
        super(settings);
        // POWERED starts false so the first redstone signal counts as a rising edge.
        this.method_9590(this.field_10647.method_11664().method_11657(POWERED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // A new codec is built on every call; it rebuilds the block from settings alone.
        return method_54094(ElevatorBlock::new);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ElevatorBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hitResult) {
        // Only a sneaking creative player opens the configuration screen; everyone else falls
        // through to the default use.
        if (player.method_7337() && player.method_5715()) {
            if (world.field_9236) {
                // The screen opens on the client only, while both sides return success.
                ClientOnlyCode.openElevatorScreen(world, pos);
            }
            return class_1269.field_5812;
        }
        return super.method_55766(state, world, pos, player, hitResult);
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Power edges are tracked only on the server, so teleports happen once per signal.
        if (world.field_9236) return;

        boolean isPowered = world.method_49803(pos);
        boolean wasPowered = state.method_11654(POWERED);

        // Comparing live power with the stored POWERED flag teleports once per rising edge rather
        // than on every neighbour update while powered.
        if (isPowered && !wasPowered) {
            // Rising edge: activate and trigger teleport
            world.method_8652(pos, state.method_11657(POWERED, true), 3);
            executeTeleport(world, pos);
        } else if (!isPowered && wasPowered) {
            // Falling edge: deactivate
            world.method_8652(pos, state.method_11657(POWERED, false), 3);
        }
    }

    private void executeTeleport(class_1937 world, class_2338 pos) {
        if (world.field_9236) return;

        if (world.method_8321(pos) instanceof ElevatorBlockEntity be) {
            int offset = be.getYOffset();
            // A zero offset means the elevator is unconfigured and nothing happens.
            if (offset == 0) return;

            String reqAdv = be.getRequiredAdvancement();

            // Players standing on the elevator occupy the block space above it.
            class_238 box = new class_238(pos.method_10084());
            List<class_3222> players = world.method_18467(class_3222.class, box);

            for (class_3222 player : players) {
                // Advancement check
                boolean canPass = true;
                // A blank or whitespace-only advancement lets everyone pass; an unparsable id or
                // an unknown advancement also lets them pass.
                if (!reqAdv.trim().isEmpty()) {
                    class_2960 advId = class_2960.method_12829(reqAdv.trim());
                    if (advId != null && player.method_5682() != null) {
                        class_8779 advEntry = player.method_5682().method_3851().method_12896(advId);
                        if (advEntry != null) {
                            class_167 progress = player.method_14236().method_12882(advEntry);
                            if (!progress.method_740()) {
                                canPass = false;
                            }
                        }
                        // If the advancement was not found, allow passage
                    }
                }

                if (canPass) {
                    class_2338 startPos = player.method_24515();
                    // Only Y changes; X and Z stay, so the player lands directly above or below.
                    // For example, Y 64.0 with offset -20 gives 44.0.
                    double targetY = player.method_23318() + offset;

                    // Sound at origin
                    world.method_8396(null, startPos, class_3417.field_14879, class_3419.field_15245, 1f, 1f);

                    player.method_5859(player.method_23317(), targetY, player.method_23321());

                    // Long-range sound at destination
                    if (Math.abs(offset) > 16) {
                        world.method_43128(null, player.method_23317(), targetY, player.method_23321(),
                                class_3417.field_14879, class_3419.field_15245, 1f, 1f);
                    }
                } else {
                    player.method_7353(class_2561.method_43471("message.lumymon.elevator.missing_advancement")
                            .method_27692(class_124.field_1061), true);
                    world.method_8396(null, player.method_24515(), class_3417.field_18310.comp_349(),
                            class_3419.field_15245, 1f, 0.5f);
                }
            }
        }
    }

}
