/*
 * Adds client-side tooltip lines to item stacks. Two item types get fixed translated lines. Stacks
 * carrying the structure-map or locator data components first show a collapsed hint, and while the
 * sneak key is held they show search range, duplicate-find mode and, for maps, the target region
 * and structure name. All of this runs in the one callback that registerTooltips hooks into the
 * tooltip event. The two helpers turn a structure identifier into a display name by stripping the
 * namespace and path, then re-casing the words.
 */
package com.welvadex.lumymon.util;

import com.welvadex.lumymon.component.ModComponents;
import com.welvadex.lumymon.item.custom.RocketArmor;
import com.welvadex.lumymon.item.custom.ShadowSoulStone;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ModTooltips {

    /**
     * Dimension value, compared case-insensitively, that marks a map usable in any dimension
     * rather than naming a real dimension key.
     */
    private static final String ANY_DIMENSION_KEY = "any";

    public static void registerTooltips() {
        ItemTooltipCallback.EVENT.register(ModTooltips::onItemTooltip);
    }

    /**
     * Keeps only the text after the last colon, then after the last slash, so
     * "minecraft:village/plains" becomes "plains"; a key with neither is returned unchanged.
     */
    private static String extractStructureBaseName(String rawKey) {
        String baseName = rawKey;
        int lastColonIndex = baseName.lastIndexOf(':');
        if (lastColonIndex != -1) baseName = baseName.substring(lastColonIndex + 1);
        int lastSeparatorIndex = baseName.lastIndexOf('/');
        if (lastSeparatorIndex != -1) baseName = baseName.substring(lastSeparatorIndex + 1);
        return baseName;
    }

    /**
     * Turns underscores into spaces and capitalises each word, so "team_rocket_hq" gives "Team
     * Rocket HQ"; repeated underscores leave empty words, which are kept, so the spacing survives.
     */
    private static String formatUserFriendlyName(String rawName) {
        if (rawName == null || rawName.isEmpty()) return "";
        String withSpaces = rawName.replace('_', ' ');
        String formatted = Arrays.stream(withSpaces.split(" "))
                .map(word -> {
                    if (word.equalsIgnoreCase("hq")) return "HQ";
                    // One-letter words are simply upper-cased, and empty words pass through as
                    // empty strings.
                    if (word.length() <= 1) return word.toUpperCase();
                    return word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
                })
                .collect(Collectors.joining(" "));
        // An exact match after re-casing is needed here, so "regice" becomes "Regice Temple" but
        // "regice_cave" stays "Regice Cave".
        List<String> regiClassici = Arrays.asList("Regirock", "Regice", "Registeel");
        if (regiClassici.contains(formatted)) return formatted + " Temple";
        return formatted;
    }

    /**
     * Branch order matters: the two fixed item types return before any component checks, so those
     * items never get map or locator lines even if they carry those components.
     */
    private static void onItemTooltip(ItemStack stack, Item.TooltipContext context, TooltipFlag type, List<Component> tooltip) {

        if (stack.getItem() instanceof ShadowSoulStone) {
            tooltip.add(Component.translatable("tooltip.lumymon.shadow_soul_stone"));
            tooltip.add(Component.translatable("tooltip.lumymon.shadow_soul_stone_revert").withStyle(ChatFormatting.DARK_AQUA).withStyle(ChatFormatting.ITALIC));
            return;
        }

        if (stack.getItem() instanceof RocketArmor) {
            tooltip.add(Component.translatable("tooltip.lumymon.rocket_armor"));
            tooltip.add(Component.translatable("tooltip.lumymon.rocket_armor_remove").withStyle(ChatFormatting.DARK_AQUA).withStyle(ChatFormatting.ITALIC));
            return;
        }

        // A stack counts as a map if it has a structure name; otherwise it counts as a locator if
        // it has either locator component. Stacks with neither get nothing added.
        boolean isMapItem = stack.has(ModComponents.STRUCTURE_NAME);
        boolean isLocatorItem = stack.has(ModComponents.LOCATOR_RANGE) || stack.has(ModComponents.DISALLOW_DUPLICATE_FINDS);

        if (!isMapItem && !isLocatorItem) return;

        Minecraft client = Minecraft.getInstance();
        // Queries the window directly for the key currently bound to sneak, so a rebound sneak key
        // is honoured and the tooltip expands live while the key is down.
        boolean isSneaking = InputConstants.isKeyDown(client.getWindow().getWindow(), KeyBindingHelper.getBoundKeyOf(Minecraft.getInstance().options.keyShift).getValue());

        if (!isSneaking) {
            // The keybind component lets the hint show whatever key the player has bound to sneak,
            // not a fixed letter.
            Component sneakKeyText = Component.keybind("key.sneak").withStyle(ChatFormatting.YELLOW);
            tooltip.add(Component.empty());
            tooltip.add(Component.translatable("tooltip.lumymon.expand", sneakKeyText).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            return;
        }

        tooltip.add(Component.empty());

        if (!isMapItem) {
            // Locator-only branch: range defaults to 10000, and duplicate filtering defaults to on
            // when the component is absent.
            int range = stack.getOrDefault(ModComponents.LOCATOR_RANGE, 10000);
            tooltip.add(Component.nullToEmpty("§fSearch Range: §a" + range + " blocks"));
            boolean disallowDuplicateFinds = stack.getOrDefault(ModComponents.DISALLOW_DUPLICATE_FINDS, true);
            if (disallowDuplicateFinds)
                tooltip.add(Component.literal("Locates only structures not yet mapped").withStyle(ChatFormatting.DARK_GREEN, ChatFormatting.ITALIC));
            else
                tooltip.add(Component.literal("Locates the closest structure").withStyle(ChatFormatting.RED, ChatFormatting.ITALIC));
            return;
        }

        String structure = stack.get(ModComponents.STRUCTURE_NAME);
        // A map with no dimension component is treated as an overworld map.
        String dimensionKey = stack.getOrDefault(ModComponents.DIMENSION_ID, "minecraft:overworld");

        // Guards a map stack whose structure component yields no value, showing an error line
        // instead of the region and structure lines.
        if (structure == null) {
            tooltip.add(Component.nullToEmpty("§4[ERROR] Missing structure definition!"));
            return;
        }

        ChatFormatting dimensionColor = DimensionFormatter.getDimensionColor(dimensionKey);

        String regionName;
        if (dimensionKey.equalsIgnoreCase(ANY_DIMENSION_KEY)) {
            regionName = "Any";
        } else {
            regionName = DimensionFormatter.getRegionName(dimensionKey);
        }

        // The dimension colour is applied to the region name and the appended suffix together,
        // while the preceding "insert into" text stays yellow.
        MutableComponent coloredPart = Component.literal(regionName)
                .append(Component.translatable("tooltip.lumymon.cartography_table_suffix"))
                .withStyle(dimensionColor);
        MutableComponent yellowPart = Component.translatable("tooltip.lumymon.insert_into").withStyle(ChatFormatting.YELLOW);
        MutableComponent finalCartographyLine = yellowPart.append(coloredPart);
        tooltip.add(finalCartographyLine);

        String structureBaseName = extractStructureBaseName(structure);
        String cleanStructureName = formatUserFriendlyName(structureBaseName);
        tooltip.add(Component.nullToEmpty("§fStructure: §b" + cleanStructureName));

        // For an "any" map the region line shows the dimension the client is currently in, or "All
        // Dimensions" when no world is loaded, such as on a menu screen.
        if (dimensionKey.equalsIgnoreCase(ANY_DIMENSION_KEY)) {
            Level world = Minecraft.getInstance().level;
            if (world != null) {
                ResourceLocation currentDimId = world.dimension().location();
                String regionDisplay = DimensionFormatter.formatDimensionKey(currentDimId.toString());
                tooltip.add(Component.nullToEmpty("§fRegion: §6§l" + regionDisplay));
            } else {
                String regionDisplay = "All Dimensions";
                tooltip.add(Component.nullToEmpty("§fRegion: §6§l" + regionDisplay));
            }
        } else {
            String regionDisplay = DimensionFormatter.formatDimensionKey(dimensionKey);
            tooltip.add(Component.nullToEmpty("§fRegion: §l" + regionDisplay));
        }

        // Map branch: range also defaults to 10000, but duplicate filtering defaults to off here,
        // unlike the locator branch.
        tooltip.add(Component.nullToEmpty("§fSearch Range: §a" + stack.getOrDefault(ModComponents.LOCATOR_RANGE, 10000) + " blocks"));
        boolean disallowDuplicateFinds = stack.getOrDefault(ModComponents.DISALLOW_DUPLICATE_FINDS, false);
        if (disallowDuplicateFinds)
            tooltip.add(Component.literal("Locates only structures not yet mapped").withStyle(ChatFormatting.DARK_GREEN, ChatFormatting.ITALIC));
        else
            tooltip.add(Component.literal("Locates the closest structure").withStyle(ChatFormatting.RED, ChatFormatting.ITALIC));

    }
}
