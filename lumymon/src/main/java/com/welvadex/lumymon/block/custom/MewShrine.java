/*
 * Fills in SummonAltar's hooks for a shrine that uses the same anchor block, the origin fossil as
 * trigger, the species "mew" and a radius of 60. applyEffects first picks a target: the anchor, or
 * two blocks ahead of the player when none is given. It then darkens and slows the player, plays
 * four sounds and sends six particle bursts at that spot, and finally posts a chat line.
 * generatePokemonCommand rolls 1..100 into six weighted tiers.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.mojang.serialization.MapCodec;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MewShrine extends SummonAltar {

    /**
     * Rebuilds the block from its Properties only; codec() returns it.
     */
    public static final MapCodec<MewShrine> CODEC = simpleCodec(MewShrine::new);
    /**
     * Footprint of 12×12 sixteenths, centred, and 11.6 sixteenths tall.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public MewShrine(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends SummonAltar> codec() {
        return CODEC;
    }

    @Override
    public Block getRequiredAnchorBlock() {
        return ModBlocks.SUMMON_ANCHOR;
    }

    @Override
    public Item getActivationItem() {
        return ModItems.ORIGIN_FOSSIL;
    }

    @Override
    public String getPokemonName() {
        return "mew";
    }

    @Override
    public double getCheckRadius() {
        return 60.0D;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // With a null anchor, the target falls back to the block two steps ahead in the player's
        // horizontal facing. For example, a player at (0,64,0) facing north gets (0,64,-2).
        BlockPos targetPos = (anchorPos != null) ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);
        // Darkness lasts 80 ticks (4 s) at amplifier 2. The slowness below lasts 60 ticks (3 s) at
        // amplifier 10, so it ends a second before the darkness.
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DARKNESS, 80, 2));
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.MOVEMENT_SLOWDOWN, 60, 10));

        // The effect origin is the target block's horizontal centre, two blocks above its base.
        double x = targetPos.getX() + 0.5;
        double y = targetPos.getY() + 2.0;
        double z = targetPos.getZ() + 0.5;

        // All four sounds play at the target, not at the player, with volumes of 5 to 10 so they
        // carry well past the default range. Their pitches differ so the sounds layer.
        world.playSound(null, targetPos, SoundEvents.ENDER_PEARL_THROW, SoundSource.MASTER, 5.0F, 1.5F);
        world.playSound(null, targetPos, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.MASTER, 10.0F, 1.0F);
        world.playSound(null, targetPos, SoundEvents.ALLAY_AMBIENT_WITH_ITEM, SoundSource.MASTER, 8.0F, 1.2F);
        world.playSound(null, targetPos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.MASTER, 7.0F, 1.8F);

        // All six bursts share one origin, with counts up to 400 and spreads from 0.3 to 0.8.
        // FLASH further down is a single particle with no spread or speed.
        world.sendParticles(ParticleTypes.END_ROD, x, y, z, 150, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.PORTAL, x, y, z, 400, 0.8, 0.8, 0.8, 0.01);
        world.sendParticles(ParticleTypes.ENCHANT, x, y, z, 400, 0.6, 0.6, 0.6, 0.1);
        world.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, x, y, z, 50, 0.3, 0.3, 0.3, 0.2);
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0, 0, 0, 0);
        world.sendParticles(ParticleTypes.CRIT, x, y, z, 200, 0.5, 0.5, 0.5, 0.05);

        player.displayClientMessage(Component.translatable("message.lumymon.mew_summoned").withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // Cumulative thresholds over 1..100 give these weights: 50% plain level 75, 20%, 20%, 5%
        // level 80 full-IV jolly, and 4% (r 96..99) shiny level 90. Only r == 100 reaches the bare
        // shiny level 75 line. The shiny results drop aspect=mythical.
        int r = random.nextInt(100) + 1;

        if (r <= 50) return "mew level=75 aspect=mythical";
        if (r <= 70) return "mew level=75 hp_iv=31 defence_iv=31 speed_iv=31 aspect=mythical";
        if (r <= 90) return "mew level=75 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=mythical";
        if (r <= 95) return "mew level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=jolly aspect=mythical";
        if (r <= 99) return "mew shiny level=90 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=jolly";

        return "mew shiny level=75";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
