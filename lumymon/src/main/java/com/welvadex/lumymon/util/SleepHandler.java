/*
 * Starts a timed sequence when a player begins sleeping while holding the moonlight amulet in
 * either hand. The start time is stored per player, and checkTicks, called repeatedly, plays a
 * sound near 0.5 s and near 2 s. After 3 s it wakes the player, blinds them and passes them to
 * NightmareManager.enterNightmare. Waking before then removes the entry, which cancels the
 * sequence.
 */
package com.welvadex.lumymon.util;

import com.welvadex.lumymon.item.ModItems;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class SleepHandler {
    /**
     * Maps player UUID to wall-clock start time in milliseconds; an entry exists only while a
     * sequence is pending.
     */
    private static final HashMap<UUID, Long> pendingTeleports = new HashMap<>();

    public static void register() {
        EntitySleepEvents.START_SLEEPING.register((entity, sleepingPos) -> {
            if (entity instanceof ServerPlayer player) {
                if (player.getMainHandItem().is(ModItems.MOONLIGHT_AMULET) ||
                        player.getOffhandItem().is(ModItems.MOONLIGHT_AMULET)) {

                    player.displayClientMessage(Component.translatable("message.lumymon.falling_asleep")
                            .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC), true);

                    pendingTeleports.put(player.getUUID(), System.currentTimeMillis());
                }
            }
        });

        EntitySleepEvents.STOP_SLEEPING.register((entity, sleepingPos) -> {
            if (entity instanceof ServerPlayer player) {
                pendingTeleports.remove(player.getUUID());
            }
        });
    }

    public static void checkTicks(ServerPlayer player) {
        if (pendingTeleports.containsKey(player.getUUID())) {
            long timeSinceStart = System.currentTimeMillis() - pendingTeleports.get(player.getUUID());

            // Each window is 100 ms wide and the sound plays on every call that lands inside it,
            // so how many times it plays depends on how often checkTicks runs.
            if (timeSinceStart > 500 && timeSinceStart < 600) {
                player.level().playSound(
                        null,
                        player.getX(), player.getY(), player.getZ(),
                        SoundEvents.PORTAL_AMBIENT,
                        SoundSource.MASTER,
                        0.5f,
                        0.8f
                );
            }

            if (timeSinceStart > 2000 && timeSinceStart < 2100) {
                player.level().playSound(
                        null,
                        player.getX(), player.getY(), player.getZ(),
                        SoundEvents.ENDERMAN_TELEPORT,
                        SoundSource.MASTER,
                        0.8f,
                        0.5f
                );
            }

            if (timeSinceStart > 3000) {
                // Removed first so that no later call repeats this branch.
                pendingTeleports.remove(player.getUUID());
                player.stopSleepInBed(true, false);

                // 60 ticks is three seconds of blindness at level I, with the ambient flag off and
                // no particles.
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0, false, false));

                player.level().playSound(
                        null,
                        player.getX(), player.getY(), player.getZ(),
                        SoundEvents.BELL_RESONATE,
                        SoundSource.MASTER,
                        1.7f,
                        0.5f
                );

                NightmareManager.enterNightmare(player);
            }
        }
    }
}
