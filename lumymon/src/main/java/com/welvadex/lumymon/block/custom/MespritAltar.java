/*
 * Overrides SummonAltar's hooks to supply an anchor block, the Mesprit plume as trigger item, the
 * species name, a radius of 60 and three actions run at summon time. applyEffects slows the player
 * and sends heart and witch particles and a chime at the anchor, then posts a chat message.
 * generatePokemonCommand rolls a number from 1 to 100 into one of nine weighted strings.
 * spawnRewardItem drops one emotion jewel above a given position, on the server side only.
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

public class MespritAltar extends SummonAltar {

    /**
     * Builds the block from its Properties alone, with no extra fields; codec() returns this
     * instance.
     */
    public static final MapCodec<MespritAltar> CODEC = simpleCodec(MespritAltar::new);
    /**
     * Box in sixteenths of a block: 12 wide and deep with a 2-pixel inset on each side, and 11.6
     * high, so the altar is lower than a full block.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public MespritAltar(BlockBehaviour.Properties settings) {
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
        return ModItems.MESPRIT_PLUME;
    }

    @Override
    public String getPokemonName() {
        return "mesprit";
    }

    @Override
    public double getCheckRadius() {
        return 60.0D;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Slowness for 40 ticks (2 seconds) at amplifier 10, which is level 11. anchorPos is used
        // below without a null check, so the caller must pass a real position.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));

        // Twenty hearts, spread 0.5 on each axis, centred in the anchor block and 1.5 blocks above
        // its base. The purple witch burst below uses the same origin with 100 particles and a
        // wider 0.6 spread.
        world.sendParticles(ParticleTypes.HEART,
                anchorPos.getX() + 0.5,
                anchorPos.getY() + 1.5,
                anchorPos.getZ() + 0.5,
                20, 0.5, 0.5, 0.5, 0.1);

        world.sendParticles(ParticleTypes.WITCH,
                anchorPos.getX() + 0.5,
                anchorPos.getY() + 1.5,
                anchorPos.getZ() + 0.5,
                100, 0.6, 0.6, 0.6, 0.05);

        // A null player argument means every nearby listener hears the chime, the summoner
        // included. Volume 2.0 widens the range past the default 16 blocks, and pitch 0.8 lowers
        // the tone.
        world.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.MASTER, 2.0F, 0.8F);

        // false sends the translated line to chat instead of the action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.mesprit_summoned").withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r is uniform over 1..100, so each threshold is a cumulative percentage: 30, 20, 20, 10,
        // 10, 5 and 3, then 1 for r == 99 and 1 for r == 100. For example, r = 96 misses the r <=
        // 95 test and matches r <= 98, which gives the level 75 full-IV modest line.
        int r = random.nextInt(100) + 1;

        if (r <= 30) return "mesprit level=70 aspect=legendary";
        if (r <= 50) return "mesprit level=70 defence_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 70) return "mesprit level=70 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 80) return "mesprit level=70 defence_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 90) return "mesprit level=70 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 95) return "mesprit level=70 hp_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 98) return "mesprit level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=modest aspect=legendary";
        // Only the last two results are shiny, and neither carries aspect=legendary.
        if (r == 99) return "mesprit shiny level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";

        return "mesprit shiny level=70 hp_iv=31 defence_iv=31 special_attack_iv=31 speed_iv=31";
    }

    @Override
    protected void spawnRewardItem(Level world, BlockPos pos) {
        // The jewel is created only when the level is not client-side.
        if (!world.isClientSide()) {
            // Centred on the block horizontally, 1.2 above its base.
            ItemEntity reward = new ItemEntity(world, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, new ItemStack(ModItems.EMOTION_JEWEL));
            // A small upward pop, then a 40-tick (2 second) delay before anyone can pick the jewel
            // up.
            reward.setDeltaMovement(0, 0.1, 0);
            reward.setPickUpDelay(40);
            world.addFreshEntity(reward);
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
