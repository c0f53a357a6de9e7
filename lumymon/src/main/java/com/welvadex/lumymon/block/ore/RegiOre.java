/*
 * A block that, on each client display tick, sometimes plays a beacon sound and always sends out
 * three witch particles from its centre; CODEC lets the game rebuild it from its properties.
 */
package com.welvadex.lumymon.block.ore;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class RegiOre extends Block {
    public static final MapCodec<RegiOre> CODEC = simpleCodec(RegiOre::new);

    public RegiOre(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends Block> codec() { return CODEC; }

    @Override
    public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource random) {
        // Suono ambientale occasionale
        if (random.nextFloat() < 0.15f) {
            // The chance is 15% per tick; the pitch ranges from 0.8 to 1.3, and false plays it
            // without a distance delay.
            world.playLocalSound(
                    pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D,
                    SoundEvents.BEACON_ACTIVATE,
                    SoundSource.BLOCKS,
                    2.4F, 0.8F + random.nextFloat() * 0.5F,
                    false
            );
        }
        // Three particles start at the block centre on every tick, even when no sound plays.
        for (int i = 0; i < 3; i++) {
            double x = pos.getX() + 0.5;
            double y = pos.getY() + 0.5;
            double z = pos.getZ() + 0.5;

            // Velocità casuale in tutte le direzioni
            double vX = (random.nextDouble() - 0.5) * 0.1;
            // Each component lies in [-0.05, 0.05); for example, a nextDouble of 0.9 gives 0.04.
            double vY = (random.nextDouble() - 0.5) * 0.1;
            double vZ = (random.nextDouble() - 0.5) * 0.1;

            world.addParticle(ParticleTypes.WITCH, x, y, z, vX, vY, vZ);
        }
    }
}
