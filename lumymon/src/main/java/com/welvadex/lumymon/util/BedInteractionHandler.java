/*
 * Hooks server-side block use to change how beds behave in two custom dimensions. In the origin
 * dimension, clicking a bed shows an action-bar notice and returns FAIL, so the bed is not used.
 * In the nightmare dimension, the bed is removed through removeBedSafely. A task queued on the
 * server then discards nearby bed item entities on a later tick, and sound, smoke, a short
 * blindness and a notice follow before SUCCESS ends the interaction. Every other click returns
 * PASS, so normal handling continues.
 */
package com.welvadex.lumymon.util;

import com.welvadex.lumymon.world.ModDimensions;

import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BedInteractionHandler {
    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The callback also fires on the client; returning PASS there leaves the decision to
            // the server, which is what lets the casts to server types below hold.
            if (world.isClientSide) return InteractionResult.PASS;

            ServerPlayer serverPlayer = (ServerPlayer) player;
            BlockPos pos = hitResult.getBlockPos();
            BlockState state = world.getBlockState(pos);
            // Beds are matched by the block tag, so any modded block in that tag counts as well as
            // the vanilla beds.
            boolean isBed = state.is(BlockTags.BEDS);

            if (world.dimension().equals(ModDimensions.ORIGIN_KEY) && isBed) {
                serverPlayer.displayClientMessage(Component.translatable("message.lumymon.origin_no_sleep").withStyle(ChatFormatting.GOLD),true);
            return InteractionResult.FAIL;
            }

            if (world.dimension().equals(ModDimensions.NIGHTMARE_KEY) && isBed) {
                ServerLevel serverWorld = (ServerLevel) world;

                // Removes the clicked block and the other half of a two-block bed; for a bed block
                // with no halves, any bed block on the four horizontal sides.
                removeBedSafely(serverWorld, pos);

                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    if (!(state.getBlock() instanceof BedBlock) || dir == BedBlock.getConnectedDirection(state)) removeBedSafely(serverWorld, pos.relative(dir));
                }

                // Clean up dropped bed items on the next server tick
                serverWorld.getServer().execute(() -> {
                    // AABB(pos) is the unit cube of the clicked block; inflating it by 2 on every
                    // side gives a 5 by 5 by 5 box around it.
                    AABB area = new AABB(pos).inflate(2.0);
                    List<ItemEntity> items = serverWorld.getEntitiesOfClass(ItemEntity.class, area, item -> {
                        ItemStack stack = item.getItem();
                        // Only bed items whose registry namespace is handcrafted or minecraft are
                        // discarded; bed-tagged items from any other namespace are left lying.
                        String modId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace();
                        return stack.is(ItemTags.BEDS) && (modId.equals("handcrafted") || modId.equals("minecraft"));
                    });
                    for (ItemEntity item : items) {
                        item.discard();
                    }
                });

                serverWorld.playSound(null, hitResult.getBlockPos(), SoundEvents.PHANTOM_SWOOP, SoundSource.BLOCKS, 1.0f, 0.5f);
                serverWorld.playSound(null, pos, SoundEvents.SOUL_ESCAPE.value(), SoundSource.BLOCKS, 2.0f, 0.1f);

                serverWorld.sendParticles(ParticleTypes.LARGE_SMOKE, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 30, 0.5, 0.5, 0.5, 0.05);

                // 60 ticks is three seconds of Blindness at level I; the three false flags make it
                // non-ambient, with no particles and no icon.
                serverPlayer.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0, false, false, false));

                // The true argument puts the message on the action bar instead of in chat.
                serverPlayer.displayClientMessage(
                        Component.translatable("message.lumymon.nightmare_bed_vanish")
                                .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC),
                        true
                );

                return InteractionResult.SUCCESS;
            }

            return InteractionResult.PASS;
        });
    }

    /**
     * Clears a position only if it still holds a bed-tagged block, so calling it on a neighbour
     * that is not a bed, or on a half already cleared, does nothing.
     */
    private static void removeBedSafely(ServerLevel world, BlockPos pos) {
        if (world.getBlockState(pos).is(BlockTags.BEDS)) {
            // The block entity is removed before the block is set to air; UPDATE_ALL updates
            // neighbours and sends the change to clients.
            world.removeBlockEntity(pos);
            world.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
    }
}
