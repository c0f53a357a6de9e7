/*
 * Checks the extra tooltip lines the client builds for mod items while the sneak key is up or
 * down. Each test sets up a client with a player in a fresh overworld and presses keys through the
 * keyboard handler as the window would. Tooltips are read as plain strings with the item name
 * dropped. The soul stone and rocket armor show the same lines either way. Radar-type items add a
 * hint when folded and their map details when the sneak key is held.
 */
package com.welvadex.lumymon.util;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.component.ModComponents;
import com.welvadex.lumymon.item.ModItems;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The tooltip lines the client adds for the mod's items, maps and locators (shift held or not). */
class ModTooltipsTest {
    Minecraft mc;

    @BeforeEach
    void setUp() {
        mc = TestHost.client();
        TestHost.clientPlayer(TestHost.player(TestHost.freshOverworld(), "reader"));
    }

    @AfterEach
    void tearDown() {
        // Releasing shift before leaving the client keeps a held key from leaking into the next
        // test.
        shift(false);
        TestHost.leaveClient();
    }

    void shift(boolean down) {
        mc.keyboardHandler.keyPress(mc.getWindow().getWindow(), GLFW.GLFW_KEY_LEFT_SHIFT, 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
    }

    /** The lines after the name, as the client builds them for a hovered stack. */
    List<String> tooltip(ItemStack stack) {
        List<Component> lines = stack.getTooltipLines(Item.TooltipContext.of(mc.level), mc.player, TooltipFlag.NORMAL);
        // Index 0 is the item name, so only the lines below it are compared.
        return lines.subList(1, lines.size()).stream().map(Component::getString).toList();
    }

    @Test
    void soulStoneAndRocketArmorGetTheirLinesShiftOrNot() {
        for (boolean down : new boolean[] {false, true}) {
            shift(down);
            assertEquals(List.of("tooltip.lumymon.shadow_soul_stone", "tooltip.lumymon.shadow_soul_stone_revert"),
                    tooltip(new ItemStack(ModItems.SHADOW_SOUL_STONE)));
            assertEquals(List.of("tooltip.lumymon.rocket_armor", "tooltip.lumymon.rocket_armor_remove"),
                    tooltip(new ItemStack(ModItems.ROCKET_ARMOR)));
        }
    }

    @Test
    void mapsAndLocatorsExpandWhileShiftIsHeld() {
        ItemStack radar = new ItemStack(ModItems.MOLTRES_RADAR);
        List<String> folded = tooltip(radar);
        // Folded, the radar ends with a blank line and the expand hint, whose argument is the
        // sneak key's name.
        assertEquals(List.of("", "tooltip.lumymon.expand[key.sneak]"), folded.subList(folded.size() - 2, folded.size()));

        shift(true);
        List<String> map = tooltip(radar);
        // The second line joins a key, the literal "Nether" and a suffix key in one component, so
        // their strings run together.
        assertEquals(List.of("", "tooltip.lumymon.insert_intoNethertooltip.lumymon.cartography_table_suffix",
                "§fStructure: §bMoltres", "§fRegion: §l§cThe Nether", "§fSearch Range: §a10000 blocks", "Locates the closest structure"),
                map.subList(map.size() - 6, map.size()));

        // A map for any dimension names the one the client is in.
        ItemStack anyMap = new ItemStack(ModItems.MOLTRES_RADAR);
        anyMap.set(ModComponents.DIMENSION_ID, "any");
        // "any" makes the region line, third from the end, name the dimension of the client's
        // level, here the overworld.
        assertEquals("§fRegion: §6§l§eOverworld", tooltip(anyMap).get(tooltip(anyMap).size() - 3));

        // The battle seeker ends with three lines instead of six: a blank, its 25000-block range
        // and its description.
        List<String> seeker = tooltip(new ItemStack(ModItems.BATTLE_SEEKER));
        assertEquals(List.of("", "§fSearch Range: §a25000 blocks", "Locates only structures not yet mapped"),
                seeker.subList(seeker.size() - 3, seeker.size()));
    }

    @Test
    void theKeySneakIsBoundToExpandsTheTooltip() {
        // Rebinding sneak to left control shows the expansion follows the key mapping, not shift.
        // Shift is pressed, yet the hint stays until control is pressed.
        mc.options.keyShift.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_LEFT_CONTROL));
        try {
            shift(true);
            assertEquals("tooltip.lumymon.expand[key.sneak]", tooltip(new ItemStack(ModItems.MOLTRES_RADAR)).getLast());
            mc.keyboardHandler.keyPress(mc.getWindow().getWindow(), GLFW.GLFW_KEY_LEFT_CONTROL, 0, GLFW.GLFW_PRESS, 0);
            assertEquals("Locates the closest structure", tooltip(new ItemStack(ModItems.MOLTRES_RADAR)).getLast());
        } finally {
            mc.keyboardHandler.keyPress(mc.getWindow().getWindow(), GLFW.GLFW_KEY_LEFT_CONTROL, 0, GLFW.GLFW_RELEASE, 0);
            mc.options.keyShift.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_LEFT_SHIFT));
        }
    }
}
