/*
 * Configures a SummonAltar subtype whose activation item, name, check radius, anchor block and
 * anchor sizes come from overrides. It also adds the summoning effects, a weighted random spawn
 * command and the block shape. applyEffects lifts the player, plays sounds where the player ends
 * up and bursts particles at the anchor. generatePokemonCommand picks one of nine fixed command
 * strings from a single roll.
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

public class ArticunoAltar extends SummonAltar {
    /**
     * Codec built from the Properties constructor and returned by codec().
     */
    public static final MapCodec<ArticunoAltar> CODEC = simpleCodec(ArticunoAltar::new);

    /**
     * Outline and collision box: a 12×12 footprint inset 2/16 on each side, 11.6/16 of a block
     * high.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public ArticunoAltar(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends SummonAltar> codec() { return CODEC; }

    @Override public Block getRequiredAnchorBlock() { return ModBlocks.SUMMON_ANCHOR; }

    @Override public Item getActivationItem() {
        return ModItems.GLACIER_FEATHER;
    }
    @Override public String getPokemonName() { return "articuno"; }
    /**
     * Check radius of 60 blocks, the same value the Azelf altar returns.
     */
    @Override public double getCheckRadius() { return 60.0D; }

    /**
     * The anchor sizes returned here are 8 across, 60 up and 1 down; the Azelf altar does not
     * override them.
     */
    @Override
    protected int getAnchorRadiusXZ() { return 8; }
    @Override
    protected int getAnchorHeightUp() { return 60; }
    @Override
    protected int getAnchorHeightDown() { return 1; }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // 1. Elevate Player
        player.teleportTo(world, player.getX(), player.getY() + 48, player.getZ(), player.getYRot(), player.getXRot());
        // 2. Spectacle at Anchor
        BlockPos targetPos = (anchorPos != null) ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);
        // Darkness lasts 80 ticks (4 seconds) at amplifier 2, and slowness lasts 60 ticks at
        // amplifier 10, which holds the player nearly still while the effects play.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 2));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 10));
        // Read after the teleport, so the four sounds play at the player's new position, 48 blocks
        // above where they stood.
        BlockPos playerPos = player.blockPosition();
        // Passing null excludes no player, so every nearby client hears each sound at volume 10,
        // the summoner included.
        world.playSound(null, playerPos, SoundEvents.GLASS_BREAK, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.ILLUSIONER_CAST_SPELL, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.ENDER_DRAGON_FLAP, SoundSource.MASTER, 10.0F, 0.8F);
        world.playSound(null, playerPos, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.MASTER, 10.0F, 0.8F);
        // All three bursts centre on the middle of targetPos, two blocks up, spread 5 blocks on
        // each axis. They use counts of 300, 800 and 500 and speeds falling from 0.1 to 0.02.
        world.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                targetPos.getX() + 0.5, targetPos.getY() + 2.0, targetPos.getZ() + 0.5,
                300, 5.0, 5.0, 5.0, 0.1);
        world.sendParticles(ParticleTypes.CLOUD,
                targetPos.getX() + 0.5, targetPos.getY() + 2.0, targetPos.getZ() + 0.5,
                800, 5.0, 5.0, 5.0, 0.05);
        world.sendParticles(ParticleTypes.GLOW,
                targetPos.getX() + 0.5, targetPos.getY() + 2.0, targetPos.getZ() + 0.5,
                500, 5.0, 5.0, 5.0, 0.02);
        // false sends the bold aqua message to chat rather than the action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.articuno_summoned")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD), false);
    }

    /**
     * Articuno spawn rolls (1–100):
     *
     * (1-20):   lv50, no fixed IVs
     * (21-40):  lv55 SpA:31/SpD:31/Spe:31
     * (41-60):  lv55 Def:31/SpD:31/Spe:31
     * (61-80):  lv55 HP:31/SpA:31/SpD:31
     * (81-90):  lv55 HP:31/SpD:31/Spe:31
     * (91-95):  lv55 HP:31/Def:31/SpA:31/Spe:31
     * (96-98):  lv60 all 31 Timid
     * (99):     Shiny lv60 all 31 Timid
     * (100):    Shiny lv50 HP:31/SpA:31/SpD:31/Spe:31
     */
    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // nextInt(100) gives 0–99; adding 1 shifts the roll to 1–100 so the bounds below match the
        // table above.
        int r = random.nextInt(100) + 1;
        // Upper bounds rise branch by branch, so each band's chance equals its width. For r = 37,
        // r <= 20 fails and r <= 40 passes, giving the level 55 command with three 31 IVs. Only r
        // = 99 and r = 100 reach the two shiny strings, 1% each.
        if      (r <= 20) return "articuno level=50 aspect=legendary";
        else if (r <= 40) return "articuno level=55 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 60) return "articuno level=55 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 80) return "articuno level=55 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
        else if (r <= 90) return "articuno level=55 hp_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 95) return "articuno level=55 hp_iv=31 defence_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 98) return "articuno level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        else if (r == 99) return "articuno shiny level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
        else              return "articuno shiny level=50 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Same fixed shape for every state.
        return SHAPE;
    }
}
