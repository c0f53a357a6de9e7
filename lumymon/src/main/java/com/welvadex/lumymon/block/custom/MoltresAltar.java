/*
 * Supplies SummonAltar's hooks for Moltres: the shared anchor block, the ember feather as trigger,
 * the species name, a radius of 60, summon effects and a weighted stat string. applyEffects lifts
 * the player 52 blocks, then resolves the target and applies darkness and slowness. It plays four
 * sounds at the lifted player and sends wide flame and cloud bursts at the target. Because the
 * teleport comes first, every position read from the player afterwards reflects the new height.
 * generatePokemonCommand maps a 1..100 roll onto nine tiers.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MoltresAltar extends SummonAltar {

    /**
     * Rebuilds the block from its Properties only; codec() returns it.
     */
    public static final MapCodec<MoltresAltar> CODEC = simpleCodec(MoltresAltar::new);
    /**
     * Footprint of 12×12 sixteenths, centred, and 11.6 sixteenths tall.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public MoltresAltar(BlockBehaviour.Properties settings) {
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
        return ModItems.EMBER_FEATHER;
    }

    @Override
    public String getPokemonName() {
        return "moltres";
    }

    @Override
    public double getCheckRadius() { return 60.0D; }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // The player is moved straight up by 52 blocks, keeping x, z, yaw and pitch. This must run
        // before the lines below that read player.blockPosition().
        player.teleportTo(world, player.getX(), player.getY() + 52.0, player.getZ(), player.getYRot(), player.getXRot());

        // When no anchor is given, the target is two blocks ahead of the raised player. For
        // example, a player standing at y 64 is at y 116 when this offset is taken.
        BlockPos targetPos = (anchorPos != null) ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);

        // Darkness lasts 80 ticks (4 s) at amplifier 2, and slowness 60 ticks (3 s) at amplifier
        // 10.
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DARKNESS, 80, 2));
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.MOVEMENT_SLOWDOWN, 60, 10));

        // Read after the teleport, so the four sounds play at the player's lifted spot, not at the
        // altar.
        BlockPos playerPos = player.blockPosition();

        // Every sound uses volume 10 and pitch 0.8 on the MASTER source. A null player means the
        // summoner also hears them.
        world.playSound(null, playerPos, SoundEvents.BLAZE_SHOOT, net.minecraft.sounds.SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.DRAGON_FIREBALL_EXPLODE, net.minecraft.sounds.SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.ENDER_DRAGON_FLAP, net.minecraft.sounds.SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.ENDER_DRAGON_GROWL, net.minecraft.sounds.SoundSource.MASTER, 10.0F, 0.8F);

        // 1000 flames and 700 clouds spread 5 blocks on each axis, two blocks above the target's
        // centre. When an anchor is given, they appear there rather than beside the lifted player.
        world.sendParticles(ParticleTypes.FLAME, targetPos.getX() + 0.5, targetPos.getY() + 2.0, targetPos.getZ() + 0.5, 1000, 5.0, 5.0, 5.0, 0.1);
        world.sendParticles(ParticleTypes.CLOUD, targetPos.getX() + 0.5, targetPos.getY() + 2.0, targetPos.getZ() + 0.5, 700, 5.0, 5.0, 5.0, 0.05);

        // Gold, bold chat line, not action-bar text.
        player.displayClientMessage(Component.translatable("message.lumymon.moltres_summoned").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r runs from 1 to 100, so the weights are 20, 20, 20, 20, 10, 5 and 3 percent, then 1 for
        // r == 99 and 1 for r == 100. For example, r = 85 skips the r <= 80 test and lands on the
        // level 55 HP, special attack and speed line.
        int r = random.nextInt(100) + 1;

        if (r <= 20) return "moltres level=50 aspect=legendary";
        if (r <= 40) return "moltres level=55 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 60) return "moltres level=55 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 80) return "moltres level=55 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 90) return "moltres level=55 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 95) return "moltres level=55 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 98) return "moltres level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        // The two shiny outcomes have no aspect=legendary token.
        if (r == 99) return "moltres shiny level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";

        return "moltres shiny level=50 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
