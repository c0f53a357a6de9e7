/*
 * Defines the block that summons Latios, mirroring the Latias altar but using a different
 * activation item, particles, message colour and IV tiers. The getters supply the anchor block,
 * item, name and radius to SummonAltar. applyEffects applies the player effects, sounds, particle
 * bursts over the anchor and a chat line. generatePokemonCommand picks one of nine weighted
 * argument strings. The outline is a fixed box.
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

public class LatiosAltar extends SummonAltar {
    /**
     * Built from the properties-only constructor, which simpleCodec requires.
     */
    public static final MapCodec<LatiosAltar> CODEC = simpleCodec(LatiosAltar::new);
    /**
     * The box is 12 by 12 sixteenths across, centred with a 2-sixteenth inset, and 11.6 sixteenths
     * tall.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public LatiosAltar(BlockBehaviour.Properties settings) {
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
        // SAPPHIRE_DEW is the item that distinguishes this altar from the Latias one, which uses
        // RUBY_DEW with the same anchor.
        return ModItems.SAPPHIRE_DEW;
    }

    @Override
    public String getPokemonName() {
        return "latios";
    }

    @Override
    public double getCheckRadius() {
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Darkness IV for 40 ticks, which is two seconds.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 3));
        // Slowness XI for the same 40 ticks keeps the player from walking during the effect.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));

        // The origin is the anchor's centre, 1.5 blocks up.
        double x = anchorPos.getX() + 0.5;
        double y = anchorPos.getY() + 1.5;
        double z = anchorPos.getZ() + 0.5;
        BlockPos pPos = player.blockPosition();

        // A null player lets every nearby listener hear the sounds, including the summoner.
        // Volumes of 10 and 20 carry well beyond a normal sound.
        world.playSound(null, pPos, SoundEvents.FIREWORK_ROCKET_TWINKLE, SoundSource.MASTER, 10.0f, 0.8f);
        // Pitch here is 1.0, where the Latias altar uses 1.2.
        world.playSound(null, pPos, SoundEvents.ALLAY_AMBIENT_WITH_ITEM, SoundSource.MASTER, 10.0f, 1.0f);
        world.playSound(null, pPos, SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.MASTER, 20.0f, 1.0f);
        world.playSound(null, pPos, SoundEvents.PHANTOM_FLAP, SoundSource.MASTER, 20.0f, 1.0f);

        // CLOUD and BUBBLE_POP replace the Latias altar's END_ROD and DOLPHIN. The counts, spreads
        // and speeds match.
        world.sendParticles(ParticleTypes.CLOUD, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
        world.sendParticles(ParticleTypes.SONIC_BOOM, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.HEART, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);
        // A single particle with zero spread gives one flash at the origin.
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        world.sendParticles(ParticleTypes.BUBBLE_POP, x, y, z, 400, 1.5, 1.5, 1.5, 0.2);

        // The key is resolved on the client, and passing false puts the line in chat.
        player.displayClientMessage(Component.translatable("message.lumymon.latios_summoned")
                .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        // r runs from 1 to 100 inclusive, and each branch takes the band above the previous
        // threshold.
        Random random = new Random();
        int r = random.nextInt(100) + 1;
        // The bands give 20% for r 1–20, 20% each for 21–40, 41–60 and 61–80, 10% for 81–90, 5%
        // for 91–95, 3% for 96–98, and 1% each for 99 and 100.
        if (r <= 20) return "latios level=50 aspect=legendary";
        else if (r <= 40) return "latios level=55 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 60) return "latios level=55 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 80) return "latios level=55 hp_iv=31 attack_iv=31 special_attack_iv=31 aspect=legendary";
        else if (r <= 90) return "latios level=55 attack_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 95) return "latios level=55 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 98) return "latios level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        else if (r == 99) return "latios shiny level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
        else return "latios shiny level=50 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The same fixed box is returned for every state and context.
        return SHAPE;
    }
}
