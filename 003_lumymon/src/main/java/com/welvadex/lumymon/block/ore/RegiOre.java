package com.welvadex.lumymon.block.ore;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Ore block that emits occasional ambient sound and a steady stream of particles on the client.
 */
public class RegiOre extends class_2248 {
    public static final MapCodec<RegiOre> CODEC = method_54094(RegiOre::new);

    public RegiOre(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Suono ambientale occasionale
        if (random.method_43057() < 0.15f) {
            world.method_8486(
                    pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D,
                    class_3417.field_14703,
                    class_3419.field_15245,
                    2.4F, 0.8F + random.method_43057() * 0.5F,
                    false
            );
        }
        // Three particles spawn per display tick, all from the exact block centre.
        for (int i = 0; i < 3; i++) {
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 0.5;
            double z = pos.method_10260() + 0.5;

            // Velocità casuale in tutte le direzioni
            double vX = (random.method_43058() - 0.5) * 0.1;
            double vY = (random.method_43058() - 0.5) * 0.1;
            double vZ = (random.method_43058() - 0.5) * 0.1;

            world.method_8406(class_2398.field_11249, x, y, z, vX, vY, vZ);
        }
    }
}
