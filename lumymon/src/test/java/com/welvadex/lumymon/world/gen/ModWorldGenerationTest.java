/*
 * Checks the five Regi ores. Each is added as its own placed feature to the underground ores step
 * of its biome, and plains gets none. Each shipped placed-feature JSON is then read back and must
 * hold four placement entries and point at a scattered ore configured feature whose first target
 * is that ore's block. A second test checks that the compat pack ships with the mod but is
 * registered and selected only when Vanilla Backport is loaded; otherwise the boot log must note
 * that it is absent.
 */
package com.welvadex.lumymon.world.gen;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.world.ModPlacedFeatures;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import org.junit.jupiter.api.Test;

/** The Pale Garden compat pack, and the Regi ore placed features added to their biomes. */
class ModWorldGenerationTest {
    /**
     * Maps an id to its worldgen file and parses it: lumymon:placed_feature/x becomes
     * lumymon:worldgen/placed_feature/x.json. orElseThrow fails the test when that resource isn't
     * there.
     */
    static JsonObject data(String id) throws IOException {
        ResourceLocation file = ResourceLocation.parse(id.replace(":", ":worldgen/") + ".json");
        try (Reader reader = TestHost.server().getResourceManager().getResource(file).orElseThrow().openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    void regiOresAreAddedToTheirBiomesAsShippedPlacedFeatures() throws IOException {
        TestHost.server();
        Map.of(Biomes.DEEP_DARK, "dragon_ore", Biomes.DESERT, "electron_ore", Biomes.FROZEN_PEAKS, "ice_ore",
                Biomes.WOODED_BADLANDS, "rock_ore", Biomes.DRIPSTONE_CAVES, "steel_ore").forEach((biome, ore) -> {
            // The list must hold exactly this one feature, so no other ore is added to the biome's
            // step.
            assertEquals(List.of(ModPlacedFeatures.registryKey(ore + "_placed")), BiomeModifications.featuresFor(biome, Decoration.UNDERGROUND_ORES));
        });
        assertTrue(BiomeModifications.featuresFor(Biomes.PLAINS, Decoration.UNDERGROUND_ORES).isEmpty());

        for (String ore : List.of("dragon_ore", "electron_ore", "ice_ore", "rock_ore", "steel_ore")) {
            JsonObject placed = data("lumymon:placed_feature/" + ore + "_placed");
            assertEquals(4, placed.getAsJsonArray("placement").size());
            // The placed feature's feature field names its configured feature; an id a:b becomes
            // a:configured_feature/b before data() adds worldgen.
            JsonObject configured = data(placed.get("feature").getAsString().replace(":", ":configured_feature/"));
            assertEquals("minecraft:scattered_ore", configured.get("type").getAsString());
            // Only the first target is checked; its state Name must be the ore's own block id.
            JsonObject target = configured.getAsJsonObject("config").getAsJsonArray("targets").get(0).getAsJsonObject();
            assertEquals("lumymon:" + ore, target.getAsJsonObject("state").get("Name").getAsString());
        }
    }

    @Test
    void compatPackIsRegisteredOnlyWithVanillaBackport() {
        TestHost.server();
        // The pack files ship with the mod either way; only the registration depends on Vanilla
        // Backport.
        assertTrue(FabricLoader.getInstance().getModContainer(LumyMon.MOD_ID).orElseThrow().findPath("resourcepacks/compat/pack.mcmeta").isPresent());
        boolean registered = ResourceManagerHelperImpl.builtinPacks().stream().anyMatch(p -> p.id().equals(LumyMon.id("compat")));
        if (FabricLoader.getInstance().isModLoaded("vanillabackport")) {
            assertTrue(registered && TestHost.server().getPackRepository().getSelectedIds().contains("lumymon:compat"));
        } else {
            assertFalse(registered);
            // The boot log is also the failure message, so a failed check prints it.
            assertTrue(TestHost.bootLog().contains("Vanilla Backport is missing"), TestHost.bootLog());
        }
    }
}
