/*
 * Defines the altar that summons hooh with the rainbow wing. It overrides SummonAltar's hooks for
 * the anchor block, activation item, Pokémon name and a 60-block radius. It plays sounds and
 * particles around the anchor, or in front of the player when there is none, and draws a weighted
 * random spawn command. It keeps no state of its own.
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
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HoohAltar extends SummonAltar {
    /**
     * Shared codec from simpleCodec over the Properties constructor; codec() returns it.
     */
    public static final MapCodec<HoohAltar> CODEC = simpleCodec(HoohAltar::new);

    public HoohAltar(BlockBehaviour.Properties settings) {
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
        return ModItems.RAINBOW_WING;
    }

    @Override
    public String getPokemonName() {
        return "hooh";
    }

    @Override
    public double getCheckRadius() {
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // With no anchor, the effects centre two blocks ahead along the player's horizontal
        // facing. For example, a player at (10, 64, 10) facing north gives (10, 64, 8).
        BlockPos targetPos = (anchorPos != null) ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);

            // Darkness effect (alters vision)
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 2));
            // Darkness runs 80 ticks (4 seconds) at amplifier 2. Slowness runs 60 ticks (3
            // seconds) at amplifier 10, which is level XI since amplifiers count from zero.
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 10));

            // Send particle and sound effects to ALL players in range
            double x = targetPos.getX() + 0.5;
            // x and z are shifted 0.5 to the block centre, and y sits two blocks above the
            // target's base.
            double y = targetPos.getY() + 2.0; // High in the air
            double z = targetPos.getZ() + 0.5;

            // Sound effects
            world.playSound(null, targetPos, SoundEvents.BEACON_ACTIVATE, SoundSource.MASTER, 10.0f, 0.8f);
            // All four sounds play at the target, not at the player. With a null player every
            // nearby client hears them, and volumes of 10 and 20 stretch the audible range to
            // about 160 and 320 blocks.
            world.playSound(null, targetPos, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.MASTER, 10.0f, 0.7f);
            world.playSound(null, targetPos, SoundEvents.ENDER_DRAGON_FLAP, SoundSource.MASTER, 20.0f, 1.0f);
            world.playSound(null, targetPos, SoundEvents.BLAZE_SHOOT, SoundSource.MASTER, 20.0f, 1.0f);

            // Smoke, fire and spark particles
            world.sendParticles(ParticleTypes.LARGE_SMOKE, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
            world.sendParticles(ParticleTypes.FLAME, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
            world.sendParticles(ParticleTypes.FIREWORK, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);
            // One FLASH with zero spread and speed gives a single burst at the centre.
            world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
            // CRIT uses the same one-block spread and 0.1 speed as the large smoke.
            world.sendParticles(ParticleTypes.CRIT, x, y, z, 200, 1.0, 1.0, 1.0, 0.1);

            // Impact message
            player.displayClientMessage(Component.translatable("message.lumymon.hooh_summoned")
                    .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);

    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r runs from 1 to 100. The first four branches get 20% each, 81-90 gets 10%, 91-95 gets
        // 5%, 96-98 gets 3%, and r = 99 and the final fallback at r = 100 get 1% each. For
        // example, nextInt returning 98 gives r = 99, the shiny level-70 timid line.
        int r = random.nextInt(100) + 1;

        if (r <= 20) {
            return "hooh level=60 aspect=legendary";
        } else if (r <= 40) {
            return "hooh level=65 attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (r <= 60) {
            return "hooh level=65 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (r <= 80) {
            return "hooh level=65 hp_iv=31 attack_iv=31 special_defence_iv=31 aspect=legendary";
        } else if (r <= 90) {
            return "hooh level=65 hp_iv=31 attack_iv=31 speed_iv=31 aspect=legendary";
        } else if (r <= 95) {
            return "hooh level=65 hp_iv=31 attack_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (r <= 98) {
            return "hooh level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        } else if (r == 99) {
            return "hooh shiny level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
        }
        return "hooh shiny level=60 hp_iv=31 attack_iv=31 defence_iv=31 speed_iv=31";
    }


    /**
     * The same 12 by 11.6 pixel box as the heatran altar, in 1/16-block units, shared by every
     * state.
     */
    private static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 11.6D, 14.0D);

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
