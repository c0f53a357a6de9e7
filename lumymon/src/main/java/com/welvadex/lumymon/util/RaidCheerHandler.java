/*
 * Gives each player three of each raid cheer item when their entity loads into the raid dimension,
 * and strips those items from their inventory when it unloads there. Both listeners match the
 * dimension by comparing its id string. The shared CHEER_ITEMS list drives both the giving and the
 * removal.
 */
package com.welvadex.lumymon.util;

import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RaidCheerHandler {
    private static final List<String> CHEER_ITEMS = List.of(
            "cobblemonraiddens:cheer_heal",
            "cobblemonraiddens:cheer_defense",
            "cobblemonraiddens:cheer_attack"
    );

    private static final String RAID_DIMENSION_ID = "cobblemonraiddens:raid_dimension";

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof ServerPlayer player && !world.isClientSide()) {
                if (world.dimension().location().toString().equals(RAID_DIMENSION_ID)) {
                    // Defers the grant to the server task queue instead of changing the inventory
                    // inside the load callback; requireNonNull throws if the player has no server.
                    Objects.requireNonNull(player.getServer()).execute(() -> giveCheers(player));
                }
            }
        });

        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof ServerPlayer player && !world.isClientSide()) {
                if (world.dimension().location().toString().equals(RAID_DIMENSION_ID)) {
                    removeCheers(player);
                }
            }
        });
    }

    private static void giveCheers(ServerPlayer player) {
        player.displayClientMessage(Component.literal("§aRaid Cheers received!"), false);

        boolean inventoryFull = false;

        for (String id : CHEER_ITEMS) {
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
            // An unregistered id resolves to air, so cheers whose items are absent are skipped
            // instead of being given as empty stacks.
            if (item != Items.AIR) {
                ItemStack stack = new ItemStack(item, 3);

                // add shrinks stack by the amount that fits, so whatever remains of the 3 is what
                // gets dropped below; the flag only decides whether the warning is shown.
                if (!player.getInventory().add(stack)) {
                    inventoryFull = true;
                }

                // Any remainder spawns at the player's position with the normal pickup delay.
                if (!stack.isEmpty()) {
                    ItemEntity itemEntity = new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack);
                    itemEntity.setDefaultPickUpDelay();
                    player.level().addFreshEntity(itemEntity);
                }
            }
        }

        if (inventoryFull) {
            player.displayClientMessage(Component.literal("§cInventory full! Raid Cheers dropped on the ground")
                    .withStyle(ChatFormatting.RED), false);
        }
    }

    private static void removeCheers(ServerPlayer player) {
        boolean removed = false;
        // Checks every inventory slot by index and empties each stack whose registry id is a cheer
        // item, whatever its count.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!stack.isEmpty()) {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                if (CHEER_ITEMS.contains(id.toString())) {
                    player.getInventory().setItem(i, ItemStack.EMPTY);
                    removed = true;
                }
            }
        }
        if (removed) {
            // Shown on the action bar, unlike the grant messages, which go to chat.
            player.displayClientMessage(Component.literal("Raid Cheers removed")
                    .withStyle(ChatFormatting.YELLOW), true);
        }
    }
}
