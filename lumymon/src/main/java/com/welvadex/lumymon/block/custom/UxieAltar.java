/*
 * Uxie variant of SummonAltar. It overrides the base hooks to give the summon anchor as the
 * required block, the Uxie claw as the activation item, the species name and a 60-block check
 * radius. It also fills in the player effects, the spawn property roll and a knowledge-jewel
 * reward drop. Its shape is a fixed three-box pedestal, returned for every state.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class UxieAltar extends SummonAltar {

    public static final MapCodec<UxieAltar> CODEC = simpleCodec(UxieAltar::new);

    /**
     * Three stacked boxes in 1/16-block units: a 12 × 12 base up to 11.6, a narrower middle layer,
     * and a 6 × 4 top that reaches 14.8.
     */
    private static final VoxelShape SHAPE = Shapes.or(
        Block.box(2, 0, 2, 14, 11.6, 14),
        Block.box(4, 11.6, 4, 12.5, 13.2, 12.5),
        Block.box(5, 13, 6, 11, 14.8, 10)
    );

    public UxieAltar(Properties settings) {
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
        return ModItems.UXIE_CLAW;
    }

    @Override
    public String getPokemonName() {
        return "uxie";
    }

    @Override
    public double getCheckRadius() {
        // Radius of the base class's check for a wild Uxie already nearby.
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Slowness at amplifier 10 for 40 ticks (two seconds) holds the player nearly still.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));
        world.sendParticles(ParticleTypes.ENCHANTED_HIT, anchorPos.getX() + 0.5, anchorPos.getY() + 1.5, anchorPos.getZ() + 0.5, 100, 0.5, 0.5, 0.5, 0.1);
        world.sendParticles(ParticleTypes.GLOW, anchorPos.getX() + 0.5, anchorPos.getY() + 1.5, anchorPos.getZ() + 0.5, 50, 0.6, 0.6, 0.6, 0.05);
        world.sendParticles(ParticleTypes.ELECTRIC_SPARK, anchorPos.getX() + 0.5, anchorPos.getY() + 1.5, anchorPos.getZ() + 0.5, 30, 0.3, 0.3, 0.3, 0.05);
        // The chime plays at the player's position, while the particles burst above the anchor.
        world.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.MASTER, 2.0F, 1.2F);
        // Passing false sends the message to chat rather than to the action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.uxie_summoned").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        // Returns only the species and its properties, with no command word or coordinates. A
        // 1–100 roll picks the band: 1–30 is 30%, 31–50 and 51–70 are 20% each, 71–80 and 81–90
        // are 10% each, 91–95 is 5% and 96–98 is 3%. A roll of 99 gives a shiny level 75 and only
        // 100 reaches the final shiny level 70, 1% each.
        Random random = new Random();
        int r = random.nextInt(100) + 1;
        if (r <= 30) return "uxie level=70 aspect=legendary";
        if (r <= 50) return "uxie level=70 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 70) return "uxie level=70 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        if (r <= 80) return "uxie level=70 hp_iv=31 defence_iv=31 speed_iv=31 nature=bold aspect=legendary";
        if (r <= 90) return "uxie level=70 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        if (r <= 95) return "uxie level=70 hp_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=relaxed aspect=legendary";
        if (r <= 98) return "uxie level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        if (r == 99) return "uxie shiny level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
        return "uxie shiny level=70 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    protected void spawnRewardItem(Level world, BlockPos pos) {
        if (!world.isClientSide()) {
            // Drops above the centre of the altar block, the position the base class passes.
            ItemEntity reward = new ItemEntity(world, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, new ItemStack(ModItems.KNOWLEDGE_JEWEL));
            // A small upward push, plus a 40-tick (two-second) pickup delay before anyone can
            // collect the item.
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
