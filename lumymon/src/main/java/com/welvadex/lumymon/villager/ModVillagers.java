/*
 * Registers four point-of-interest types, each tied to one cartography table block, and four
 * villager professions that each claim the matching type. The static fields are built in textual
 * order, so every key and POI exists before the profession that refers to it. Registration happens
 * when the class is first initialized.
 */
package com.welvadex.lumymon.villager;

import com.google.common.collect.ImmutableSet;
import com.welvadex.lumymon.block.ModBlocks;

import net.fabricmc.fabric.api.object.builder.v1.world.poi.PointOfInterestHelper;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.block.Block;

public class ModVillagers {
    public static final ResourceKey<PoiType> KANTO_POI_KEY = registerPoiKey("kanto_poi");
    public static final PoiType KANTO_POI = registerPOI("kanto_poi", ModBlocks.KANTO_CARTOGRAPHY_TABLE);

    public static final ResourceKey<PoiType> JOHTO_POI_KEY = registerPoiKey("johto_poi");
    public static final PoiType JOHTO_POI = registerPOI("johto_poi", ModBlocks.JOHTO_CARTOGRAPHY_TABLE);

    public static final ResourceKey<PoiType> HOENN_POI_KEY = registerPoiKey("hoenn_poi");
    public static final PoiType HOENN_POI = registerPOI("hoenn_poi", ModBlocks.HOENN_CARTOGRAPHY_TABLE);

    public static final ResourceKey<PoiType> SINNOH_POI_KEY = registerPoiKey("sinnoh_poi");
    public static final PoiType SINNOH_POI = registerPOI("sinnoh_poi", ModBlocks.SINNOH_CARTOGRAPHY_TABLE);

    public static final VillagerProfession KANTO_CARTOGRAPHER = registerProfession("kanto_cartographer", KANTO_POI_KEY);
    public static final VillagerProfession JOHTO_CARTOGRAPHER = registerProfession("johto_cartographer", JOHTO_POI_KEY);
    public static final VillagerProfession HOENN_CARTOGRAPHER = registerProfession("hoenn_cartographer", HOENN_POI_KEY);
    public static final VillagerProfession SINNOH_CARTOGRAPHER = registerProfession("sinnoh_cartographer", SINNOH_POI_KEY);

    /**
     * Both the held and the acquirable job-site predicates match only the given key; both item
     * sets are empty, and the work sound is the cartographer's.
     */
    private static VillagerProfession registerProfession(String name, ResourceKey<PoiType> poiKey) {
        return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION,
                ResourceLocation.fromNamespaceAndPath("lumymon", name),
                new VillagerProfession(name,
                        registryEntry -> registryEntry.is(poiKey),
                        registryEntry -> registryEntry.is(poiKey),
                        ImmutableSet.of(), ImmutableSet.of(), SoundEvents.VILLAGER_WORK_CARTOGRAPHER));
    }

    /**
     * Uses the Fabric helper with the id in the lumymon namespace, a ticket count of 1 so that one
     * villager can claim each block, a search distance of 1, and the single given block.
     */
    private static PoiType registerPOI(String name, Block block) {
        return PointOfInterestHelper.register(ResourceLocation.fromNamespaceAndPath("lumymon", name),
                1, 1, block);
    }

    /**
     * Only builds a key in the POI registry; the matching entry is registered separately by
     * registerPOI under the same name.
     */
    private static ResourceKey<PoiType> registerPoiKey(String name) {
        return ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE,
                ResourceLocation.fromNamespaceAndPath("lumymon", name));
    }

    /**
     * The body is empty; calling it initializes the class, which runs every static registration
     * above.
     */
    public static void registerVillagers() {
    }
}
