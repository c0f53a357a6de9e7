/*
 * Turns namespaced dimension and structure keys into display text. getRegionName and
 * getDimensionColor map a fixed set of keys to a region label and a chat color, with "Unknown" and
 * DARK_AQUA for anything else. The two name methods derive readable words from the key text
 * itself. formatDimensionKey joins a color from the table with a derived name into one legacy
 * formatted string.
 */
package com.welvadex.lumymon.util;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;

public class DimensionFormatter {

    public static String getRegionName(String dimensionKey) {
        return switch (dimensionKey) {
            case "minecraft:overworld" -> "Any";
            case "lumymon:johto" -> "Johto";
            case "lumymon:hoenn" -> "Hoenn";
            case "lumymon:sinnoh" -> "Sinnoh";
            case "lumymon:unova" -> "Unova";
            case "lumymon:kalos" -> "Kalos";
            case "lumymon:alola" -> "Alola";
            case "lumymon:galar" -> "Galar";
            case "lumymon:paldea" -> "Paldea";
            case "minecraft:the_nether" -> "Nether";
            case "minecraft:the_end" -> "End";
            case "legendarymonuments:distortion_world" -> "Distortion";
            default -> "Unknown";
        };
    }

    public static ChatFormatting getDimensionColor(String dimensionKey) {
        return switch (dimensionKey) {
            case "minecraft:overworld" -> ChatFormatting.YELLOW;
            case "lumymon:johto" -> ChatFormatting.AQUA;
            case "lumymon:hoenn" -> ChatFormatting.DARK_GREEN;
            case "lumymon:sinnoh" -> ChatFormatting.LIGHT_PURPLE;
            case "lumymon:unova" -> ChatFormatting.WHITE;
            case "lumymon:kalos" -> ChatFormatting.BLUE;
            case "lumymon:alola" -> ChatFormatting.GOLD;
            case "lumymon:galar" -> ChatFormatting.DARK_AQUA;
            case "lumymon:paldea" -> ChatFormatting.DARK_PURPLE;
            case "minecraft:the_nether" -> ChatFormatting.RED;
            case "minecraft:the_end" -> ChatFormatting.DARK_PURPLE;
            case "legendarymonuments:distortion_world" -> ChatFormatting.DARK_GRAY;
            default -> ChatFormatting.DARK_AQUA;
        };
    }

    public static String formatDimensionKey(String dimensionKey) {
        String formattedKey = getCleanDimensionName(dimensionKey);

        ChatFormatting color = getDimensionColor(dimensionKey);
        // The section sign followed by the color's code character is the legacy formatting prefix;
        // for "lumymon:johto" this yields "§bJohto".
        String colorCodePrefix = "\u00a7" + color.getChar();

        return colorCodePrefix + formattedKey;
    }

    public static String getCleanDimensionName(String dimensionKey) {
        // The part after the first colon is taken, or the whole key if there is no colon, since
        // indexOf then returns -1; "minecraft:the_nether" becomes "the nether" and then "The
        // Nether".
        String cleanName = dimensionKey.substring(dimensionKey.indexOf(":") + 1).replace("_", " ").toLowerCase();

        return Arrays.stream(cleanName.split(" "))
                .map(word -> word.substring(0, 1).toUpperCase() + word.substring(1))
                .collect(Collectors.joining(" "));
    }

    public static String getStructureName(String structure) {

        // Unlike getCleanDimensionName, this lowercases each word's tail separately and turns "hq"
        // in any case into "HQ", so "lumymon:rocket_hq" becomes "Rocket HQ". Empty words from
        // doubled underscores stay empty, so the spacing is kept.
        String structureName = structure.substring(structure.indexOf(":") + 1).replace("_", " ");

        return Arrays.stream(structureName.split(" "))
                .map(word -> {
                    if (word.equalsIgnoreCase("hq")) {
                        return "HQ";
                    }

                    if (word.isEmpty()) {
                        return "";
                    }

                    return word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
                })
                .collect(Collectors.joining(" "));
    }
}
