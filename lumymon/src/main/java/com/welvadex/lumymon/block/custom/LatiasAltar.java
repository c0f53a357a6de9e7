/*
 * Defines the block that summons Latias by supplying the anchor block, activation item, Pokémon
 * name and check radius that its SummonAltar parent asks for. It also overrides two protected
 * hooks. applyEffects blinds and roots the player, plays sounds at the player and bursts particles
 * above the anchor, then posts a chat line. generatePokemonCommand rolls a weighted tier and
 * returns the argument string for the Latias to spawn. The outline is one fixed box for every
 * state.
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

public class LatiasAltar extends SummonAltar {
    /**
     * simpleCodec needs a constructor that takes only Properties, which the constructor below
     * provides.
     */
    public static final MapCodec<LatiasAltar> CODEC = simpleCodec(LatiasAltar::new);
    /**
     * Units are sixteenths of a block, so the box is 12 wide and deep, inset 2 on each side, and
     * 11.6 tall, a little under a full block.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public LatiasAltar(BlockBehaviour.Properties settings) {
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
        return ModItems.RUBY_DEW;
    }

    @Override
    public String getPokemonName() {
        return "latias";
    }

    @Override
    public double getCheckRadius() {
        // This is the same 60.0 that the Latios and Lugia altars return.
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Durations are in ticks, so 40 is two seconds, and amplifier 3 means Darkness IV.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 3));
        // Amplifier 10 (Slowness XI) is strong enough to stop walking for the same two seconds.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));

        // The particle origin is the anchor's block centre raised 1.5, which is half a block above
        // its top face.
        double x = anchorPos.getX() + 0.5;
        double y = anchorPos.getY() + 1.5;
        double z = anchorPos.getZ() + 0.5;
        // Sounds are placed at the player's block rather than at the anchor.
        BlockPos pPos = player.blockPosition();

        // A null player sends each sound to every nearby listener, the summoner included. Volumes
        // above 1 widen how far the sound carries.
        world.playSound(null, pPos, SoundEvents.FIREWORK_ROCKET_TWINKLE, SoundSource.MASTER, 10.0f, 0.8f);
        world.playSound(null, pPos, SoundEvents.ALLAY_AMBIENT_WITH_ITEM, SoundSource.MASTER, 10.0f, 1.2f);
        world.playSound(null, pPos, SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.MASTER, 20.0f, 1.0f);
        world.playSound(null, pPos, SoundEvents.PHANTOM_FLAP, SoundSource.MASTER, 20.0f, 1.0f);

        // Each call spreads count particles by the three offsets at the given speed. FLASH uses
        // count 1 with no spread, giving a single burst.
        world.sendParticles(ParticleTypes.END_ROD, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
        world.sendParticles(ParticleTypes.SONIC_BOOM, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.HEART, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        world.sendParticles(ParticleTypes.DOLPHIN, x, y, z, 400, 1.5, 1.5, 1.5, 0.2);

        // Passing false sends the text to chat rather than the action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.latias_summoned")
                .withStyle(ChatFormatting.RED, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        // A fresh Random is made on each call. nextInt(100)+1 yields r from 1 to 100, so the tier
        // chances in percent are 20, 20, 20, 20, 10, 5, 3, 1 and 1.
        Random random = new Random();
        int r = random.nextInt(100) + 1;
        // For example, r = 97 passes every check up to 95 and lands in the level 75 tier, with all
        // six IVs at 31 and a timid nature. Only r = 99 and r = 100 give a shiny, and those
        // strings leave out aspect=legendary.
        if (r <= 20) return "latias level=50 aspect=legendary";
        else if (r <= 40) return "latias level=55 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 60) return "latias level=55 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 80) return "latias level=55 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
        else if (r <= 90) return "latias level=55 hp_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 95) return "latias level=55 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 98) return "latias level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        else if (r == 99) return "latias shiny level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
        else return "latias shiny level=50 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The same SHAPE is returned whatever the state, world, position or context.
        return SHAPE;
    }
}
