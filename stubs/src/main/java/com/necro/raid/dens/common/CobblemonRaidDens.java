// Stand-in for CobblemonRaidDens: the mod's content and settings. init() (called by the stand-in loader when a run
// names cobblemonraiddens in fabric.mods) registers the raid crystal block, its block entity type and the cheer
// items; the raid dimension is cobblemonraiddens:raid_dimension.
package com.necro.raid.dens.common;

import java.util.EnumMap;
import java.util.Map;

import com.necro.raid.dens.common.blocks.block.RaidCrystalBlock;
import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;
import com.necro.raid.dens.common.config.TierConfig;
import com.necro.raid.dens.common.data.raid.RaidTier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class CobblemonRaidDens {
    public static final String MOD_ID = "cobblemonraiddens";

    public static final ResourceKey<Level> RAID_DIMENSION = ResourceKey.create(Registries.DIMENSION, id("raid_dimension"));

    /** Per tier: max players and ticks until a finished den resets (the mod's config; a run may change it). */
    public static final Map<RaidTier, TierConfig> TIER_CONFIG = new EnumMap<>(RaidTier.class);

    static {
        for (RaidTier tier : RaidTier.values()) TIER_CONFIG.put(tier, new TierConfig(4, 72000L));
    }

    public static final RaidCrystalBlock RAID_CRYSTAL = new RaidCrystalBlock(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F).noOcclusion());
    public static final BlockEntityType<RaidCrystalBlockEntity> RAID_CRYSTAL_BLOCK_ENTITY =
            BlockEntityType.Builder.of(RaidCrystalBlockEntity::new, RAID_CRYSTAL).build(null);
    public static final Item CHEER_ATTACK = new Item(new Item.Properties());
    public static final Item CHEER_DEFENSE = new Item(new Item.Properties());
    public static final Item CHEER_HEAL = new Item(new Item.Properties());

    private static boolean initialized;

    private CobblemonRaidDens() {
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    public static synchronized void init() {
        if (initialized) return;
        initialized = true;
        Registry.register(BuiltInRegistries.BLOCK, id("raid_crystal"), RAID_CRYSTAL);
        Registry.register(BuiltInRegistries.ITEM, id("raid_crystal"), new BlockItem(RAID_CRYSTAL, new Item.Properties()));
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("raid_crystal"), RAID_CRYSTAL_BLOCK_ENTITY);
        Registry.register(BuiltInRegistries.ITEM, id("cheer_attack"), CHEER_ATTACK);
        Registry.register(BuiltInRegistries.ITEM, id("cheer_defense"), CHEER_DEFENSE);
        Registry.register(BuiltInRegistries.ITEM, id("cheer_heal"), CHEER_HEAL);
    }
}
