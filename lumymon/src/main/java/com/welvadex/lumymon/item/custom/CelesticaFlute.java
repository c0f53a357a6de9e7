/*
 * Plays a short flute effect on each right-click instead of a held use: a flute note at the
 * per-instance pitch, a quiet conduit sound, note and smoke particles, an action-bar message and a
 * 30-tick cooldown. The sounds are requested on both sides, while particles, message and cooldown
 * come only from the server.
 */
package com.welvadex.lumymon.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CelesticaFlute extends Item{
    /**
     * Pitch for the flute note, set per instance so differently registered flutes can sound at
     * different pitches.
     */
    private final float pitch;
    private final String tooltipKey;

    public CelesticaFlute(Properties settings, float pitch, String tooltipKey) {
        super(settings);
        this.pitch = pitch;
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag options) {
        tooltip.add(Component.translatable("tooltip.lumymon." + tooltipKey));
        super.appendHoverText(stack, context, tooltip, options);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player user, InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);

        //Generic Flute Noise
        world.playSound(null, user.getX(), user.getY(), user.getZ(),
                SoundEvents.NOTE_BLOCK_FLUTE.value(), SoundSource.PLAYERS, 1.3F, pitch);
        // A null player makes the server send both sounds to every nearby player, the user
        // included.
        world.playSound(null, user.getX(), user.getY(), user.getZ(),
                SoundEvents.CONDUIT_ATTACK_TARGET, SoundSource.PLAYERS, 0.3F, 0.5F);

        if (!world.isClientSide) {
            ServerLevel serverWorld = (ServerLevel) world;
            serverWorld.sendParticles(ParticleTypes.NOTE, user.getX(), user.getY() + 1.5, user.getZ(), 3, 0.2, 0.2, 0.2, 0.5);

            serverWorld.sendParticles(ParticleTypes.SMOKE, user.getX(), user.getY() + 1.2, user.getZ(), 5, 0.1, 0.1, 0.1, 0.05);

            user.displayClientMessage(Component.translatable("message.lumymon.flute_incomplete")
                    .withStyle(ChatFormatting.YELLOW, ChatFormatting.ITALIC), true);

            // 30 ticks is 1.5 seconds at 20 ticks per second; set on the server, the cooldown is
            // then synced to the client.
            user.getCooldowns().addCooldown(this, 30);
        }

        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server; the stack is returned unchanged, so nothing is used up.
        return InteractionResultHolder.sidedSuccess(stack, world.isClientSide());
    }
}
