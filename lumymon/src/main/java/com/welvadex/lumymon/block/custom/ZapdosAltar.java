/*
 * Defines an altar block whose overrides of SummonAltar's hooks name "zapdos" as its Pokémon, a
 * summon anchor block as its required anchor, the thunder feather as its activation item and 60.0
 * as its check radius. Its applyEffects lifts the player 48 blocks, darkens and slows them, plays
 * four sounds at their new spot and bursts particles over the anchor or a nearby block.
 * generatePokemonCommand rolls a number from 1 to 100 to pick one of nine spawn strings, and
 * getShape returns a fixed outline smaller than a full block.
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

public class ZapdosAltar extends SummonAltar {
    /**
     * Codec built by simpleCodec from the constructor that takes Properties; codec() hands it back
     * to the block system.
     */
    public static final MapCodec<ZapdosAltar> CODEC = simpleCodec(ZapdosAltar::new);
    /**
     * Block.box works in sixteenths of a block: x and z run from 2 to 14 (12 units, inset 2 on
     * each side) and y from 0 to 11.6, so the outline is lower than a full block.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public ZapdosAltar(BlockBehaviour.Properties settings) {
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
        return ModItems.THUNDER_FEATHER;
    }

    @Override
    public String getPokemonName() {
        return "zapdos";
    }

    @Override
    public double getCheckRadius() {
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Moves the player straight up by 48 blocks, keeping x, z and facing; the position reads
        // below happen after this call.
        player.teleportTo(world, player.getX(), player.getY() + 48.0, player.getZ(), player.getYRot(), player.getXRot());
        
        // Particles center on the anchor when one was passed; with a null anchor they fall back to
        // the block two steps ahead in the direction the player faces.
        BlockPos targetPos = anchorPos != null ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);
        
        // Durations are in ticks at 20 per second: darkness lasts 80 ticks (4 s) at amplifier 2,
        // slowness 60 ticks (3 s) at amplifier 10.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 2));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 10));
        
        BlockPos playerPos = player.blockPosition();
        // A null player argument leaves no player out, so the summoner hears these too; all four
        // sounds use volume 10.0 and pitch 0.8.
        world.playSound(null, playerPos, SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.ENDER_DRAGON_FLAP, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.MASTER, 10.0F, 0.8F);
        
        // Both bursts center on the middle of targetPos, 2 blocks up, spread 5 on each axis: 900
        // sparks at speed 0.1 and 2000 glow particles at the slower 0.02.
        world.sendParticles(ParticleTypes.ELECTRIC_SPARK, targetPos.getX() + 0.5, targetPos.getY() + 2.0, targetPos.getZ() + 0.5, 900, 5.0, 5.0, 5.0, 0.1);
        world.sendParticles(ParticleTypes.GLOW, targetPos.getX() + 0.5, targetPos.getY() + 2.0, targetPos.getZ() + 0.5, 2000, 5.0, 5.0, 5.0, 0.02);
        
        // Passing false sends the text to chat rather than the action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.zapdos_summoned").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD), false);
    }
    
    @Override
    protected String generatePokemonCommand() {
        // r is uniform over 1..100 and the first matching check wins, so the odds are 20% each for
        // the first four strings (1-20, 21-40, 41-60, 61-80), 10% for 81-90, 5% for 91-95, 3% for
        // 96-98 and 1% each for 99 and 100. Example: r = 93 fails the first five checks and
        // returns the level 55 string with four IVs at 31.
        Random random = new Random();
        int r = random.nextInt(100) + 1;
        if (r <= 20) return "zapdos level=50 aspect=legendary";
        if (r <= 40) return "zapdos level=55 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 60) return "zapdos level=55 defence_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 80) return "zapdos level=55 hp_iv=31 defence_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 90) return "zapdos level=55 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 95) return "zapdos level=55 hp_iv=31 special_attack_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 98) return "zapdos level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        // Only the two shiny strings, for r = 99 and r = 100, leave out aspect=legendary.
        if (r == 99) return "zapdos shiny level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
        return "zapdos shiny level=50 hp_iv=31 special_attack_iv=31 defence_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
