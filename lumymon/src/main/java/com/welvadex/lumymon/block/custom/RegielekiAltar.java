/*
 * Declares the spark-relic altar block, whose overrides give SummonAltar the anchor block, the
 * relic, the creature name and a check radius of 60. applyEffects first calls removeOppositeAltars
 * to turn every REGIDRAGO_ALTAR near the player into air. It then slows and darkens the player,
 * plays four sounds, sends particles over the anchor and posts a chat line. A second line is added
 * only when the scan removed something. generatePokemonCommand returns one of nine weighted spec
 * strings.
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

public class RegielekiAltar extends SummonAltar {

    public static final MapCodec<RegielekiAltar> CODEC = simpleCodec(RegielekiAltar::new);
    /**
     * A 12/16-wide footprint centred in the cell with its top at 11.6/16, matching the other
     * altars here.
     */
    private static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 11.6D, 14.0D);

    public RegielekiAltar(BlockBehaviour.Properties properties) {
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
        return ModItems.SPARK_RELIC;
    }

    @Override
    public String getPokemonName() {
        return "regieleki";
    }

    @Override
    public double getCheckRadius() {
        return 60.0D;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        BlockPos playerPos = player.blockPosition();
        // Runs before the show and is centred on the player's block rather than on the anchor. The
        // boolean is kept for the optional message at the end.
        boolean destroyedOther = removeOppositeAltars(world, playerPos);
        // A null anchorPos falls back to two blocks along the player's facing. The +0.5 centres
        // the burst on X and Z, and the +2.0 puts it two blocks up.
        BlockPos targetPos = anchorPos != null ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);
        double x = targetPos.getX() + 0.5D;
        double y = targetPos.getY() + 2.0D;
        double z = targetPos.getZ() + 0.5D;
        // 40 ticks is two seconds, and amplifiers 3 and 10 are Darkness IV and Slowness XI because
        // amplifiers count from zero.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 3));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));
        // null as the player lets every nearby listener hear the sound, and volumes of 10 and 20
        // reach far beyond the default range.
        world.playSound(null, player.blockPosition(),SoundEvents.IRON_GOLEM_REPAIR, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, player.blockPosition(),SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.MASTER,  10.0F, 0.7F);
        world.playSound(null, player.blockPosition(),SoundEvents.BEACON_ACTIVATE, SoundSource.MASTER, 20.0F, 1.0F);
        world.playSound(null, player.blockPosition(),SoundEvents.COPPER_BULB_TURN_ON, SoundSource.MASTER, 10.0F, 1.0F);
        // Speed 0.3 here and 0.4 on the poof make these bursts fly faster than the 0.1 and 0.2
        // used by the dragon altar. The counts, 500, 300, 100, 1 and 400, are the same.
        world.sendParticles(ParticleTypes.ELECTRIC_SPARK,x, y, z, 500, 1.0D, 1.0D, 1.0D, 0.3D);
        world.sendParticles(ParticleTypes.GLOW, x, y, z, 300, 0.5D, 0.5D, 0.5D, 0.05D);
        world.sendParticles(ParticleTypes.WAX_OFF, x, y, z, 100, 0.2D, 0.2D, 0.2D, 0.05D);
        world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        world.sendParticles(ParticleTypes.POOF, x, y, z, 400, 1.5D, 1.5D, 1.5D, 0.4D);
        player.displayClientMessage(Component.translatable("message.lumymon.regieleki_summoned").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD), false);

        // Only after at least one REGIDRAGO_ALTAR was removed.
        if (destroyedOther) {
            player.displayClientMessage(Component.translatable("message.lumymon.twin_giants_choice").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC), false);
        }
    }

    /**
     * Scans offsets -20 to 20 on X and Z and -5 to 5 on Y, 18491 positions around centerPos. Each
     * REGIDRAGO_ALTAR is replaced with air and marked by a low-pitched fireball sound and 30
     * dragon-breath particles. Returns whether any was replaced.
     */
    private boolean removeOppositeAltars(ServerLevel world, BlockPos centerPos) {
        boolean altarDestroyed = false;
        int rXZ = 20;
        int rY = 5;

        for (int x = -rXZ; x <= rXZ; x++) {
            for (int y = -rY; y <= rY; y++) {
                for (int z = -rXZ; z <= rXZ; z++) {
                    BlockPos currentPos = centerPos.offset(x, y, z);
                    // Only the exact REGIDRAGO_ALTAR block matches. Other blocks in the box, this
                    // altar included, are left untouched.
                    if (world.getBlockState(currentPos).is(ModBlocks.REGIDRAGO_ALTAR)) {
                        world.setBlockAndUpdate(currentPos, Blocks.AIR.defaultBlockState());
                        world.playSound(null, currentPos, SoundEvents.DRAGON_FIREBALL_EXPLODE,
                                SoundSource.BLOCKS, 1.0F, 0.5F);
                        world.sendParticles(ParticleTypes.DRAGON_BREATH,
                                currentPos.getX() + 0.5, currentPos.getY() + 0.5, currentPos.getZ() + 0.5,
                                30, 0.3, 0.3, 0.3, 0.1);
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
        // r is uniform over 1 to 100. Read in order, the checks give bands of 20, 20, 20, 20, 10,
        // 5 and 3 percent, then 1 percent for 99 and 1 for 100.
        int r = random.nextInt(100) + 1;

        if (r <= 20) return "regieleki level=70 aspect=legendary";
        if (r <= 40) return "regieleki level=75 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 60) return "regieleki level=75 hp_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 80) return "regieleki level=75 hp_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 90) return "regieleki level=75 hp_iv=31 defence_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 95) return "regieleki level=75 hp_iv=31 attack_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 98) return "regieleki level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=jolly aspect=legendary";
        // Only 99 and 100 yield a shiny, 2 percent in all, and neither of these strings carries
        // aspect=legendary. 99 is the level 80 all-31 jolly spec.
        if (r == 99) return "regieleki shiny level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=jolly";
        return "regieleki shiny level=70 hp_iv=31 attack_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
