/*
 * Implements a consumable wing that works only in the NIGHTMARE_KEY dimension. There, use starts a
 * 20-tick bow-style hold; anywhere else it fails with a grey action-bar note. While it is held,
 * onUseTick adds particles and chimes. On completion, the server wakes a sleeping player and sends
 * them to their respawn point or a world spawn. It then plays arrival sounds, briefly blinds them,
 * posts a chat message and takes one wing. The dimension is checked both at the start and at the
 * finish, so a wing is spent only when the teleport happens.
 */
package com.welvadex.lumymon.item.custom;

import com.welvadex.lumymon.world.ModDimensions;

import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class LunarWing extends Item {
    public LunarWing(Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player user, InteractionHand hand) {

        // Checked on both sides so client and server agree on whether the hold starts; only the
        // server plays the start chime, sending it to nearby players.
        if (world.dimension().equals(ModDimensions.NIGHTMARE_KEY)) {
            if (!world.isClientSide) {
                world.playSound(null, user.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0F, 1.2F);
            }
            return ItemUtils.startUsingInstantly(world, user, hand);
        } else {
            if (!world.isClientSide) {
                user.displayClientMessage(Component.translatable("message.lumymon.lunar_wing_no_effect")
                        .withStyle(ChatFormatting.GRAY), true);
            }
            return InteractionResultHolder.fail(user.getItemInHand(hand));
        }
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return 20;
    }

    @Override
    public void onUseTick(Level world, LivingEntity user, ItemStack stack, int remainingUseTicks) {
        // Particles are spawned client-side every other tick for the user only; the server adds a
        // chime every 10 ticks.
        if (world.isClientSide) {
            // Even remaining counts 20, 18, ..., 2 give ten particles over a full hold, each
            // rising at 0.1 with a random sideways drift between -0.1 and 0.1.
            if (remainingUseTicks % 2 == 0) {
                world.addParticle(ParticleTypes.END_ROD, user.getX(), user.getY() + 1.2, user.getZ(),
                        (world.random.nextDouble() - 0.5) * 0.2, 0.1, (world.random.nextDouble() - 0.5) * 0.2);
            }
        } else {
            // Matches remaining counts 20 and 10, so a full hold plays two step chimes.
            if (remainingUseTicks % 10 == 0) {
                world.playSound(null, user.blockPosition(), SoundEvents.AMETHYST_BLOCK_STEP, SoundSource.PLAYERS, 0.8F, 1.5F);
            }
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level world, LivingEntity user) {
        if (!world.isClientSide && user instanceof ServerPlayer player) {
            // Rechecked at completion; outside the dimension the stack is returned untouched and
            // nothing is consumed.
            if (world.dimension().equals(ModDimensions.NIGHTMARE_KEY)) {

                if (player.isSleeping()) {
                    // The first flag wakes the player at once; the second skips updating the
                    // level's sleeping-player list here.
                    player.stopSleepInBed(true, false);
                }

                ResourceKey<Level> destinationKey = player.getRespawnDimension();
                // getLevel can return null for a respawn dimension that has no level on this
                // server; the overworld is then used.
                ServerLevel destinationWorld = Objects.requireNonNull(player.getServer()).getLevel(destinationKey);
                if (destinationWorld == null) {
                    destinationWorld = player.getServer().getLevel(Level.OVERWORLD);
                }

                // With no personal respawn point, or when falling back to the overworld, the world
                // spawn of the chosen level is used.
                BlockPos spawnPos = destinationWorld.dimension().equals(destinationKey) ? player.getRespawnPosition() : null;
                if (spawnPos == null) {
                    assert destinationWorld != null;
                    spawnPos = destinationWorld.getSharedSpawnPos();
                }

                // Offsets centre the player on the block (+0.5) and lift them slightly (+0.1) to
                // avoid clipping into the floor, or put them on top of a spawn block such as a bed
                // or respawn anchor; facing is kept.
                double liftY = destinationWorld.getBlockState(spawnPos).getCollisionShape(destinationWorld, spawnPos).isEmpty() ? 0.1 : 1.0;
                // For a bed at y 64, its solid collision shape gives a landing height of 65.0; for
                // an air block at y 70 the player lands at 70.1, with x and z at the block centre.
                player.teleportTo(destinationWorld, spawnPos.getX() + 0.5, spawnPos.getY() + liftY, spawnPos.getZ() + 0.5, player.getYRot(), player.getXRot());

                assert destinationWorld != null;
                // blockPosition() is read after the teleport, so both sounds play at the arrival
                // point in the destination level.
                destinationWorld.playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0F, 1.8F);
                destinationWorld.playSound(null, player.blockPosition(), SoundEvents.PORTAL_TRAVEL, SoundSource.MASTER, 0.4F, 1.3F);

                // 40 ticks (2 seconds) of level-one blindness; the three false flags make it
                // non-ambient and hide both its particles and its icon.
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0, false, false, false));

                // Sent to chat rather than the action bar, so the message stays in the chat
                // history.
                player.sendSystemMessage(Component.translatable("message.lumymon.wake_up_from_nightmare").withStyle(ChatFormatting.AQUA, ChatFormatting.ITALIC));

                // Consumes one wing; the same stack is returned, so it ends up empty when its
                // count reaches zero.
                stack.shrink(1);
            }
        }
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag type) {
        tooltip.add(Component.translatable("tooltip.lumymon.lunar_wing").withStyle(ChatFormatting.WHITE));
        tooltip.add(Component.translatable("tooltip.lumymon.lunar_wing.instruction").withStyle(ChatFormatting.YELLOW, ChatFormatting.ITALIC));
        super.appendHoverText(stack, context, tooltip, type);
    }
}
