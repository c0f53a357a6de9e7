/*
 * Supplies the SummonAltar hooks for a dream-themed altar: its anchor block, activation item,
 * Pokémon name and check radius. It also overrides four behaviours: a bounded anchor search, a
 * staged effect sequence around the player, a weighted command roll and a floating amulet reward.
 * No per-block state is kept; every override works from its arguments alone.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.util.SummonScheduler;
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

public class CresseliaAltar extends SummonAltar {

    public static final MapCodec<CresseliaAltar> CODEC = simpleCodec(CresseliaAltar::new);
    /**
     * The hit box spans pixels 2 to 14 on X and Z and rises 11.6 of the 16 pixels.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public CresseliaAltar(BlockBehaviour.Properties settings) {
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
        return ModItems.DREAM_CATCHER;
    }

    @Override
    public String getPokemonName() {
        return "cresselia";
    }

    @Override
    public double getCheckRadius() {
        return 60.0D;
    }

    @Override
    protected BlockPos findAnchor(Level world, BlockPos center) {
        // The search box is 71 by 71 blocks horizontally and 26 layers tall, from 15 below to 10
        // above, which is 131,066 state reads in the worst case.
        int radiusXZ = 35;
        int heightUp = 10;
        int heightDown = 15;

        Block targetBlock = getRequiredAnchorBlock();

        // The loops go bottom layer first, then X, then Z, and return the first match. With
        // several anchors, the lowest wins, and within a layer the one with the smallest X and
        // then Z offset wins. Null means no anchor was found.
        for (int y = -heightDown; y <= heightUp; y++) {
            for (int x = -radiusXZ; x <= radiusXZ; x++) {
                for (int z = -radiusXZ; z <= radiusXZ; z++) {
                    BlockPos checkPos = center.offset(x, y, z);
                    if (world.getBlockState(checkPos).is(targetBlock)) {
                        return checkPos;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        BlockPos playerPos = player.blockPosition();

        // Slowness at amplifier 10 for 40 ticks all but stops the player while the chimes play.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));
        world.sendParticles(ParticleTypes.END_ROD, anchorPos.getX() + 0.5D, anchorPos.getY() + 1.5D, anchorPos.getZ() + 0.5D, 100, 0.5D, 0.5D, 0.5D, 0.05D);
        world.sendParticles(ParticleTypes.INSTANT_EFFECT, player.getX(), player.getY() + 1.0D, player.getZ(), 50, 0.5D, 0.5D, 0.5D, 0.02D);

        // Four harp notes at delays 0, 4, 8 and 12 rise in pitch from 0.6 to 1.2. playerPos was
        // captured before scheduling, so the later notes sound where the player stood at
        // activation even if they have moved.
        SummonScheduler.scheduleTask(() -> world.playSound(null, playerPos, SoundEvents.NOTE_BLOCK_HARP.value(), SoundSource.MASTER, 3.0F, 0.6F), 0);
        SummonScheduler.scheduleTask(() -> world.playSound(null, playerPos, SoundEvents.NOTE_BLOCK_HARP.value(), SoundSource.MASTER, 3.0F, 0.8F), 4);
        SummonScheduler.scheduleTask(() -> world.playSound(null, playerPos, SoundEvents.NOTE_BLOCK_HARP.value(), SoundSource.MASTER, 3.0F, 1.0F), 8);
        SummonScheduler.scheduleTask(() -> world.playSound(null, playerPos, SoundEvents.NOTE_BLOCK_HARP.value(), SoundSource.MASTER, 3.0F, 1.2F), 12);

        // These four layered sounds play at once, alongside the first queued harp note.
        world.playSound(null, playerPos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 2.5F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.BLOCKS, 2.0F, 1.2F);
        world.playSound(null, playerPos, SoundEvents.AMETHYST_CLUSTER_STEP, SoundSource.NEUTRAL, 2.2F, 0.5F);
        world.playSound(null, playerPos, SoundEvents.CHORUS_FRUIT_TELEPORT, SoundSource.NEUTRAL, 2.4F, 1.2F);

        player.displayClientMessage(Component.translatable("message.lumymon.cresselia_awakening").withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r is uniform over 1 to 100. The bands give 20% plain, 30% and 40% for the two partial-IV
        // lines, 5% for level 75 and 3% for the level-80 six-IV line. The last two results are
        // shiny, at 1% each: r = 99 and r = 100.
        int r = random.nextInt(100) + 1;
        if (r <= 20) return "cresselia level=70 aspect=legendary";
        if (r <= 50) return "cresselia level=70 hp_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 90) return "cresselia level=70 hp_iv=31 special_defence_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 95) return "cresselia level=75 hp_iv=31 attack_iv=0 defence_iv=31 special_defence_iv=31 aspect=legendary";
        if (r <= 98) return "cresselia level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=bold aspect=legendary";
        if (r == 99) return "cresselia shiny level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=bold";
        return "cresselia shiny level=70 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    protected void spawnRewardItem(Level world, BlockPos pos) {
        // Entities are only added on the server, and the client branch does nothing.
        if (!world.isClientSide()) {
            double x = pos.getX() + 0.5D;
            double y = pos.getY() + 1.2D;
            double z = pos.getZ() + 0.5D;
            ItemEntity cresseliaAmulet = new ItemEntity(world, x, y, z, new ItemStack(ModItems.MOONLIGHT_AMULET));
            // A small upward push lifts the amulet off the block, and the 40-tick pickup delay
            // stops it being grabbed the instant it appears.
            cresseliaAmulet.setDeltaMovement(0, 0.1D, 0);
            cresseliaAmulet.setPickUpDelay(40);
            world.addFreshEntity(cresseliaAmulet);
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
