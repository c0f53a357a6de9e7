/*
 * Defines the altar block that summons heatran with the magma stone. It overrides SummonAltar's
 * hooks to name the summon anchor block, the activation item, the Pokémon name and a 60-block
 * check radius. It also supplies the summon effects, a weighted random spawn command, a reward
 * item and a fixed outline. The altar keeps no state of its own, so each method works only from
 * its arguments and constants, and the superclass decides when they run.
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HeatranAltar extends SummonAltar {
    /**
     * simpleCodec wraps the Properties constructor, so the codec carries nothing beyond block
     * properties; codec() hands back this one shared instance.
     */
    public static final MapCodec<HeatranAltar> CODEC = simpleCodec(HeatranAltar::new);

    public HeatranAltar(BlockBehaviour.Properties settings) {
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
        return ModItems.MAGMA_STONE;
    }

    @Override
    public String getPokemonName() {
        return "heatran";
    }

    @Override
    public double getCheckRadius() {
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Darkness effect (alters vision)
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 3));
        // Amplifiers count from zero, so slowness here is level XI. Both effects last 40 ticks,
        // about 2 seconds at 20 ticks per second, and darkness runs at amplifier 3.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));

        // Heat-themed effects
        double x = anchorPos.getX() + 0.5;
        // Particles centre one and a half blocks above the anchor block's centre, while the sounds
        // play at the player's block. For example, an anchor at (10, 64, -3) puts the burst at
        // (10.5, 65.5, -2.5).
        double y = anchorPos.getY() + 1.5;
        double z = anchorPos.getZ() + 0.5;
        BlockPos playerPos = player.blockPosition();

        //Sound effects
        world.playSound(null, playerPos, SoundEvents.LAVA_AMBIENT, SoundSource.MASTER, 10.0F, 0.8F);
        // A null player argument excludes nobody, so every nearby client hears these sounds.
        // Volumes above 1 widen the audible range to 16 blocks per unit, so 10 and 20 carry about
        // 160 and 320 blocks.
        world.playSound(null, playerPos, SoundEvents.BLAZE_SHOOT, SoundSource.MASTER, 10.0F, 1.2F);
        world.playSound(null, playerPos, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.MASTER, 20.0F, 1.0F);
        world.playSound(null, playerPos, SoundEvents.GENERIC_BURN, SoundSource.MASTER, 20.0F, 1.0F);

        // Lava and fire particles
        world.sendParticles(ParticleTypes.SONIC_BOOM, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        // sendParticles broadcasts from the server to clients near the point: the count is the
        // number spawned, the three offsets spread them per axis, and the last value sets their
        // speed.
        world.sendParticles(ParticleTypes.LAVA, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
        world.sendParticles(ParticleTypes.SMOKE, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        // A single FLASH with no spread or speed gives one bright burst at the centre.
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);

        // Impact message
        player.displayClientMessage(Component.translatable("message.lumymon.heatran_summoned")
                .withStyle(ChatFormatting.RED, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r runs from 1 to 100, and each branch takes the values left above the previous
        // threshold. That gives 20% to each of the first four, 10% to 81-90, 5% to 91-95, 2% to
        // 96-97, and 1% each to 98, 99 and 100. For example, nextInt returning 97 gives r = 98,
        // which picks the mega line.
        int r = random.nextInt(100) + 1;
        if (r <= 20) return "heatran level=70 aspect=legendary";
        if (r <= 40) return "heatran level=75 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 60) return "heatran level=75 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 80) return "heatran level=75 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 90) return "heatran level=75 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 95) return "heatran level=75 hp_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 97) return "heatran level=90 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        if (r == 98) return "heatran level=90 mega_evolution=mega held_item=mega_showdown:heatranite hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        if (r == 99) return "heatran shiny level=90 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=modest";
        // Only r = 100 reaches this shiny level-70 fallback.
        return "heatran shiny level=70 hp_iv=31 defence_iv=31 special_attack_iv=31 speed_iv=31";
    }

    @Override
    protected void spawnRewardItem(Level world, BlockPos pos) {
        // The reward entity is created only on the server; on the client this method does nothing.
        if (!world.isClientSide()) {
            ItemEntity cluster = new ItemEntity(world, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, new ItemStack(ModItems.MAGMATIC_CLUSTER));
            // The item spawns at block centre, 1.2 above the base, with a small upward push of 0.1
            // so it pops out of the altar's top.
            cluster.setDeltaMovement(0, 0.1, 0);
            // The delay is 40 ticks, roughly two seconds.
            cluster.setPickUpDelay(40); // Prevents picking up immediately
            world.addFreshEntity(cluster);
        }
    }

    /**
     * Block.box uses units of 1/16 block, so this is a 12-pixel square centred on the block (2 to
     * 14 on x and z) and 11.6 pixels tall. Every state shares it.
     */
    private static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 11.6D, 14.0D);

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
