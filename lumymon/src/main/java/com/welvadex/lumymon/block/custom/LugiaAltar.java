/*
 * Defines the block that summons Lugia, using a SILVER_WING, a sea-themed effect set and higher
 * spawn levels than the Latias and Latios altars. The getters hand the anchor block, item, name
 * and radius to SummonAltar. applyEffects centres its sounds and particles on the anchor, or on a
 * point ahead of the player when no anchor is given, then posts a chat line.
 * generatePokemonCommand maps a roll from 1 to 100 to one of nine argument strings.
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

public class LugiaAltar extends SummonAltar {
    /**
     * Built from the one-argument constructor, as simpleCodec requires.
     */
    public static final MapCodec<LugiaAltar> CODEC = simpleCodec(LugiaAltar::new);
    /**
     * This is the same 12 by 11.6 by 12 sixteenths box used by the other altars in this package.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public LugiaAltar(BlockBehaviour.Properties settings) { super(settings); }

    @Override
    protected MapCodec<? extends SummonAltar> codec() { return CODEC; }

    @Override
    public Block getRequiredAnchorBlock() {
        return ModBlocks.SUMMON_ANCHOR;
    }

    @Override
    public Item getActivationItem() {
        return ModItems.SILVER_WING;
    }

    @Override
    public String getPokemonName() {
        return "lugia";
    }

    @Override
    public double getCheckRadius() {
        // The same 60.0 radius as the Latias and Latios altars.
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // With a null anchor, the effects centre two blocks ahead of the player in the facing
        // direction. For example, a player at (0, 64, 0) facing north gives (0, 64, -2).
        BlockPos targetPos = (anchorPos != null) ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);
        // Darkness III for 80 ticks (four seconds) and Slowness XI for 60 ticks (three seconds),
        // both longer than on the Latias and Latios altars.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 2));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 10));

        // Particles start 2 blocks above the target block, half a block higher than on the other
        // altars.
        double x = targetPos.getX() + 0.5, y = targetPos.getY() + 2.0, z = targetPos.getZ() + 0.5;
        // Unlike the other altars, the sounds play at targetPos rather than at the player's block,
        // and the null player means all nearby listeners hear them.
        world.playSound(null, targetPos, SoundEvents.AMBIENT_UNDERWATER_LOOP, SoundSource.MASTER, 10f, 0.8f);
        world.playSound(null, targetPos, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.MASTER, 10f, 0.7f);
        world.playSound(null, targetPos, SoundEvents.ENDER_DRAGON_FLAP, SoundSource.MASTER, 20f, 1.0f);
        world.playSound(null, targetPos, SoundEvents.CONDUIT_ACTIVATE, SoundSource.MASTER, 20f, 1.0f);

        world.sendParticles(ParticleTypes.BUBBLE_COLUMN_UP, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
        world.sendParticles(ParticleTypes.BUBBLE, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.NAUTILUS, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);
        // One flash with no spread or speed.
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0, 0, 0, 0);
        world.sendParticles(ParticleTypes.CRIT, x, y, z, 200, 1.0, 1.0, 1.0, 0.1);

        // Passing false sends the aqua bold line to chat.
        player.displayClientMessage(Component.translatable("message.lumymon.lugia_summoned").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r runs from 1 to 100, and the bands are 20, 20, 20, 20, 10, 5, 3, 1 and 1 percent in
        // branch order.
        int r = random.nextInt(100) + 1;
        if (r <= 20) return "lugia level=60 aspect=legendary";
        else if (r <= 40) return "lugia level=60 hp_iv=25 defence_iv=25 special_defence_iv=25 aspect=legendary";
        else if (r <= 60) return "lugia level=65 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 80) return "lugia level=65 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 90) return "lugia level=65 hp_iv=31 defence_iv=31 special_defence_iv=31 aspect=legendary";
        else if (r <= 95) return "lugia level=65 hp_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 98) return "lugia level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=bold aspect=legendary";
        else if (r == 99) return "lugia shiny level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=bold";
        // Reached only for r == 100; like the r == 99 branch, it omits the legendary aspect.
        return "lugia shiny level=60 hp_iv=31 attack_iv=31 defence_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return SHAPE; }
}
