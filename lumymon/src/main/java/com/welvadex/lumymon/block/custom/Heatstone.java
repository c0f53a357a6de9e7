/*
 * An experience-dropping block that, on the client, randomly spawns lava particles over itself
 * and, on the server, deals hot-floor damage to living entities stepping on it.
 */
package com.welvadex.lumymon.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Heatstone extends DropExperienceBlock {

    public Heatstone(IntProvider experienceDropped, BlockBehaviour.Properties settings) {
        super(experienceDropped, settings);
    }
    @Override
    public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource random) {
        // Roughly 30% of display ticks emit a particle, so the effect stays sparse.
        if (random.nextDouble() < 0.3) {
            // Each horizontal offset spans -0.5 to +0.5 from the centre, e.g. 0.6/2 with a
            // negative sign gives x+0.2, keeping particles inside the block's footprint.
            world.addParticle(ParticleTypes.LAVA, pos.getX() + 0.5D + random.nextDouble() / 2.0D * (random.nextBoolean() ? 1 : -1), pos.getY() + 0.7D, pos.getZ() + 0.5D + random.nextDouble() / 2.0D * (random.nextBoolean() ? 1 : -1), 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) {
        // Damage runs only server-side, and items or other non-living entities are ignored.
        if (!world.isClientSide() && entity instanceof LivingEntity) {
            entity.hurt(world.damageSources().hotFloor(), 2.0F);
        }
        // Calls the parent after damage so any default step-on behaviour still happens.
        super.stepOn(world, pos, state, entity);
    }
}
