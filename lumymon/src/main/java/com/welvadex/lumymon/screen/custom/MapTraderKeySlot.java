/*
 * Defines a one-item input slot for a map trader block. It accepts only stacks that carry a
 * structure name, and only when the stack's dimension id is "any" or appears in the trader's
 * allowed list. A rejected stack also sends the player a red chat error from the server side.
 */
package com.welvadex.lumymon.screen.custom;

import com.welvadex.lumymon.block.entity.custom.MapTraderEntity;
import com.welvadex.lumymon.component.ModComponents;
import com.welvadex.lumymon.util.DimensionFormatter;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MapTraderKeySlot extends Slot {
    private final MapTraderEntity mapTraderEntity;
    private final Player player;
    private static final String ANY_DIMENSION_KEY = "any";

    public MapTraderKeySlot(Container inventory, int index, int x, int y, MapTraderEntity mapTraderEntity, Player player) {
        super(inventory, index, x, y);
        this.mapTraderEntity = mapTraderEntity;
        this.player = player;
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        if (!stack.has(ModComponents.STRUCTURE_NAME)) {
            return false;
        }

        List<String> allowedDimensions = mapTraderEntity.getAllowedDimensions();
        // A stack without a dimension id counts as minecraft:overworld, so it passes only if the
        // trader allows the overworld.
        String requiredDimensionKey = stack.getOrDefault(ModComponents.DIMENSION_ID, "minecraft:overworld");

        // "any" matches in any letter case, but the lookup in the allowed list is an exact,
        // case-sensitive match.
        if (requiredDimensionKey.equalsIgnoreCase(ANY_DIMENSION_KEY) || allowedDimensions.contains(requiredDimensionKey)) {
            return true;
        } else {
            // Sending only from the server keeps the client-side call of mayPlace from adding a
            // message of its own.
            if (!player.level().isClientSide()) {
                String formattedRequired = DimensionFormatter.formatDimensionKey(requiredDimensionKey);
                Component blockName = mapTraderEntity.getBlockState().getBlock().getName();
                String message = String.format("§cERROR: This item is for §l§e%s§c. Cannot be used in this %s", formattedRequired, blockName.getString());

                player.displayClientMessage(Component.literal(message), false);
            }
            return false;
        }
    }
}
