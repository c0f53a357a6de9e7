/*
 * Checks in one test that booting the server through TestHost runs the mod's start-up. The banner
 * must appear in the boot log, and the mod's blocks, items, creative tabs, block entity, menus,
 * recipe type and serializer, villager profession, map decoration, client-to-server payload,
 * command and server data reload listeners must all be registered. TestHost boots the server only
 * once per JVM, so this test reads the same static registries and captured log that every other
 * test shares.
 */
package com.welvadex.lumymon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvadex.lumymon.block.ModBlocks;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.item.BlockItem;
import org.junit.jupiter.api.Test;

class LumyMonStartTest {
    /**
     * Each path is checked as a lumymon id through LumyMon.id; the first missing one fails with
     * the registry and id in the message.
     */
    private static <T> void assertRegistered(Registry<T> registry, String... paths) {
        for (String path : paths) {
            assertTrue(registry.containsKey(LumyMon.id(path)), registry + " lacks lumymon:" + path);
        }
    }

    @Test
    void bootingTheServerRegistersTheModAndLogsItsBanner() {
        // Boots the server only if no earlier test has done so; the log checked next holds what
        // went to System.err during that one boot.
        TestHost.server();
        assertTrue(TestHost.bootLog().contains("LumyMon v1.0.0 - Made by WELVADEX"), TestHost.bootLog());

        assertRegistered(BuiltInRegistries.BLOCK, "articuno_altar", "summon_anchor", "stark_forge", "elevator", "dialga_statue");
        assertRegistered(BuiltInRegistries.ITEM, "glacier_feather", "azure_flute", "summon_anchor", "elevator");
        assertRegistered(BuiltInRegistries.CREATIVE_MODE_TAB, "lumymon_blocks", "lumymon_items", "lumymon_altars");
        assertRegistered(BuiltInRegistries.BLOCK_ENTITY_TYPE, "elevator_block_entity");
        assertRegistered(BuiltInRegistries.MENU, "apricorn_box_screen_handler", "stark_forge");
        assertRegistered(BuiltInRegistries.RECIPE_TYPE, "stark_forging");
        assertRegistered(BuiltInRegistries.RECIPE_SERIALIZER, "stark_forging");
        assertRegistered(BuiltInRegistries.VILLAGER_PROFESSION, "kanto_cartographer");
        assertRegistered(BuiltInRegistries.MAP_DECORATION_TYPE, "rayquaza");
        // Builds the id from an explicit namespace and path instead of LumyMon.id.
        assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("lumymon", "summon_anchor")));
        // The altar's item must be a BlockItem, which AltarSummonTest relies on when it places
        // altars from their items.
        assertTrue(BuiltInRegistries.ITEM.get(LumyMon.id("articuno_altar")) instanceof BlockItem);
        assertEquals(ModBlocks.ARTICUNO_ALTAR, BuiltInRegistries.BLOCK.get(LumyMon.id("articuno_altar")));

        assertTrue(PayloadTypeRegistryImpl.PLAY_C2S.isRegistered(LumyMon.OpenPcPayload.ID.id()));
        assertNotNull(TestHost.server().getCommands().getDispatcher().getRoot().getChild("lumyreward"));
        // A lower bound, so extra server data listeners registered by anything else do not fail
        // it.
        assertTrue(ResourceManagerHelperImpl.get(PackType.SERVER_DATA).listeners().size() >= 2);
    }
}
