package com.welvadex.lumymon.block.custom;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2488;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

public class GhostBarrierBlock extends class_2248 {

    public GhostBarrierBlock(class_4970.class_2251 settings) {
        super(settings
                .method_22488()
                .method_51369()
        );
    }

    // --- OUTLINE: Always empty ---
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // An empty outline means the block shows no selection box. The collision shape below still
        // blocks movement.
        return class_259.method_1073();
    }

    // --- COLLISION: Always a full cube ---
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    @Override
    public class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // This empty shape differs from the full collision cube above it.
        return class_259.method_1073();
    }

    // Render type
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    // Prevent light occlusion issues
    @Override
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0F;
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    @Override
    public int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        return 0;
    }

    @Override
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        return false;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Only a neighbour change from directly above is acted on. Both the class check and the
        // block equality check are needed, because these cover two different snow block kinds.
        if (direction == class_2350.field_11036 && (neighborState.method_26204() instanceof class_2488 || neighborState.method_26204() == class_2246.field_10477)) {
            // Clear snow that lands on top
            world.method_8652(neighborPos, class_2246.field_10124.method_9564(), 3);
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    // Removes snow resting on top once placed
    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // The parent handling runs first, and the snow check then looks at the block above once.
        super.method_9615(state, world, pos, oldState, notify);

        class_2338 up = pos.method_10084();
        class_2680 upState = world.method_8320(up);

        if (upState.method_26204() instanceof class_2488 || upState.method_26204() == class_2246.field_10477) {
            world.method_8652(up, class_2246.field_10124.method_9564(), 3);
        }
    }

    @Override
    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // 1. Skip if on the client
        if (world.field_9236) {
            return class_9062.field_47728;
        }

        // 2. Search the 3x5x3 area around the barrier (X, Y, Z range)
        for (int x = -1; x <= 1; x++) {
            for (int y = -3; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    class_2338 targetPos = pos.method_10069(x, y, z);
                    class_2680 targetState = world.method_8320(targetPos);

                    // 3. Check if the block is one of the altars
                    if (targetState.method_26204() instanceof com.welvadex.lumymon.block.custom.RegigigasStatue ||
                            targetState.method_26204() instanceof com.welvadex.lumymon.block.custom.DialgaStatue ||
                            targetState.method_26204() instanceof com.welvadex.lumymon.block.custom.PalkiaStatue ||
                            targetState.method_26204() instanceof com.welvadex.lumymon.block.custom.SpaceTimeAltar) {

                        // 4. Trigger the interaction on the block we found
                        return targetState.method_55780(stack, world, player, hand, hit.method_29328(targetPos));
                    }
                }
            }
        }

        // When no altar is in range, this result is returned.
        return class_9062.field_47731;
    }
}
