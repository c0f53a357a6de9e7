/*
 * Defines the Registeel summoning altar as a SummonAltar variant. It overrides the base hooks to
 * name the anchor block, the activation item, the Pokémon name and a 60-block check radius.
 * applyEffects plays the summoning feedback around the anchor, or around a point ahead of the
 * player when no anchor is given. generatePokemonCommand rolls a weighted 1–100 table and returns
 * one spawn-argument string with the level, IVs, nature, shininess and aspect.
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

public class RegisteelAltar extends SummonAltar {

    public static final MapCodec<RegisteelAltar> CODEC = simpleCodec(RegisteelAltar::new);
    /**
     * Collision and outline box in sixteenths of a block: a 12×12 footprint inset 2 pixels on each
     * side, 11.6 pixels tall.
     */
    private static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 11.6D, 14.0D);

    public RegisteelAltar(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override protected MapCodec<? extends SummonAltar> codec() { return CODEC; }
    @Override public Block getRequiredAnchorBlock() { return ModBlocks.SUMMON_ANCHOR; }
    @Override public Item getActivationItem() { return ModItems.METAL_RELIC; }
    @Override public String getPokemonName() { return "registeel"; }
    @Override public double getCheckRadius() { return 60.0; }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // With no anchor, the effects centre two blocks in front of the player's horizontal
        // facing; for example, a player at (10, 64, 10) facing east gives (12, 64, 10).
        BlockPos targetPos = anchorPos != null ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);
        double x = targetPos.getX() + 0.5;
        // Particles are centred on the block's middle in x and z and float two blocks above it.
        double y = targetPos.getY() + 2.0;
        double z = targetPos.getZ() + 0.5;

        // Durations are in ticks, so 40 means two seconds at 20 ticks per second. Slowness
        // amplifier 10 (level 11) effectively stops the player from walking while the effect
        // plays.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 3));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));

        // A null player argument sends each sound to every nearby listener, including the
        // summoner. Volumes above 1 widen the range at which the sound can be heard.
        world.playSound(null, player.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.MASTER, 7.0F, 0.8F);
        world.playSound(null, player.blockPosition(), SoundEvents.GRINDSTONE_USE, SoundSource.MASTER, 10.0F, 0.7F);
        world.playSound(null, player.blockPosition(), SoundEvents.IRON_GOLEM_DAMAGE, SoundSource.MASTER, 20.0F, 1.0F);
        world.playSound(null, player.blockPosition(), SoundEvents.IRON_GOLEM_DEATH, SoundSource.MASTER, 20.0F, 1.0F);

        world.sendParticles(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
        world.sendParticles(ParticleTypes.SONIC_BOOM, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.FLAME, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);
        // A single flash with zero spread and zero speed marks the exact centre of the particle
        // cloud.
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        world.sendParticles(ParticleTypes.POOF, x, y, z, 400, 1.5, 1.5, 1.5, 0.2);

        player.displayClientMessage(
                Component.translatable("message.lumymon.registeel_summoned")
                        .withStyle(ChatFormatting.GRAY, ChatFormatting.BOLD),
                false
        );
    }

    @Override
    protected String generatePokemonCommand() {
        // Each call builds a new unseeded Random, so rolls are independent between summons.
        Random random = new Random();

        // r is uniform over 1..100, so the branches below cover 20, 20, 20, 20, 10, 5, 3, 1 and 1
        // rolls. For example, r = 85 falls through to the level-45 HP/SpDef/Speed result.
        int r = random.nextInt(100) + 1;

        if (r <= 20) return "registeel level=40 aspect=legendary";
        if (r <= 40) return "registeel level=45 hp_iv=31 defence_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 60) return "registeel level=45 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 80) return "registeel level=45 attack_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 90) return "registeel level=45 hp_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 95) return "registeel level=45 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 98) return "registeel level=50 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=impish aspect=legendary";
        // Only a roll of exactly 99 gives the shiny level-50 Impish result, and only 100 reaches
        // the final line.
        if (r == 99) return "registeel shiny level=50 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=impish";

        // Chance Shiny Normal (Roll 100)
        return "registeel shiny level=40 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
