package com.welvadex.lumymon.block.custom;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2431;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_6017;

public class Heatstone extends class_2431 {

    public Heatstone(class_6017 experienceDropped, class_4970.class_2251 settings) {
        super(experienceDropped, settings);
    }
    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // On each random display tick there is a 30% chance of one particle. It appears about 0.7
        // above the block, and x and z are offset from the centre by up to 0.5 either way.
        if (random.method_43058() < 0.3) {
            world.method_8406(class_2398.field_11239, pos.method_10263() + 0.5D + random.method_43058() / 2.0D * (random.method_43056() ? 1 : -1), pos.method_10264() + 0.7D, pos.method_10260() + 0.5D + random.method_43058() / 2.0D * (random.method_43056() ? 1 : -1), 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Damage is applied only on the server and only to living entities. Each call deals 2.0
        // through the damage source from the world's damage sources.
        if (!world.method_8608() && entity instanceof class_1309) {
            entity.method_5643(world.method_48963().method_48820(), 2.0F);
        }
        // The parent step handling runs after the damage, so any base behaviour is kept.
        super.method_9591(world, pos, state, entity);
    }
}
