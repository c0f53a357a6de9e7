/*
 * Lets a player hold the flute for 100 ticks with the horn animation, but only outside dimensions
 * that ArceusManager blacklists and never during a battle. The dimension check runs on both sides.
 * Each use calls ArceusManager.tryUseFlute once, at its first server tick, and shows particles
 * every fourth tick. A completed use sets a 180-tick cooldown but keeps the stack.
 */
package com.welvadex.lumymon.item.custom;

import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import com.welvadex.lumymon.util.ArceusManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class AzureFlute extends Item {
    /**
     * Suffix after tooltip.lumymon. for the first tooltip line, so each registered instance can
     * show its own description.
     */
    private final String tooltipKey;

    public AzureFlute(Properties settings, String tooltipKey) {
        super(settings);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag options) {
        tooltip.add(Component.translatable("tooltip.lumymon." + tooltipKey));
        tooltip.add(Component.translatable("tooltip.lumymon.azure_flute.instruction")
                .withStyle(ChatFormatting.YELLOW, ChatFormatting.ITALIC));
        super.appendHoverText(stack, context, tooltip, options);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player user, InteractionHand hand) {
        // Failing on both sides keeps the client from starting the animation; the message is sent
        // only from the server.
        if (ArceusManager.isBlacklisted(world.dimension())) {
            if (!world.isClientSide) {
                user.displayClientMessage(Component.translatable("message.lumymon.azure_flute.blacklisted")
                        .withStyle(ChatFormatting.RED), true);
            }
            return InteractionResultHolder.fail(user.getItemInHand(hand));
        }

        if (!world.isClientSide && user instanceof ServerPlayer) {
            // isInBattle needs the ServerPlayer, so this check happens only on the server.
            if (PlayerExtensionsKt.isInBattle((ServerPlayer) user)) {
                user.displayClientMessage(Component.literal("You cannot use the Azure Flute during a battle!")
                        .withStyle(ChatFormatting.RED), true);
                return InteractionResultHolder.fail(user.getItemInHand(hand));
            }
        }

        return ItemUtils.startUsingInstantly(world, user, hand);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.TOOT_HORN;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return 100;
    }

    @Override
    public void onUseTick(Level world, LivingEntity user, ItemStack stack, int remainingUseTicks) {
        if (!world.isClientSide && user instanceof ServerPlayer player) {

            // The remaining count equals the full 100 only on the first use tick, so tryUseFlute
            // fires once per use, not every tick.
            if (remainingUseTicks == this.getUseDuration(stack, user)) {
                ArceusManager.tryUseFlute(player);
            }

            // Floral Azure effects
            if (remainingUseTicks % 4 == 0) {
                // Remaining counts 100, 96, ..., 4 pass the modulo test, giving 25 bursts over a
                // full use; the cast holds because this branch is server-only.
                ServerLevel serverWorld = (ServerLevel) world;
                serverWorld.sendParticles(ParticleTypes.NOTE,
                        user.getX(), user.getY() + 2.2, user.getZ(),
                        2, 0.4, 0.4, 0.4, 1.0);

                serverWorld.sendParticles(ParticleTypes.END_ROD,
                        user.getX(), user.getY() + 3.0, user.getZ(),
                        4, 0.8, 1.2, 0.8, 0.03);
            }
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level world, LivingEntity user) {
        if (user instanceof Player player) {
            // Only a completed use reaches this; 180 ticks is 9 seconds at 20 ticks per second,
            // and the unchanged stack means the flute is kept.
            player.getCooldowns().addCooldown(this, 180);
        }
        return stack;
    }
}
