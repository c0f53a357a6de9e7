/*
 * Sets up the Regirock variant of SummonAltar by overriding the hooks it declares: SUMMON_ANCHOR
 * as the anchor block, PEBBLE_RELIC as the activation item, the species name and a 60-block check
 * radius. It also supplies the effects played when the summon goes ahead and a weighted spawn
 * spec. The only logic here is in applyEffects and generatePokemonCommand; the rest are fixed
 * values.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RegirockAltar extends SummonAltar {
    public static final MapCodec<RegirockAltar> CODEC = simpleCodec(RegirockAltar::new);
    /**
     * Outline is 12 by 12 pixels centred in the block and 11.6 pixels tall, a little under three
     * quarters of a block.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public RegirockAltar(Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends SummonAltar> codec() {
        return CODEC;
    }

    @Override public Block getRequiredAnchorBlock() { return ModBlocks.SUMMON_ANCHOR; }
    @Override public Item getActivationItem() { return ModItems.PEBBLE_RELIC; }
    @Override public String getPokemonName() { return "regirock"; }
    /**
     * Same 60-block radius the Regigigas statue uses for its nearby check.
     */
    @Override public double getCheckRadius() { return 60.0D; }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // anchorPos may be null; the effects then centre two blocks ahead of the player in the
        // direction they face. Particles sit two blocks above that spot.
        BlockPos targetPos = (anchorPos != null) ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);
        double x = targetPos.getX() + 0.5;
        double y = targetPos.getY() + 2.0;
        double z = targetPos.getZ() + 0.5;

        // Durations are in ticks, so both effects last two seconds; amplifier 3 is Darkness IV and
        // amplifier 10 is Slowness XI.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 3));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));

        // Sounds play at the player's own position rather than the target; volumes above 1 only
        // widen how far away they can be heard.
        world.playSound(null, player.blockPosition(), SoundEvents.IRON_GOLEM_REPAIR, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, player.blockPosition(), SoundEvents.DECORATED_POT_SHATTER, SoundSource.MASTER, 10.0F, 0.7F);
        world.playSound(null, player.blockPosition(), SoundEvents.IRON_GOLEM_DEATH, SoundSource.MASTER, 20.0F, 1.0F);
        world.playSound(null, player.blockPosition(), SoundEvents.STONE_PLACE, SoundSource.MASTER, 20.0F, 1.0F);

        world.sendParticles(ParticleTypes.INFESTED, x, y, z, 500, 1.0, 1.0, 1.0, 0.3);
        world.sendParticles(ParticleTypes.CRIT, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.SONIC_BOOM, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        world.sendParticles(ParticleTypes.POOF, x, y, z, 400, 1.5, 1.5, 1.5, 0.4);
        // Passing false sends the message to chat rather than the action bar.
        player.displayClientMessage(
                Component.translatable("message.lumymon.regirock_summoned").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD),
                false
        );
    }

    /**
     * Draws r from 1 to 100. The bands 1-20, 21-40, 41-60 and 61-80 each hold 20%, 81-90 holds
     * 10%, 91-95 5% and 96-98 3%, and 99 and 100 are the two shiny rolls at 1% each. For example,
     * r = 97 yields the level 60 impish spec with six perfect IVs.
     */
    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        int r = random.nextInt(100) + 1;

        if (r <= 20) return "regirock level=40 aspect=legendary";
        else if (r <= 40) return "regirock level=45 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 60) return "regirock level=45 hp_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 80) return "regirock level=45 hp_iv=31 attack_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 90) return "regirock level=45 hp_iv=31 defence_iv=31 special_defence_iv=31 aspect=legendary";
        else if (r <= 95) return "regirock level=45 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 98) return "regirock level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=impish aspect=legendary";
        else if (r == 99) return "regirock shiny level=50 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=impish";
        else return "regirock shiny level=40 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31";
    }

    /**
     * The outline stays the same for every state, since this altar has no facing property of its
     * own here.
     */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
