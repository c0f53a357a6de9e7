/*
 * Registers the mod's block entity types in the built-in block entity type registry and keeps each
 * registered type in a public static field for other code to use. Every field stays null until
 * registerModBlockEntities runs, so nothing may read them earlier. Each registration pairs a block
 * entity constructor with the blocks it may be attached to, taken from ModBlocks, which must
 * already hold its blocks when the method runs. All types but one bind a single block; the map
 * trader type is shared by seven cartography tables.
 */
package com.welvadex.lumymon.block.entity;

import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.entity.custom.ApricornBoxEntity;
import com.welvadex.lumymon.block.entity.custom.ArceusPedestalEntity;
import com.welvadex.lumymon.block.entity.custom.DialgaStatueEntity;
import com.welvadex.lumymon.block.entity.custom.ElevatorBlockEntity;
import com.welvadex.lumymon.block.entity.custom.MapTraderEntity;
import com.welvadex.lumymon.block.entity.custom.OriginDialgaStatueEntity;
import com.welvadex.lumymon.block.entity.custom.OriginPalkiaStatueEntity;
import com.welvadex.lumymon.block.entity.custom.PalkiaStatueEntity;
import com.welvadex.lumymon.block.entity.custom.RegigigasStatueEntity;
import com.welvadex.lumymon.block.entity.custom.SpaceTimeAltarEntity;
import com.welvadex.lumymon.block.entity.custom.StarkForgeEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {
    /**
     * Set by registerModBlockEntities from the value Registry.register returns, which is the same
     * type object that was put into the registry.
     */
    public static BlockEntityType<ApricornBoxEntity> APRICORN_BOX_ENTITY;
    public static BlockEntityType<MapTraderEntity> MAP_TRADER_ENTITY;
    public static BlockEntityType<StarkForgeEntity> STARK_FORGE_ENTITY;
    public static BlockEntityType<ArceusPedestalEntity> ARCEUS_PEDESTAL_ENTITY;
    public static BlockEntityType<SpaceTimeAltarEntity> SPACE_TIME_ALTAR_ENTITY;
    public static BlockEntityType<PalkiaStatueEntity> PALKIA_STATUE_ENTITY;
    public static BlockEntityType<DialgaStatueEntity> DIALGA_STATUE_ENTITY;
    public static BlockEntityType<OriginDialgaStatueEntity> ORIGIN_DIALGA_STATUE_ENTITY;
    public static BlockEntityType<OriginPalkiaStatueEntity> ORIGIN_PALKIA_STATUE_ENTITY;
    public static BlockEntityType<RegigigasStatueEntity> REGIGIGAS_STATUE_ENTITY;
    public static BlockEntityType<ElevatorBlockEntity> ELEVATOR_BLOCK_ENTITY;

    /**
     * Runs the eleven registrations in declaration order; each id comes from LumyMon.id with the
     * given path, and Builder.build(null) passes no data-fixer type, so no data fixing applies to
     * these entities' saved data.
     */
    public static void registerModBlockEntities() {
        // ApricornBoxEntity::new is the factory the type uses to create a fresh entity for a given
        // position and state.
        APRICORN_BOX_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("apricorn_box_entity"),
                BlockEntityType.Builder.of(ApricornBoxEntity::new,
                        ModBlocks.APRICORN_BOX).build(null));
        // One type lists seven valid blocks, so the Kanto, Johto, Hoenn, Sinnoh, Nether, End and
        // distortion tables all get a MapTraderEntity and share this one type and id; a new table
        // needs adding to this list.
        MAP_TRADER_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("map_trader_entity"),
                BlockEntityType.Builder.of(MapTraderEntity::new,
                        ModBlocks.KANTO_CARTOGRAPHY_TABLE,
                        ModBlocks.JOHTO_CARTOGRAPHY_TABLE,
                        ModBlocks.HOENN_CARTOGRAPHY_TABLE,
                        ModBlocks.SINNOH_CARTOGRAPHY_TABLE,
                        ModBlocks.NETHER_CARTOGRAPHY_TABLE,
                        ModBlocks.END_CARTOGRAPHY_TABLE,
                        ModBlocks.DISTORTION_CARTOGRAPHY_TABLE
                ).build(null));
        // Each remaining entry follows the single-block pattern: a typed field, an id path ending
        // in _entity, a constructor reference and one ModBlocks block.
        STARK_FORGE_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("stark_forge_entity"),
                BlockEntityType.Builder.of(StarkForgeEntity::new,
                        ModBlocks.STARK_FORGE).build(null));
        ARCEUS_PEDESTAL_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("arceus_pedestal_entity"),
                BlockEntityType.Builder.of(ArceusPedestalEntity::new,
                        ModBlocks.ARCEUS_PEDESTAL).build(null));
        SPACE_TIME_ALTAR_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("space_time_altar_entity"),
                BlockEntityType.Builder.of(SpaceTimeAltarEntity::new,
                        ModBlocks.SPACE_TIME_ALTAR).build(null));
        // The Palkia and Dialga statues and their origin variants each get a separate type and id,
        // so each statue block is tied to its own entity class.
        PALKIA_STATUE_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("palkia_statue_entity"),
                BlockEntityType.Builder.of(PalkiaStatueEntity::new,
                        ModBlocks.PALKIA_STATUE).build(null));
        DIALGA_STATUE_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("dialga_statue_entity"),
                BlockEntityType.Builder.of(DialgaStatueEntity::new,
                        ModBlocks.DIALGA_STATUE).build(null));
        ORIGIN_DIALGA_STATUE_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("origin_dialga_statue_entity"),
                BlockEntityType.Builder.of(OriginDialgaStatueEntity::new,
                        ModBlocks.ORIGIN_DIALGA_STATUE).build(null));
        ORIGIN_PALKIA_STATUE_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("origin_palkia_statue_entity"),
                BlockEntityType.Builder.of(OriginPalkiaStatueEntity::new,
                        ModBlocks.ORIGIN_PALKIA_STATUE).build(null));
        REGIGIGAS_STATUE_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("regigigas_statue_entity"),
                BlockEntityType.Builder.of(RegigigasStatueEntity::new,
                        ModBlocks.REGIGIGAS_STATUE).build(null));
        // The entity class in the field's type parameter must match the constructor reference, and
        // the listed block is the only one this type is built for.
        ELEVATOR_BLOCK_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                LumyMon.id("elevator_block_entity"),
                BlockEntityType.Builder.of(ElevatorBlockEntity::new,
                        ModBlocks.ELEVATOR).build(null));
    }
}
