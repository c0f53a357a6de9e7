/*
 * Altar that summons Kyogre, supplying SummonAltar with SUMMON_ANCHOR as anchor, OCEAN_CORE as
 * activation item, the name, a 60.0 radius and a spawn command. No spawn delay is overridden here.
 * applyEffects does everything at once, with nothing scheduled: brief blindness and slowness on
 * the player, four water-themed sounds at the player's position, a burst of particles above the
 * anchor and a chat message. generatePokemonCommand picks one of nine spawn strings by a roll from
 * 1 to 100.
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

public class KyogreAltar extends SummonAltar {

    public static final MapCodec<KyogreAltar> CODEC = simpleCodec(KyogreAltar::new);

    /**
     * Footprint is 12 by 12 sixteenths, inset 2 from each side, and 11.6 sixteenths tall; it is
     * used for every state.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public KyogreAltar(BlockBehaviour.Properties settings) {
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
        return ModItems.OCEAN_CORE;
    }

    @Override
    public String getPokemonName() {
        return "kyogre";
    }

    @Override
    public double getCheckRadius() {
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Blindness lasts 40 ticks (2 seconds) at level 3. Slowness lasts 60 ticks at amplifier
        // 10, which is level 11.
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 2));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 10));

        // Coordinates for particles
        double x = anchorPos.getX() + 0.5;
        // Particles are centred on the middle of the block above the anchor, while the sounds
        // below play at the player's block position.
        double y = anchorPos.getY() + 1.5;
        double z = anchorPos.getZ() + 0.5;
        BlockPos pPos = player.blockPosition();

        // 1. Dynamic Ambient Sounds (Heavy Watery Atmosphere)
        world.playSound(null, pPos, SoundEvents.AMBIENT_UNDERWATER_LOOP, SoundSource.MASTER, 10.0f, 0.8f);
        // With null as the player, each sound goes to every nearby listener, the summoner
        // included.
        world.playSound(null, pPos, SoundEvents.ELDER_GUARDIAN_FLOP, SoundSource.MASTER, 10.0f, 0.7f);
        world.playSound(null, pPos, SoundEvents.WATER_AMBIENT, SoundSource.MASTER, 20.0f, 1.0f);
        world.playSound(null, pPos, SoundEvents.CONDUIT_ACTIVATE, SoundSource.MASTER, 20.0f, 1.0f);

        // 2. Atmospheric Water Particles
        // Bubble Column
        world.sendParticles(ParticleTypes.BUBBLE_COLUMN_UP, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
        // Bubbles & Splash
        world.sendParticles(ParticleTypes.BUBBLE, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.SPLASH, x, y, z, 400, 1.5, 1.5, 1.5, 0.2);
        // Underwater Ambience
        world.sendParticles(ParticleTypes.DRIPPING_WATER, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);

        // 3. Divine Arrival Effects (Flash & Enchantment)
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        world.sendParticles(ParticleTypes.ENCHANTED_HIT, x, y, z, 150, 0.8, 0.8, 0.8, 0.1);

        // The message is sent as soon as applyEffects runs. With false it goes to chat, not the
        // action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.kyogre_summoned").withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // The roll runs from 1 to 100. Four 20% bands come first: 1–20 gives plain level 60, and
        // 21–40, 41–60 and 61–80 give level 65 with three perfect IVs. 81–90 (10%) and 91–95 (5%)
        // follow, the latter with four perfect IVs. 96–98 (3%) gives level 70 bold with all
        // perfect IVs. 99 and 100 are shiny at 1% each. For example, a roll of 97 returns the
        // level 70 bold string.
        int rarityRoll = random.nextInt(100) + 1;

        if (rarityRoll <= 20) {
            return "kyogre level=60 aspect=legendary";
        } else if (rarityRoll <= 40) {
            return "kyogre level=65 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (rarityRoll <= 60) {
            return "kyogre level=65 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (rarityRoll <= 80) {
            return "kyogre level=65 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
        } else if (rarityRoll <= 90) {
            return "kyogre level=65 hp_iv=31 attack_iv=31 speed_iv=31 aspect=legendary";
        } else if (rarityRoll <= 95) {
            return "kyogre level=65 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (rarityRoll <= 98) {
            return "kyogre level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=bold aspect=legendary";
        } else if (rarityRoll == 99) {
            return "kyogre shiny level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=bold";
        } else {
            return "kyogre shiny level=60 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
