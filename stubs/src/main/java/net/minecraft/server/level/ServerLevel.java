// Stand-in for Minecraft 1.21.1 (Mojang names): the server's level; its tick() runs block, entity and block-entity ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapIndex;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements ServerLevelAccessor {
    static {
        Blocks.bootstrap();
        MapDecorationTypes.bootstrap();
    }

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final ServerChunkCache chunkSource;
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    /** Structure starts placed in this level; ChunkGenerator.findNearestMapStructure searches them. */
    public final List<StructureStart> structureStarts = new ArrayList<>();

    /** Host constructor: an empty level of the given dimension on the given server (no chunks, no world generation). */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(null, null);
        this.chunkSource = new ServerChunkCache(this);
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public StructureTemplateManager getStructureManager() { return structureManager; }
    public void setDayTime(long time) { this.dayTime = time; }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity e : getAllEntities()) if (uuid.equals(e.getUUID())) return e;
        return null;
    }

    // ---------------------------------------------------------------- entities joining and leaving

    @Override protected void entityAdded(Entity entity) { ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this); }
    @Override protected void entityRemoved(Entity entity) { ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this); }

    public void addDuringTeleport(Entity entity) { addFreshEntity(entity); }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        // The reason is ignored and the player is not marked removed; the game calls
        // player.remove(reason) instead.
        if (entities.remove(player)) entityRemoved(player);
    }

    // ---------------------------------------------------------------- particles

    /** Records the particle and returns the number of players it was sent to. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Records the particle and sends no packet. The count is every player in this level, while
        // the game counts only players close enough to receive it (32 blocks, or 512 when forced).
        recordedParticles.add(at(particleId(particle), x, y, z));
        return players().size();
    }

    // ---------------------------------------------------------------- maps (kept in the overworld's data storage, as in the game)

    private DimensionDataStorage mapStorage() {
        ServerLevel overworld = server != null ? server.overworld() : null;
        return (overworld != null ? overworld : this).getDataStorage();
    }

    @Override
    @Nullable
    public MapItemSavedData getMapData(MapId id) { return mapStorage().get(MapItemSavedData.factory(), id.key()); }

    @Override
    public void setMapData(MapId id, MapItemSavedData data) { mapStorage().set(id.key(), data); }

    @Override
    public MapId getFreeMapId() { return mapStorage().computeIfAbsent(MapIndex.factory(), "idcounts").getFreeAuxValueForMap(); }

    // ---------------------------------------------------------------- the tick

    /** Host tick: time, due scheduled ticks, random ticks, entity ticks (with entityInside/stepOn), block-entity tickers. */
    public void tick() {
        gameTime++;
        // Day time advances every tick here; the game advances it only while the doDaylightCycle
        // rule is on.
        dayTime++;
        runScheduledTicks();
        runRandomTicks();
        tickEntities();
        tickBlockEntities();
    }

    private void runScheduledTicks() {
        for (ScheduledTick t : takeDueTicks()) {
            if (t.type() instanceof Block block) {
                BlockState state = getBlockState(t.pos());
                if (state.is(block)) state.tick(this, t.pos(), random);
            } else if (t.type() instanceof Fluid) {
                // fluids do not flow in the stand-in
            }
        }
    }

    private void runRandomTicks() {
        if (randomTickSpeed <= 0) return;
        for (var entry : new ArrayList<>(getAllBlocks().entrySet())) {
            BlockState state = entry.getValue();
            // Each stored block rolls on its own with a chance of randomTickSpeed in 4096. The
            // game instead picks randomTickSpeed random positions per 16×16×16 section, and it
            // also random-ticks fluids.
            if (state.isRandomlyTicking() && random.nextInt(4096) < randomTickSpeed && getBlockState(entry.getKey()) == state) {
                state.randomTick(this, entry.getKey(), random);
            }
        }
    }

    private void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) {
                e.tick();
                if (!e.isRemoved() && e.level() == this) {
                    checkInsideBlocks(e);
                    checkStepOn(e);
                }
            }
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved()) {
                entities.remove(e);
                entityRemoved(e);
            }
        }
    }

    private void checkInsideBlocks(Entity e) {
        AABB box = e.getBoundingBox().deflate(1.0E-7);
        int x0 = (int) Math.floor(box.minX), y0 = (int) Math.floor(box.minY), z0 = (int) Math.floor(box.minZ);
        int x1 = (int) Math.floor(box.maxX), y1 = (int) Math.floor(box.maxY), z1 = (int) Math.floor(box.maxZ);
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            BlockPos p = new BlockPos(x, y, z);
            BlockState state = getBlockState(p);
            if (!state.isAir()) state.entityInside(this, p, e);
            if (e.isRemoved()) return;
        }
    }

    private void checkStepOn(Entity e) {
        BlockPos below = BlockPos.containing(e.getX(), e.getY() - 0.2, e.getZ());
        BlockState state = getBlockState(below);
        // Called every tick for each entity; the game calls stepOn from Entity.move, and only
        // while the entity is on the ground.
        if (!state.isAir() && !state.getCollisionShape(this, below).isEmpty()) state.getBlock().stepOn(this, below, state, e);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (BlockEntity be : getAllBlockEntities()) {
            BlockPos pos = be.getBlockPos();
            BlockState state = getBlockState(pos);
            if (be.isRemoved() || !be.getType().isValid(state)) continue;
            BlockEntityTicker ticker = state.getTicker(this, be.getType());
            if (ticker != null) ticker.tick(this, pos, state, be);
        }
    }
}
