/*
 * Defines the Shaymin shrine as a SummonAltar variant. Its hooks name the anchor block, a letter
 * as the activation item, the Pokémon name and a 60-block check radius. On summon, applyEffects
 * slows the player, releases blossom particles at the anchor and leaf particles at the player,
 * plays sounds and sends two messages. spawnRewardItem then drops a faded letter.
 * generatePokemonCommand picks a spawn string from a weighted 1–100 table, and animateTick adds
 * idle client-side particles around the shrine.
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
import net.minecraft.util.RandomSource;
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

public class ShayminShrine extends SummonAltar {

    public static final MapCodec<ShayminShrine> CODEC = simpleCodec(ShayminShrine::new);
    /**
     * Same inset 12×12 footprint, 11.6 pixels tall, as the other summon altars.
     */
    private static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 11.6D, 14.0D);

    public ShayminShrine(BlockBehaviour.Properties settings) { super(settings); }

    @Override protected MapCodec<? extends SummonAltar> codec() { return CODEC; }
    @Override public Block getRequiredAnchorBlock() { return ModBlocks.SUMMON_ANCHOR; }
    @Override public Item getActivationItem() { return ModItems.PROF_OAK_LETTER; }
    @Override public String getPokemonName() { return "shaymin"; }
    @Override public double getCheckRadius() { return 60.0; }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // The blossom and happy particles use the anchor instead.
        BlockPos playerPos = player.blockPosition();
        // Slowness amplifier 10 for 40 ticks holds the player roughly in place for two seconds.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));

        world.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, anchorPos.getX() + 0.5, anchorPos.getY() + 1.5, anchorPos.getZ() + 0.5, 150, 1.0, 1.0, 1.0, 0.01);
        world.sendParticles(ParticleTypes.HAPPY_VILLAGER, anchorPos.getX() + 0.5, anchorPos.getY() + 1.5, anchorPos.getZ() + 0.5, 50, 0.5, 0.5, 0.5, 0.1);
        // Leaves and sparkles surround the player at about chest height (1.2 blocks up) with
        // tighter spreads than the anchor bursts.
        world.sendParticles(ParticleTypes.CHERRY_LEAVES, playerPos.getX() + 0.5, playerPos.getY() + 1.2, playerPos.getZ() + 0.5, 100, 0.4, 0.4, 0.4, 0.05);
        world.sendParticles(ParticleTypes.INSTANT_EFFECT, playerPos.getX() + 0.5, playerPos.getY() + 1.2, playerPos.getZ() + 0.5, 50, 0.3, 0.3, 0.3, 0.02);

        // The azalea sound comes from the anchor and the chime from the player, so both places are
        // audible.
        world.playSound(null, anchorPos, SoundEvents.FLOWERING_AZALEA_BREAK, SoundSource.BLOCKS, 1.5F, 1.0F);
        world.playSound(null, player.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.MASTER, 1.1F, 0.8F);

        player.displayClientMessage(
                Component.translatable("message.lumymon.shaymin_summoned").withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD), false
        );

        // A second, grey italic line tells the player the letter has faded; it pairs with the item
        // dropped by spawnRewardItem.
        player.displayClientMessage(
                Component.translatable("message.lumymon.letter_faded").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC), false
        );
    }

    @Override
    protected void spawnRewardItem(Level world, BlockPos pos) {
        // Spawning runs only on the server; a client call does nothing.
        if (!world.isClientSide()) {
            // The drop appears centred on the block, 1.2 blocks above its base.
            ItemEntity fadedLetter = new ItemEntity(world, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, new ItemStack(ModItems.FADED_LETTER));
            // A small upward nudge of 0.1 with no sideways speed makes the letter pop straight up.
            fadedLetter.setDeltaMovement(0.0, 0.1, 0.0);
            // A delay of 30 ticks (1.5 seconds) keeps the letter visible before it can be picked
            // up.
            fadedLetter.setPickUpDelay(30);
            world.addFreshEntity(fadedLetter);
        }
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r is uniform over 1..100, so the branches take 30, 20, 20, 10, 10, 5, 3, 1 and 1 rolls.
        int r = random.nextInt(100) + 1;

        if (r <= 30) return "shaymin level=30 aspect=mythical";
        if (r <= 50) return "shaymin level=70 min_perfect_ivs=3 aspect=mythical";
        if (r <= 70) return "shaymin level=70 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=mythical";
        if (r <= 80) return "shaymin level=70 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=mythical";
        if (r <= 90) return "shaymin level=70 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=mythical";
        if (r <= 95) return "shaymin level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=mythical";
        // Rolls 96–98 give the Sky Forme at level 75 with all IVs at 31; for example, r = 97 lands
        // here.
        if (r <= 98) return "shaymin level=75 gracidea_forme=sky hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=mythical";
        if (r == 99) return "shaymin shiny level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";

        // Reached only on a roll of 100: a shiny Sky Forme at level 75.
        return "shaymin shiny level=75 gracidea_forme=sky hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
    }

    @Override
    public void animateTick(BlockState blockState, Level level, BlockPos blockPos, RandomSource random) {
        // Particles start from the block's centre, 0.8 blocks above its base.
        double x = blockPos.getX() + 0.5;
        double y = blockPos.getY() + 0.8;
        double z = blockPos.getZ() + 0.5;

        // Each emitter fires on its own 1-in-4 chance per call, so a call may add none, one or
        // both particles.
        if (random.nextInt(4) == 0) {
            // Blossoms spread ±1.25 blocks horizontally and rise 0–1.5 blocks, drifting slowly
            // upward.
            double offsetX = (random.nextDouble() - 0.5) * 2.5;
            double offsetY = random.nextDouble() * 1.5;
            double offsetZ = (random.nextDouble() - 0.5) * 2.5;
            level.addParticle(ParticleTypes.SPORE_BLOSSOM_AIR, x + offsetX, y + offsetY, z + offsetZ, 0.0, 0.01, 0.0);
        }

        if (random.nextInt(4) == 0) {
            double offsetX = (random.nextDouble() - 0.5) * 4.0;
            double offsetY = random.nextDouble() * 2.0;
            double offsetZ = (random.nextDouble() - 0.5) * 4.0;
            // Leaves start 3 to 5 blocks above the base point (3.8 to 5.8 above the block) across
            // a ±2 block square and drift downward at 0.02 per tick.
            level.addParticle(ParticleTypes.CHERRY_LEAVES, x + offsetX, y + 3.0 + offsetY, z + offsetZ, 0.0, -0.02, 0.0);
        }
    }

    @Override public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return SHAPE; }
}
