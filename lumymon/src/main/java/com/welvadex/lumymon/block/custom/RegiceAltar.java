/*
 * Declares an altar block that, by overriding SummonAltar, names its anchor block, its activation
 * relic, the creature name and a check radius of 60, and supplies its own summoning show and spawn
 * spec. applyEffects briefly pins the player in place, plays four sounds, sends five kinds of
 * particle above the anchor and posts a chat line. generatePokemonCommand draws one of nine
 * weighted spec strings on each call.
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

public class RegiceAltar extends SummonAltar {

    public static final MapCodec<RegiceAltar> CODEC = simpleCodec(RegiceAltar::new);
    /**
     * Box in sixteenths of a block: 2 to 14 on X and Z gives a 12/16-wide footprint centred in the
     * cell, and the top stops at 11.6/16 of the block height.
     */
    private static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 11.6D, 14.0D);

    public RegiceAltar(BlockBehaviour.Properties properties) {
        super(properties);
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
        return ModItems.CRYO_RELIC;
    }

    @Override
    public String getPokemonName() {
        return "regice";
    }

    @Override
    public double getCheckRadius() {
        return 60.0D;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // With no anchor, the burst goes over the block two steps along the player's facing. The
        // +0.5 on X and Z centres it on that block, and the +2.0 raises it two blocks.
        BlockPos targetPos = anchorPos != null ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);
        double x = targetPos.getX() + 0.5D;
        double y = targetPos.getY() + 2.0D;
        double z = targetPos.getZ() + 0.5D;
        // Durations are ticks, so 40 is two seconds at 20 ticks per second. Amplifiers count from
        // zero, giving Darkness IV and Slowness XI, which nearly roots the player.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 3));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));
        // A null player sends each sound to every listener in range, the activator included;
        // volumes above 1.0 stretch that range.
        world.playSound(null, player.blockPosition(),SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, player.blockPosition(),SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.MASTER,  10.0F, 0.7F);
        world.playSound(null, player.blockPosition(),SoundEvents.IRON_GOLEM_DEATH, SoundSource.MASTER, 20.0F, 1.0F);
        //* El cristal rompiéndose con el vidrio
        world.playSound(null, player.blockPosition(),SoundEvents.GLASS_BREAK, SoundSource.MASTER, 20.0F, 1.0F);
        // After the position come the count, the spread per axis and the speed, so 500 snowflakes
        // scatter about a block each way while the single flash sits on the centre.
        world.sendParticles(ParticleTypes.SNOWFLAKE,x, y, z, 500, 1.0D, 1.0D, 1.0D, 0.1D);
        world.sendParticles(ParticleTypes.SONIC_BOOM, x, y, z, 300, 0.5D, 0.5D, 0.5D, 0.05D);
        world.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 100, 0.2D, 0.2D, 0.2D, 0.05D);
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        world.sendParticles(ParticleTypes.POOF, x, y, z, 400, 1.5D, 1.5D, 1.5D, 0.2D);
        // false puts the text in chat, not in the action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.regice_summoned").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r is uniform over 1 to 100 and the checks run in order, so each cut-off is cumulative:
        // 20, 20, 20, 20, 10, 5 and 3 percent, then 1 percent each for 99 and 100.
        int r = random.nextInt(100) + 1;

        if (r <= 20) return "regice level=40 aspect=legendary";
        if (r <= 40) return "regice level=45 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 60) return "regice level=45 defence_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 80) return "regice level=45 hp_iv=31 attack_iv=31 special_attack_iv=31 aspect=legendary";
        if (r <= 90) return "regice level=45 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 95) return "regice level=45 hp_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 98) return "regice level=50 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        // Only r of 99 or 100 yields a shiny, 2 percent in all, and only these two strings leave
        // out aspect=legendary.
        if (r == 99) return "regice shiny level=50 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
        return "regice shiny level=40 hp_iv=31 defence_iv=31 special_attack_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
