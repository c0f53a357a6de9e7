/*
 * Builds each of the mod's three creative tabs from the built-in registry and checks that a sample
 * of blocks and items appears in each. contents starts the test server first, so registries and
 * the server's registry access exist before a tab is built; the display items are read only after
 * buildContents.
 */
package com.welvadex.lumymon.item;

import static org.junit.jupiter.api.Assertions.*;

import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The mod's creative tabs list its items. */
class ModItemGroupsTest {
    private static List<Item> contents(String tab) {
        // Called for its effect of starting the test server; the result is fetched again below
        // where it is needed.
        TestHost.server();
        CreativeModeTab group = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("lumymon", tab));
        // Vanilla feature flags and no operator items; the tab's display items are filled by this
        // call.
        group.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, false, TestHost.server().registryAccess()));
        return group.getDisplayItems().stream().map(ItemStack::getItem).toList();
    }

    @Test
    void theTabsHoldTheModsItems() {
        List<Item> blocks = contents("lumymon_blocks");
        // containsAll checks membership only, not order or count, and the full list is printed on
        // failure; the Apricorn Box item is expected on the blocks tab.
        assertTrue(blocks.containsAll(List.of(ModBlocks.KANTO_CARTOGRAPHY_TABLE.asItem(), ModBlocks.ICE_ORE.asItem(),
                ModBlocks.GEOSTONE.asItem(), ModBlocks.STARK_FORGE.asItem(), ModItems.APRICORN_BOX)), blocks.toString());
        List<Item> items = contents("lumymon_items");
        assertTrue(items.containsAll(List.of(ModItems.ROCKET_ARMOR, ModItems.SHADOW_SOUL_STONE, ModItems.TEMPORAL_FLUTE,
                ModItems.SPATIAL_FLUTE, ModItems.ICEROOT_CARROT, ModItems.SHADEROOT_CARROT, ModItems.POKE_RADAR)), items.toString());
        List<Item> altars = contents("lumymon_altars");
        assertTrue(altars.containsAll(List.of(ModBlocks.SUMMON_ANCHOR.asItem(), ModBlocks.ARTICUNO_ALTAR.asItem(),
                ModBlocks.ARCEUS_PEDESTAL.asItem(), ModBlocks.CALYREX_STATUE.asItem())), altars.toString());
    }
}
