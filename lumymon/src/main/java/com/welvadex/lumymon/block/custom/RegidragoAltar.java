/*
 * Declares the dragon-relic altar block: its overrides give SummonAltar the anchor block, the
 * relic, the creature name and a check radius of 60, and it adds a summoning show and a weighted
 * spawn spec. Before the show, applyEffects calls removeOppositeAltars, which clears every
 * REGIELEKI_ALTAR block in a box around the player. The boolean that call returns decides whether
 * a second chat line about the choice follows the summon message. generatePokemonCommand picks one
 * of nine spec strings per call.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RegidragoAltar extends SummonAltar {

    public static final MapCodec<RegidragoAltar> CODEC = simpleCodec(RegidragoAltar::new);
    /**
     * Same box as the other altars in this package: 12/16 wide, centred in the cell, 11.6/16 tall.
     */
    private static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 11.6D, 14.0D);

    public RegidragoAltar(BlockBehaviour.Properties properties) {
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
        return ModItems.DRACO_RELIC;
    }

    @Override
    public String getPokemonName() {
        return "regidrago";
    }

    @Override
    public double getCheckRadius() {
        return 60.0D;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        BlockPos playerPos = player.blockPosition();
        // The scan is centred on the player, not on anchorPos, and it runs first so its result is
        // ready for the closing message. Finding nothing does not end this method early.
        boolean destroyedOther = removeOppositeAltars(world, playerPos);
        // Without an anchor, the burst sits over the block two steps ahead of the player; the
        // offsets centre it on that block and lift it two blocks.
        BlockPos targetPos = anchorPos != null ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);
        double x = targetPos.getX() + 0.5D;
        double y = targetPos.getY() + 2.0D;
        double z = targetPos.getZ() + 0.5D;
        // 40 ticks is two seconds, and the zero-based amplifiers make these Darkness IV and
        // Slowness XI.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 3));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));
        // Passing null as the player plays the sound for everyone nearby, and volumes above 1.0
        // widen the audible range.
        world.playSound(null, player.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.MASTER, 7.0F, 0.8F);
        world.playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL, SoundSource.MASTER,  10.0F, 0.7F);
        world.playSound(null, player.blockPosition(), SoundEvents.IRON_GOLEM_DAMAGE, SoundSource.MASTER, 20.0F, 1.0F);
        world.playSound(null, player.blockPosition(), SoundEvents.DRAGON_FIREBALL_EXPLODE, SoundSource.MASTER, 10.0F, 1.0F);
        // Particle arguments are the count, the spread on X, Y and Z, and the speed.
        world.sendParticles(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE,x, y, z, 500, 1.0D, 1.0D, 1.0D, 0.1D);
        world.sendParticles(ParticleTypes.SONIC_BOOM, x, y, z, 300, 0.5D, 0.5D, 0.5D, 0.05D);
        world.sendParticles(ParticleTypes.FLAME, x, y, z, 100, 0.2D, 0.2D, 0.2D, 0.05D);
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        world.sendParticles(ParticleTypes.POOF, x, y, z, 400, 1.5D, 1.5D, 1.5D, 0.2D);
        player.displayClientMessage(Component.translatable("message.lumymon.regidrago_summoned").withStyle(ChatFormatting.RED, ChatFormatting.BOLD), false);
        // Shown only when the scan above replaced at least one opposing altar.
        if (destroyedOther) player.displayClientMessage(Component.translatable("message.lumymon.twin_giants_choice").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC), false);
    }

    /**
     * Walks every offset from -20 to 20 on X and Z and from -5 to 5 on Y, 41 × 11 × 41 = 18491
     * positions. Each REGIELEKI_ALTAR found is turned into air, with a thunder sound and a spark
     * burst at its centre. Returns true if any was replaced and false if none was found.
     */
    private boolean removeOppositeAltars(ServerLevel world, BlockPos centerPos) {
        boolean altarDestroyed = false;
        int rXZ = 20;
        int rY = 5;

        for (int x = -rXZ; x <= rXZ; x++) {
            for (int y = -rY; y <= rY; y++) {
                for (int z = -rXZ; z <= rXZ; z++) {
                    BlockPos currentPos = centerPos.offset(x, y, z);
                    if (world.getBlockState(currentPos).is(ModBlocks.REGIELEKI_ALTAR)) {
                        // setBlockAndUpdate notifies neighbours and clients of the change. The
                        // flag is set on every hit, so three altars in range still give one true
                        // and one message.
                        world.setBlockAndUpdate(currentPos, Blocks.AIR.defaultBlockState());
                        world.playSound(null, currentPos, SoundEvents.LIGHTNING_BOLT_THUNDER,
                                SoundSource.BLOCKS, 1.0F, 1.8F);
                        world.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                                currentPos.getX() + 0.5, currentPos.getY() + 0.5, currentPos.getZ() + 0.5,
                                40, 0.3, 0.3, 0.3, 0.5);
                        altarDestroyed = true;
                    }
                }
            }
        }
        return altarDestroyed;
    }
    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r runs 1 to 100. The ordered cut-offs give 20 percent to each of the first four specs,
        // then 10, 5 and 3 percent, and 1 percent each to 99 and 100.
        int r = random.nextInt(100) + 1;

        if (r <= 20) return "regidrago level=70 aspect=legendary";
        if (r <= 40) return "regidrago level=75 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 60) return "regidrago level=75 attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 80) return "regidrago level=75 attack_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 90) return "regidrago level=75 hp_iv=31 defence_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 95) return "regidrago level=75 special_attack_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 98) return "regidrago level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant aspect=legendary";
        // Shinies come only from r of 99 or 100, and these two strings alone drop
        // aspect=legendary. 99 gives the level 80 all-31 adamant spec, and 100 gives a level 70
        // spec with four perfect stats.
        if (r == 99) return "regidrago shiny level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant";
        return "regidrago shiny level=70 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
