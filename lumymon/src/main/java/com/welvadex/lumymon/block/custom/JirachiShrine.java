/*
 * Altar that summons Jirachi, supplying SummonAltar with SUMMON_ANCHOR as anchor,
 * MELODIC_TAPE_VOL_1 as activation item, the name, a 60.0 radius, a 220-tick delay and a spawn
 * command. applyEffects stages the ritual in three steps. At once the player gets darkness and
 * heavy slowness and a lullaby plays. At 210 ticks, andesite within 6 blocks of the anchor is
 * cleared. At 220 ticks, sounds, particles and a chat message mark the arrival.
 * generatePokemonCommand picks one of six spawn strings by a weighted roll from 1 to 100.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.sound.ModSounds;
import com.welvadex.lumymon.util.SummonScheduler;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class JirachiShrine extends SummonAltar {

    public static final MapCodec<JirachiShrine> CODEC = simpleCodec(JirachiShrine::new);

    /**
     * Outline is 12 sixteenths square, inset 2 on every side, and 11.6 sixteenths tall; it is
     * returned for every state.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public JirachiShrine(Properties settings) {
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
        return ModItems.MELODIC_TAPE_VOL_1;
    }

    @Override
    public String getPokemonName() {
        return "jirachi";
    }

    @Override
    public double getCheckRadius() {
        return 60.0;
    }

    @Override
    protected int getSpawnDelayTicks() {
        // 220 ticks is 11 seconds at the standard 20 ticks per second. The arrival task in
        // applyEffects uses the same 220 as a literal, so both must change together.
        return 220;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Both effects last 260 ticks, 40 more than the spawn delay, so they outlast the arrival.
        // Amplifier 3 is darkness level 4, and amplifier 10 makes slowness level 11.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 260,3));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 260, 10));

        // With null as the player, the sound goes to every nearby listener, the summoner included.
        world.playSound(null, player.blockPosition(), ModSounds.LULLABY, SoundSource.RECORDS, 10.0f, 1.0f);

        // Effects are centred on the middle of the block directly above the anchor.
        double sx = anchorPos.getX() + 0.5;
        double sy = anchorPos.getY() + 1.5;
        double sz = anchorPos.getZ() + 0.5;

        // Arrival effects once the spawn delay (220 ticks) has passed
        SummonScheduler.scheduleTask(() -> {
            world.playSound(null, anchorPos, SoundEvents.PLAYER_LEVELUP, SoundSource.MASTER, 10.0f, 0.7f);
            world.playSound(null, anchorPos, SoundEvents.BELL_RESONATE, SoundSource.MASTER, 20.0f, 1.0f);
            world.playSound(null, anchorPos, SoundEvents.NOTE_BLOCK_BELL.value(), SoundSource.MASTER, 20.0f, 1.0f);
            
            world.sendParticles(ParticleTypes.FIREWORK, sx, sy, sz, 500, 1.0, 1.0, 1.0, 0.1);
            world.sendParticles(ParticleTypes.ENCHANT, sx, sy, sz, 300, 0.5, 0.5, 0.5, 0.05);

            world.sendParticles(ParticleTypes.ELECTRIC_SPARK, sx, sy, sz, 400, 1.5, 1.5, 1.5, 0.2);
            world.sendParticles(ParticleTypes.SONIC_BOOM, sx, sy, sz, 100, 0.2, 0.2, 0.2, 0.05);
            
            player.displayClientMessage(Component.translatable("message.lumymon.jirachi_summoned").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD), false);
        }, 220);

        // Runs at 210 ticks, ten ticks before the arrival task, so the shell is already gone when
        // the fireworks start.
        SummonScheduler.scheduleTask(() -> {
            removeAndesiteShell(world, anchorPos);
        }, 210);
    }

    private void removeAndesiteShell(ServerLevel world, BlockPos center) {
        // Scans the 13 by 13 by 13 cube around the anchor, 2197 positions, and turns each andesite
        // block to air with its own break sound.
        int radius = 6;
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-radius, -radius, -radius), center.offset(radius, radius, radius))) {
            if (world.getBlockState(pos).is(Blocks.ANDESITE)) {
                // UPDATE_ALL updates neighbours and sends the change to clients.
                world.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            
                world.playSound(null, pos, SoundEvents.MUDDY_MANGROVE_ROOTS_BREAK, SoundSource.BLOCKS, 1.5f, 0.6f);
            }
        }
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // The roll runs from 1 to 100. 1–50 gives plain level 75 (50%). 51–70 and 71–90 give level
        // 75 with three perfect IVs (20% each). 91–95 gives level 80 timid with all perfect IVs
        // (5%). 96–99 gives shiny level 90 (4%), and 100 gives shiny level 75 (1%). For example, a
        // roll of 93 returns the level 80 string.
        int rarityRoll = random.nextInt(100) + 1;

        if (rarityRoll <= 50) {
            return "jirachi level=75 aspect=mythical";
        } else if (rarityRoll <= 70) {
            return "jirachi level=75 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=mythical";
        } else if (rarityRoll <= 90) {
            return "jirachi level=75 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=mythical";
        } else if (rarityRoll <= 95) {
            return "jirachi level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=mythical";
        } else if (rarityRoll <= 99) {
            return "jirachi shiny level=90 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
        } else {
            return "jirachi shiny level=75";
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
