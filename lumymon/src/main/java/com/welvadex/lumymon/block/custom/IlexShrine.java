/*
 * Defines a two-block shrine that summons celebi with the GS ball, on top of SummonAltar's hooks
 * for anchor, item, name, 60-block radius, effects and a weighted spawn command. Placing the base
 * on the server puts ILEX_SHRINE_TOP above it with the same FACING, or breaks the base again when
 * that space cannot be replaced. Removing the base on the server breaks the top too. The outline
 * covers only the upper part of the base block.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.mojang.serialization.MapCodec;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class IlexShrine extends SummonAltar {
    public static final MapCodec<IlexShrine> CODEC = simpleCodec(IlexShrine::new);

    public IlexShrine(BlockBehaviour.Properties settings) {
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
        return ModItems.GS_BALL;
    }

    @Override
    public String getPokemonName() {
        return "celebi";
    }

    @Override
    public double getCheckRadius() {
        return 60.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Without an anchor, the target is two blocks ahead of the player's facing. For example, a
        // player at (0, 70, 0) facing east gives (2, 70, 0).
        BlockPos targetPos = (anchorPos != null) ? anchorPos : player.blockPosition().relative(player.getDirection(), 2);

            // Darkness effect (alters vision)
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 2));
            // Darkness lasts 80 ticks (4 seconds) at amplifier 2, and slowness lasts 60 ticks (3
            // seconds) at amplifier 10, which is level XI.
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 10));

            // Send particle and sound effects to ALL players in range
            double x = targetPos.getX() + 0.5;
            // The centre sits over the target block, two blocks above its base.
            double y = targetPos.getY() + 2.0; // Elevado
            double z = targetPos.getZ() + 0.5;

            // Sound effects
            world.playSound(null, targetPos, SoundEvents.ENDER_PEARL_THROW, SoundSource.MASTER, 5.0f, 1.5f);
            // These sounds play at the target with no excluded player. At volume 10 the charge
            // sound carries about 160 blocks, and the pitches from 1.5 to 1.8 play these sounds
            // higher than normal.
            world.playSound(null, targetPos, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.MASTER, 10.0f, 1.0f);
            world.playSound(null, targetPos, SoundEvents.ALLAY_AMBIENT_WITH_ITEM, SoundSource.MASTER, 8.0f, 1.2f);
            world.playSound(null, targetPos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.MASTER, 7.0f, 1.8f);

            // Particles
            world.sendParticles(ParticleTypes.END_ROD, x, y, z, 150, 0.5, 0.5, 0.5, 0.05);
            world.sendParticles(ParticleTypes.PORTAL, x, y, z, 400, 0.8, 0.8, 0.8, 0.01);
            world.sendParticles(ParticleTypes.ENCHANT, x, y, z, 400, 0.6, 0.6, 0.6, 0.1);
            world.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, x, y, z, 50, 0.3, 0.3, 0.3, 0.2);
            world.sendParticles(ParticleTypes.FLASH, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);

            // Impact message
            player.displayClientMessage(Component.translatable("message.lumymon.celebi_summoned")
                    .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD), false);

    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r runs from 1 to 100. It gives 50% to 1-50, 20% each to 51-70 and 71-90, 5% to 91-95, 4%
        // to the plain shiny at 96-99, and 1% to the final line at r = 100. For example, nextInt
        // returning 92 gives r = 93 and the level-80 timid line.
        int r = random.nextInt(100) + 1;

        if (r <= 50) {
            return "celebi level=75 special_attack_iv=25 special_defence_iv=25 speed_iv=25 aspect=mythical";
        } else if (r <= 70) {
            return "celebi level=75 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=mythical";
        } else if (r <= 90) {
            return "celebi level=75 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=mythical";
        } else if (r <= 95) {
            return "celebi level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=mythical";
        } else if (r <= 99) {
            return "celebi shiny level=75";
        }
        return "celebi shiny level=90 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
    }

    /**
     * Limpia el bloque superior cuando el bloque principal se destruye
     */
    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        // This runs only on the server and only when the block really changes. A new state of this
        // same block, such as a different FACING, leaves the top in place.
        if (!world.isClientSide() && !state.is(newState.getBlock())) {
            BlockPos topPos = pos.above();
            BlockState topState = world.getBlockState(topPos);

            // The block above is broken only if it is still the shrine top, so an unrelated block
            // standing there is kept. The false argument means it drops no items.
            if (topState.is(ModBlocks.ILEX_SHRINE_TOP)) {
                world.destroyBlock(topPos, false);
            }
        }
        // super runs last, after the top is handled, in every case including the client.
        super.onRemove(state, world, pos, newState, moved);
    }

    /**
     * Método para colocar el bloque superior automáticamente
     */
    @Override
    public void setPlacedBy(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack itemStack) {
        // Only the server places the top; on the client the call goes straight to super.
        if (!world.isClientSide()) {
            // The space above must be replaceable and the top block registered. The top copies the
            // base's FACING, so ILEX_SHRINE_TOP must declare that property or setValue throws.
            // Otherwise the base itself is destroyed with its drops, which the true argument
            // enables.
            BlockPos topPos = pos.above();

            // Verificar si la posición superior está libre y crear el bloque superior
            if (world.getBlockState(topPos).canBeReplaced() && ModBlocks.ILEX_SHRINE_TOP != null) {
                // Obtener la dirección del bloque principal
                Direction facing = state.getValue(FACING);

                // UPDATE_ALL notifies neighbours and sends the change to clients; the top copies
                // FACING so both halves point the same way.
                world.setBlock(topPos, ModBlocks.ILEX_SHRINE_TOP.defaultBlockState()
                        .setValue(FACING, facing), Block.UPDATE_ALL);

            } else {
                // Si no hay espacio suficiente, destruir el bloque principal
                world.destroyBlock(pos, true);
            }
        }
        // super still runs after a failed placement, when the base has already been destroyed.
        super.setPlacedBy(world, pos, state, placer, itemStack);
    }

    /**
     * Shapes.or of a single box equals that box. It is 11 pixels square (2.5 to 13.5) and spans
     * only y 7.9 to 16, so the outline covers just the upper half of the base block.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(2.5D, 7.9D, 2.5D, 13.5D, 16.0D, 13.5D)
    );

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
