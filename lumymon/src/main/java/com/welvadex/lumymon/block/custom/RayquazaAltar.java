/*
 * Gives SummonAltar a Rayquaza variant: the shared anchor block, the sky core as trigger, the
 * species name, a radius of 60, summon effects and a weighted stat string. applyEffects targets
 * the anchor, or three blocks ahead of the player when none is given, and blinds and slows the
 * player. It plays four sounds at the player and five particle bursts at the target before a green
 * chat line. generatePokemonCommand rolls 1..100 into eight tiers, each a mega-evolved line with
 * dragonascent in its moves.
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
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RayquazaAltar extends SummonAltar {

    /**
     * Rebuilds the block from its Properties only; codec() returns it.
     */
    public static final MapCodec<RayquazaAltar> CODEC = simpleCodec(RayquazaAltar::new);
    /**
     * Footprint of 12×12 sixteenths, centred, and 11.6 sixteenths tall.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public RayquazaAltar(BlockBehaviour.Properties settings) {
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
        return ModItems.SKY_CORE;
    }

    @Override
    public String getPokemonName() {
        return "rayquaza";
    }

    @Override
    public double getCheckRadius() {
        return 60.0D;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // A null anchor falls back three blocks ahead of the player's horizontal facing, one step
        // further than the other altars. For example, a player at (0,64,0) facing east gets
        // (3,64,0).
        BlockPos targetPos = (anchorPos != null) ? anchorPos : player.blockPosition().relative(player.getDirection(), 3);

        // The particle origin is the target's horizontal centre, two blocks up.
        double x = targetPos.getX() + 0.5;
        double y = targetPos.getY() + 2.0;
        double z = targetPos.getZ() + 0.5;

        // Blindness lasts 40 ticks (2 s) at amplifier 0, level I. Slowness lasts 60 ticks (3 s) at
        // amplifier 10, so it outlasts the blindness by a second.
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.BLINDNESS, 40, 0));
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.MOVEMENT_SLOWDOWN, 60, 10));

        // The sounds play at the player's block, unlike the particles. Volumes of 10 to 20 push
        // the audible range far past the default 16 blocks.
        world.playSound(null, player.blockPosition(), net.minecraft.sounds.SoundEvents.ENDER_DRAGON_FLAP, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, player.blockPosition(), net.minecraft.sounds.SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.MASTER, 10.0F, 0.7F);
        world.playSound(null, player.blockPosition(), net.minecraft.sounds.SoundEvents.PHANTOM_AMBIENT, SoundSource.MASTER, 20.0F, 1.0F);
        world.playSound(null, player.blockPosition(), net.minecraft.sounds.SoundEvents.ENDER_DRAGON_GROWL, SoundSource.MASTER, 20.0F, 1.0F);

        // Five bursts share the origin. POOF has the widest spread at 1.5 and the highest speed at
        // 0.2, while FLASH is a single still particle.
        world.sendParticles(ParticleTypes.CLOUD, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
        world.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.ENCHANT, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0, 0, 0, 0);
        world.sendParticles(ParticleTypes.POOF, x, y, z, 400, 1.5, 1.5, 1.5, 0.2);

        // The translation key names the mega form, matching the mega_evolution token in every
        // generated string.
        player.displayClientMessage(Component.translatable("message.lumymon.mega_rayquaza_summoned").withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // Cumulative thresholds over 1..100 give weights of 20, 20, 20, 20, 10 and 5 percent, then
        // 4% for r 96..99, the level 80 adamant full-IV line. r == 100 alone falls through to the
        // final return. None of the results is shiny, and all keep aspect=legendary.
        int r = random.nextInt(100) + 1;

        if (r <= 20) return "rayquaza mega_evolution=mega level=70 moves=dragonascent aspect=legendary";
        if (r <= 40) return "rayquaza mega_evolution=mega level=75 moves=dragonascent attack_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 60) return "rayquaza mega_evolution=mega level=75 moves=dragonascent attack_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 80) return "rayquaza mega_evolution=mega level=75 moves=dragonascent hp_iv=31 attack_iv=31 special_attack_iv=31 aspect=legendary";
        if (r <= 90) return "rayquaza mega_evolution=mega level=75 moves=dragonascent hp_iv=31 attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 95) return "rayquaza mega_evolution=mega level=75 moves=dragonascent hp_iv=31 attack_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 99) return "rayquaza mega_evolution=mega level=80 moves=dragonascent hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant aspect=legendary";

        // The only tier with effort values: 252 attack, 4 defence and 252 speed, at level 100 with
        // a jolly nature.
        return "rayquaza mega_evolution=mega level=100 moves=dragonascent hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=jolly attack_ev=252 defence_ev=4 speed_ev=252 aspect=legendary";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
