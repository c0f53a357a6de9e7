/*
 * Defines the Deoxys shrine block as a SummonAltar subclass by supplying its hooks: the anchor
 * block, the meteorite crystal as activation item, the Pokémon name, a 60-block check radius, the
 * summoning effects and a randomly chosen spawn command. applyEffects gives the given player brief
 * darkness and slowness, plays loud sounds at the player and bursts particles above the anchor.
 * generatePokemonCommand rolls 1 to 100 once and maps the roll onto fourteen fixed command
 * strings. The block keeps one smaller-than-full outline for every state.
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
import net.minecraft.world.level.block.Block;

public class DeoxysShrine extends SummonAltar {

    /**
     * Codec built from the Properties constructor; codec() hands it back so the block type can be
     * serialized.
     */
    public static final MapCodec<DeoxysShrine> CODEC = simpleCodec(DeoxysShrine::new);

    public DeoxysShrine(Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends DeoxysShrine> codec() {
        return CODEC;
    }

    @Override
    public Block getRequiredAnchorBlock() {
        return ModBlocks.SUMMON_ANCHOR;
    }

    @Override
    public Item getActivationItem() {
        return ModItems.METEORITE_CRYSTAL;
    }

    @Override
    public String getPokemonName() {
        return "deoxys";
    }

    @Override
    public double getCheckRadius() {
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Durations are in ticks, so 40 is two seconds at 20 ticks per second; amplifiers are
        // zero-based, so 3 is level IV and 10 is level XI.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 3));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));

        // Centre of the anchor block in x and z, 1.5 above its base, so the particles appear on
        // top of it.
        double x = anchorPos.getX() + 0.5;
        double y = anchorPos.getY() + 1.5;
        double z = anchorPos.getZ() + 0.5;

        // Sonidos con mayor rango de audición
        BlockPos pPos = player.blockPosition();
        // A null player means no one is excluded, so the summoner hears it too; volumes above 1.0
        // widen the distance at which clients hear the sound.
        world.playSound(null, pPos, SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.MASTER, 10.0f, 0.8f);
        world.playSound(null, pPos, SoundEvents.BLAZE_SHOOT, SoundSource.MASTER, 10.0f, 1.2f);
        
        // Sonidos extra "globales" para Deoxys
        world.playSound(null, pPos, SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.MASTER, 20.0f, 1.0f);
        world.playSound(null, pPos, SoundEvents.IRON_GOLEM_REPAIR, SoundSource.MASTER, 20.0f, 1.0f);

        // Partículas íntimas y grandes
        world.sendParticles(ParticleTypes.PORTAL, x, y, z, 500, 1.0, 1.0, 1.0, 0.1);
        // Count is the number of particles, the next three values are the spread on each axis and
        // the last is their speed, so this burst is tighter and slower than the portal one.
        world.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, 300, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.END_ROD, x, y, z, 100, 0.2, 0.2, 0.2, 0.05);
        world.sendParticles(ParticleTypes.CRIT, x, y, z, 400, 1.5, 1.5, 1.5, 0.2);

        // false sends the text to chat rather than the action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.deoxys_summoned").withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD), false);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // nextInt(100) gives 0 to 99, so r runs 1 to 100 and each value is one percent.
        int r = random.nextInt(100) + 1;

        // Branches are tried in order, so each bound only covers values past the one before: 11 to
        // 20 is 10%, each forme band up to 80 is 20%, the four level-80 heart_core bands from 81
        // to 92 are 3% each, 93 to 96 is 4%, and 97 to 100 give one shiny per value. For example r
        // = 85 fails every earlier bound and returns the green-core attack forme.
        if (r <= 10) return "deoxys level=75 aspect=mythical";
        else if (r <= 20) return "deoxys level=75 hp_iv=31 defence_iv=31 speed_iv=31 aspect=mythical";
        else if (r <= 40) return "deoxys level=75 meteorite_forme=attack attack_iv=31 special_attack_iv=31 speed_iv=31 aspect=mythical";
        else if (r <= 60) return "deoxys level=75 meteorite_forme=defense hp_iv=31 defence_iv=31 speed_iv=31 aspect=mythical";
        else if (r <= 80) return "deoxys level=75 meteorite_forme=speed hp_iv=31 defence_iv=31 speed_iv=31 aspect=mythical";
        else if (r <= 83) return "deoxys level=80 heart_core=green hp_iv=31 defence_iv=31 speed_iv=31 aspect=mythical";
        else if (r <= 86) return "deoxys level=80 heart_core=green meteorite_forme=attack attack_iv=31 special_attack_iv=31 speed_iv=31 aspect=mythical";
        else if (r <= 89) return "deoxys level=80 heart_core=green meteorite_forme=defense hp_iv=31 defence_iv=31 speed_iv=31 aspect=mythical";
        else if (r <= 92) return "deoxys level=80 heart_core=green meteorite_forme=speed hp_iv=31 defence_iv=31 speed_iv=31 aspect=mythical";
        else if (r <= 96) return "deoxys level=85 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=mythical";
        else if (r == 97) return "deoxys shiny level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
        else if (r == 98) return "deoxys shiny level=80 meteorite_forme=attack hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
        else if (r == 99) return "deoxys shiny level=80 meteorite_forme=defense hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
        else return "deoxys shiny level=80 meteorite_forme=speed hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
    }

    /**
     * Block.box takes sixteenths of a block, so this outline is centred, 12/16 wide and 11.6/16
     * tall.
     */
    private static final net.minecraft.world.phys.shapes.VoxelShape SHAPE =
        Block.box(2.0, 0.0, 2.0, 14.0, 11.6, 14.0);

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape getShape(
            net.minecraft.world.level.block.state.BlockState state,
            net.minecraft.world.level.BlockGetter world,
            BlockPos pos,
            net.minecraft.world.phys.shapes.CollisionContext context) {
        return SHAPE;
    }
}
