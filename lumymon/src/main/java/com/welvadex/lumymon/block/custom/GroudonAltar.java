/*
 * Defines the Groudon altar, a SummonAltar subclass that names the earth core as its activation
 * item and uses a 60-block check radius. Its applyEffects briefly blinds and slows the given
 * player, plays loud sounds at the player and bursts lava, smoke and flash particles two blocks
 * above the anchor. generatePokemonCommand rolls 1 to 100 once and walks ascending bounds to pick
 * one of nine command strings.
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
import net.minecraft.world.level.block.Block;

public class GroudonAltar extends SummonAltar {

    public static final MapCodec<GroudonAltar> CODEC = simpleCodec(GroudonAltar::new);

    public GroudonAltar(Properties settings) {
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
        return ModItems.EARTH_CORE;
    }

    @Override
    public String getPokemonName() {
        return "groudon";
    }

    @Override
    public double getCheckRadius() {
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // 40 ticks of blindness and 60 of slowness are two and three seconds; amplifiers 3 and 10
        // are zero-based, so levels IV and XI.
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 3));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 10));

        double x = anchorPos.getX() + 0.5;
        // Centre of the anchor in x and z, two blocks above its base.
        double y = anchorPos.getY() + 2.0;
        double z = anchorPos.getZ() + 0.5;

        // Sonidos con mayor rango
        BlockPos pPos = player.blockPosition();
        // With a null player no one is excluded; volumes of 10 and 20 stretch how far clients hear
        // these sounds, which are centred on the summoner rather than the anchor.
        world.playSound(null, pPos, SoundEvents.LAVA_AMBIENT, SoundSource.MASTER, 10.0f, 0.8f);
        world.playSound(null, pPos, SoundEvents.WITHER_SPAWN, SoundSource.MASTER, 10.0f, 0.7f);

        // Sonidos globales / épicos
        world.playSound(null, pPos, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.MASTER, 20.0f, 1.0f);
        world.playSound(null, pPos, SoundEvents.GENERIC_BURN, SoundSource.MASTER, 20.0f, 1.0f);

        // Partículas más grandes y esparcidas
        world.sendParticles(ParticleTypes.LAVA, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
        world.sendParticles(ParticleTypes.SMOKE, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.FALLING_LAVA, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);

        // El toque extra "Atómico"
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        // A single FLASH with zero spread and speed comes first; POOF then scatters 400 particles
        // with a spread of 1.5 blocks on each axis.
        world.sendParticles(ParticleTypes.POOF, x, y, z, 400, 1.5, 1.5, 1.5, 0.2);

        // false sends the text to chat rather than the action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.groudon_summoned").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // Use 1-100 range for flexible percentages
        int r = random.nextInt(100) + 1;

        // Each bound only covers values above the previous one, so r = 93 fails the bounds from 20
        // through 90 and returns the 95 band; the final else catches r = 100 alone.
        if (r <= 20) { // 20%
            return "groudon level=60 aspect=legendary";
        } else if (r <= 40) { // 20%
            return "groudon level=65 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (r <= 60) { // 20%
            return "groudon level=65 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (r <= 80) { // 20%
            return "groudon level=65 hp_iv=31 attack_iv=31 special_attack_iv=31 aspect=legendary";
        } else if (r <= 90) { // 10%
            return "groudon level=65 hp_iv=31 attack_iv=31 speed_iv=31 aspect=legendary";
        } else if (r <= 95) { // 5%
            return "groudon level=65 hp_iv=31 attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (r <= 98) { // 3%
            return "groudon level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant aspect=legendary";
        } else if (r == 99) { // 1%
            return "groudon shiny level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant";
        } else { // 1%
            return "groudon shiny level=60 hp_iv=31 attack_iv=31 defence_iv=31 speed_iv=31";
        }
    }

    /**
     * Sixteenths of a block: centred, 12/16 wide and 11.6/16 tall, returned by getShape for every
     * state.
     */
    private static final net.minecraft.world.phys.shapes.VoxelShape SHAPE =
        Block.box(2.0, 0.0, 2.0, 14.0, 11.6, 14.0);

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape getShape(
            net.minecraft.world.level.block.state.BlockState state,
            net.minecraft.world.level.BlockGetter world,
            BlockPos pos,
            net.minecraft.world.phys.shapes.CollisionContext context) {
        return SHAPE;
    }
}
