// Stand-in for Minecraft 1.21.1 (Mojang names): a world that holds block states, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    private static final Direction[] SHAPE_UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final Map<MapId, MapItemSavedData> mapData = new HashMap<>();
    private int nextMapId;
    /** Ticks since the level was created; advanced by ServerLevel.tick(). */
    public long gameTime;
    protected long dayTime;
    protected BlockPos sharedSpawnPos = new BlockPos(0, 64, 0);
    protected float sharedSpawnAngle;
    /** Chance per block per tick of a random tick is randomTickSpeed / 4096 (the game rule's default is 3). */
    public int randomTickSpeed = 3;
    /** Sounds played here, as "namespace:path@x,y,z". */
    public final List<String> recordedSounds = Collections.synchronizedList(new ArrayList<>());
    /** Particles sent or added here, as "namespace:path@x,y,z". */
    public final List<String> recordedParticles = Collections.synchronizedList(new ArrayList<>());
    /** Level events (breaks, etc.), as "type@x,y,z". */
    public final List<String> recordedLevelEvents = Collections.synchronizedList(new ArrayList<>());
    /** Block events (blockEvent), as "id,param@x,y,z". */
    public final List<String> recordedBlockEvents = Collections.synchronizedList(new ArrayList<>());

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RandomSource getRandom() { return random; }
    /**
     * This is always null in this stub, so registryAccess() and getRecipeManager() also give null
     * unless a subclass supplies a server. In the game, a level holds its registries itself.
     */
    @Override @Nullable public MinecraftServer getServer() { return null; }

    @Override
    public RegistryAccess registryAccess() {
        MinecraftServer server = getServer();
        return server != null ? server.registryAccess() : null;
    }

    public RecipeManager getRecipeManager() {
        MinecraftServer server = getServer();
        return server != null ? server.getRecipeManager() : null;
    }

    public DamageSources damageSources() { return new DamageSources(registryAccess()); }

    public long getGameTime() { return gameTime; }
    @Override public long dayTime() { return dayTime; }
    public BlockPos getSharedSpawnPos() { return sharedSpawnPos; }
    /**
     * This stub only tests the time of day in any dimension; for example, 36000 % 24000 = 12000,
     * which is below 12300, so it is day. The game uses sky darkness and gives false in fixed-time
     * dimensions.
     */
    public boolean isDay() { return dayTime % 24000L < 12300L; }

    // ---------------------------------------------------------------- blocks

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.AIR.defaultBlockState();
    }

    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /** Every non-air block of this level (read-only view). */
    public Map<BlockPos, BlockState> getAllBlocks() { return Collections.unmodifiableMap(blocks); }

    /** The stand-in has no chunks: every position of the level is held in memory, so it is loaded. */
    public boolean isLoaded(BlockPos pos) { return true; }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    /**
     * Any height is accepted here. The game returns false for positions outside the build height.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        if (!isClientSide) old.onRemove(this, pos, state, moved);
        else if (!old.is(state.getBlock()) && old.hasBlockEntity()) removeBlockEntity(pos);
        if (!getBlockState(pos).is(state.getBlock())) return false;
        if (!isClientSide) state.onPlace(this, pos, old, moved);
        if (getBlockState(pos) == state && state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null || be.isRemoved() || !be.getType().isValid(state)) {
                BlockEntity created = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (created != null) setBlockEntity(created);
            } else {
                be.setBlockState(state);
            }
        }
        BlockState now = getBlockState(pos);
        if (now == state) {
            if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
            if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.getBlock());
            if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
                updateNeighbourShapes(pos, state, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
            }
        }
        return true;
    }

    /** Each neighbour recomputes its state against this one (BlockState.updateShape); air means it breaks. */
    public void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        for (Direction d : SHAPE_UPDATE_ORDER) {
            BlockPos n = pos.relative(d);
            BlockState neighbour = getBlockState(n);
            BlockState updated = neighbour.updateShape(d.getOpposite(), state, this, n, pos);
            Block.updateOrDestroy(neighbour, updated, this, n, flags, recursionLeft);
        }
    }

    /** Calls neighborChanged on the six neighbours of pos. */
    public void updateNeighborsAt(BlockPos pos, Block source) {
        // Each neighbour is updated at once and recursively here; the game queues neighbour
        // updates and caps how deep they chain.
        for (Direction d : UPDATE_ORDER) neighborChanged(pos.relative(d), source, pos);
    }

    public void neighborChanged(BlockPos pos, Block source, BlockPos sourcePos) {
        if (isClientSide) return;
        getBlockState(pos).handleNeighborChanged(this, pos, source, sourcePos, false);
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        BlockState air = getFluidState(pos).createLegacyBlock();
        return setBlock(pos, air, Block.UPDATE_ALL | (movedByPiston ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        FluidState fluid = getFluidState(pos);
        // This event is recorded for every block here, fire included; the game skips it for fire
        // blocks.
        levelEvent(2001, pos, Block.getId(state));
        if (drop) {
            BlockEntity be = state.hasBlockEntity() ? getBlockEntity(pos) : null;
            Block.dropResources(state, this, pos, be, breaker, net.minecraft.world.item.ItemStack.EMPTY);
        }
        return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    /**
     * This is empty in this stub; a server level in the game sends the change to watching clients.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    /**
     * This is empty here; the game marks the chunk holding pos as unsaved.
     */
    public void blockEntityChanged(BlockPos pos) {}

    /**
     * The event runs at once here. A server level in the game queues block events and runs them at
     * the end of its tick.
     */
    public void blockEvent(BlockPos pos, Block block, int id, int param) {
        recordedBlockEvents.add(id + "," + param + "@" + pos.getX() + "," + pos.getY() + "," + pos.getZ());
        BlockState state = getBlockState(pos);
        if (state.is(block)) state.triggerEvent(this, pos, id, param);
    }

    /**
     * Only the block's own signal is read here. The game also counts direct power into
     * redstone-conducting blocks, so power through solid blocks is not seen here.
     */
    public int getSignal(BlockPos pos, Direction direction) { return getBlockState(pos).getSignal(this, pos, direction); }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) if (getSignal(pos.relative(d), d) > 0) return true;
        return false;
    }

    // ---------------------------------------------------------------- block entities

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        if (be != null && !be.isRemoved()) return be;
        BlockState state = getBlockState(pos);
        if (!isClientSide && state.getBlock() instanceof EntityBlock eb) {
            BlockEntity created = eb.newBlockEntity(pos.immutable(), state);
            if (created != null) { setBlockEntity(created); return created; }
        }
        return null;
    }

    /**
     * This stub stores the block entity whatever block is at its position; the game keeps it only
     * if that state has a block entity.
     */
    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        be.clearRemoved();
        BlockEntity old = blockEntities.put(be.getBlockPos(), be);
        if (old != null && old != be) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.setRemoved();
    }

    /** Every live block entity of this level. */
    public List<BlockEntity> getAllBlockEntities() {
        List<BlockEntity> out = new ArrayList<>();
        for (BlockEntity be : blockEntities.values()) if (!be.isRemoved()) out.add(be);
        return out;
    }

    // ---------------------------------------------------------------- scheduled ticks

    @Override public void scheduleTick(BlockPos pos, Fluid fluid, int delay) { addScheduledTick(pos, fluid, delay); }

    private void addScheduledTick(BlockPos pos, Object type, int delay) {
        BlockPos p = pos.immutable();
        for (ScheduledTick t : scheduledTicks) if (t.pos.equals(p) && t.type == type) return;
        scheduledTicks.add(new ScheduledTick(p, type, gameTime + Math.max(delay, 0)));
    }

    /** Removes and returns the block/fluid ticks due at the current game time, in scheduling order. */
    protected List<ScheduledTick> takeDueTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            // Due ticks come out in scheduling order here; the game sorts them by due time, then
            // priority, then scheduling order.
            if (t.dueTime <= gameTime) { due.add(t); it.remove(); }
        }
        return due;
    }

    protected record ScheduledTick(BlockPos pos, Object type, long dueTime) {}

    // ---------------------------------------------------------------- entities

    @Override
    public boolean addFreshEntity(Entity entity) {
        // This stub always returns true; a server level in the game refuses an entity whose UUID
        // is already in use.
        if (entity.level() instanceof Level old && old != this && old.entities.remove(entity)) old.entityRemoved(entity);
        entity.setLevel(this);
        if (!entities.contains(entity)) {
            entities.add(entity);
            entityAdded(entity);
        }
        return true;
    }

    /** Host hooks: an entity joined / left this level's entity list. */
    protected void entityAdded(Entity entity) {}
    protected void entityRemoved(Entity entity) {}

    @Nullable
    public Entity getEntity(int id) {
        for (Entity e : getAllEntities()) if (e.getId() == id) return e;
        return null;
    }

    /** Every entity of this level that is not removed. */
    public List<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) out.add(e);
        return out;
    }

    @Override
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e != except && e.getBoundingBox().intersects(box) && predicate.test(e)) out.add(e);
        return out;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (type.isInstance(e)) {
                T t = type.cast(e);
                if (t.getBoundingBox().intersects(box) && predicate.test(t)) out.add(t);
            }
        }
        return out;
    }

    @Override
    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    // ---------------------------------------------------------------- sounds, particles, events

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        recordedSounds.add(at(sound.getLocation().toString(), x, y, z));
    }

    public void playSound(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        playSound(player, x, y, z, sound.value(), source, volume, pitch);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        recordedSounds.add(at(sound.getLocation().toString(), x, y, z));
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        recordedParticles.add(at(particleId(particle), x, y, z));
    }

    @Override
    public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {
        recordedLevelEvents.add(at(Integer.toString(type), pos.getX(), pos.getY(), pos.getZ()));
    }

    protected static String particleId(ParticleOptions particle) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType());
        return id != null ? id.toString() : String.valueOf(particle.getType());
    }

    protected static String at(String id, double x, double y, double z) {
        return id + "@" + num(x) + "," + num(y) + "," + num(z);
    }

    private static String num(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1.0E15 ? Long.toString((long) d) : String.format(Locale.ROOT, "%s", d);
    }

    // ---------------------------------------------------------------- maps

    @Nullable public MapItemSavedData getMapData(MapId id) { return mapData.get(id); }
    public void setMapData(MapId id, MapItemSavedData data) { mapData.put(id, data); }
    public MapId getFreeMapId() { return new MapId(nextMapId++); }

    @Override public void close() {}

    @Override public String toString() { return getClass().getSimpleName() + "[" + dimension.location() + "]"; }
}
