// Stand-in for Minecraft 1.21.1 (Mojang names): anything that lives in a level outside the block grid.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Entity implements Nameable, CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean onGround;
    public boolean hurtMarked;
    public boolean noPhysics;
    public int tickCount;
    public float fallDistance;
    public int invulnerableTime;
    protected final RandomSource random = RandomSource.create();
    private int remainingFireTicks;
    private int airSupply;
    @Nullable private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private RemovalReason removalReason;
    private final Set<String> tags = new HashSet<>();
    private boolean silent;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private boolean glowing;
    @Nullable private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.airSupply = getMaxAirSupply();
    }

    // --- identity ---

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public String getStringUUID() { return uuid.toString(); }

    public Level level() { return level; }

    /** Host method: the level this entity now lives in (Level.addFreshEntity and teleports set it). */
    public void setLevel(Level level) { this.level = level; }

    public net.minecraft.core.RegistryAccess registryAccess() { return level.registryAccess(); }

    @Nullable
    public MinecraftServer getServer() { return level == null ? null : level.getServer(); }

    // --- position and rotation ---

    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getEyeY() { return position.y + getEyeHeight(); }
    /**
     * Always 85% of box height here; Minecraft reads eye height from the entity's dimensions.
     */
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return blockPosition; }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void moveTo(double x, double y, double z) { setPos(x, y, z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void moveTo(BlockPos pos, float yRot, float xRot) { moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot); }

    public void teleportTo(double x, double y, double z) { moveTo(x, y, z); }

    /** Teleports, moving the entity into another level if needed (taken out of the old level's list, put into the new one). */
    public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        double nx = relative.contains(RelativeMovement.X) ? getX() + x : x;
        double ny = relative.contains(RelativeMovement.Y) ? getY() + y : y;
        double nz = relative.contains(RelativeMovement.Z) ? getZ() + z : z;
        float nyRot = relative.contains(RelativeMovement.Y_ROT) ? getYRot() + yRot : yRot;
        float nxRot = relative.contains(RelativeMovement.X_ROT) ? getXRot() + xRot : xRot;
        moveTo(nx, ny, nz, nyRot, nxRot);
        // Across levels this stub moves the same object; Minecraft's Entity makes a fresh copy in
        // the target level and removes this one as CHANGED_DIMENSION.
        if (target != level) {
            stopRiding();
            ejectPassengers();
            changeLevel(target);
        }
        return true;
    }

    /** Moves this entity from its level's entity list to the target level's. */
    protected void changeLevel(Level target) {
        target.addFreshEntity(this);
        this.level = target;
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    /**
     * Clamped to -90..90 here; Minecraft's setXRot does not clamp, it stores any finite value and
     * discards a non-finite one.
     */
    public void setXRot(float xRot) { this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot)); }
    public Vec2 getRotationVector() { return new Vec2(xRot, yRot); }
    public Direction getDirection() { return Direction.fromYRot(getYRot()); }

    public Vec3 getLookAngle() { return calculateViewVector(getXRot(), getYRot()); }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cy = (float) Math.cos(yaw);
        float sy = (float) Math.sin(yaw);
        float cp = (float) Math.cos(pitch);
        float sp = (float) Math.sin(pitch);
        return new Vec3(sy * cp, -sp, cy * cp);
    }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }

    // --- motion ---

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    public void push(double x, double y, double z) { this.deltaMovement = deltaMovement.add(x, y, z); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isNoGravity() { return noGravity; }
    protected double getDefaultGravity() { return 0.0; }
    public final double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }

    /** Plain movement: applies the motion; when falling, stops on top of a block that has a collision shape. */
    public void move(MoverType type, Vec3 motion) {
        double nx = getX() + motion.x, ny = getY() + motion.y, nz = getZ() + motion.z;
        boolean landed = false;
        // Only downward motion onto the block at the destination is checked; Minecraft's move
        // collides on all axes with nearby shapes and steps up.
        if (!noPhysics && motion.y < 0 && level != null) {
            BlockPos below = BlockPos.containing(nx, ny, nz);
            BlockState state = level.getBlockState(below);
            double top = below.getY() + 1.0;
            if (!state.getCollisionShape(level, below).isEmpty() && getY() >= top - 1.0E-7 && ny < top) {
                ny = top;
                landed = true;
            }
        }
        setPos(nx, ny, nz);
        this.onGround = landed || onGround && motion.y == 0;
        if (landed) deltaMovement = new Vec3(deltaMovement.x, 0.0, deltaMovement.z);
    }

    public boolean isInWater() {
        if (level == null) return false;
        // Reads the fluid at the block position on each call; Minecraft uses a flag set each tick
        // from the fluids the bounding box touches.
        var fluid = level.getFluidState(blockPosition());
        return fluid.is(net.minecraft.world.level.material.Fluids.WATER) || fluid.is(net.minecraft.world.level.material.Fluids.FLOWING_WATER);
    }
    /**
     * Bubble columns are not checked here, unlike Minecraft's version.
     */
    public boolean isInWaterOrBubble() { return isInWater(); }

    // --- ticking ---

    /** One game tick (the level calls it for each entity). */
    public void tick() { baseTick(); }

    public void baseTick() {
        tickCount++;
        if (invulnerableTime > 0) invulnerableTime--;
        // Burning only counts down here; Minecraft's baseTick also deals onFire damage every 20
        // ticks outside lava.
        if (remainingFireTicks > 0) {
            if (fireImmune()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            else remainingFireTicks--;
        }
        if (vehicle != null && vehicle.isRemoved()) stopRiding();
        for (Entity passenger : List.copyOf(passengers)) positionRider(passenger);
    }

    protected void positionRider(Entity passenger) {
        // Set at the vehicle's top centre here; Minecraft uses the vehicle's passenger attachment
        // point.
        passenger.setPos(getX(), getY() + getBbHeight(), getZ());
    }

    // --- fire and air ---

    public boolean fireImmune() { return type.fireImmune(); }
    public boolean isOnFire() { return !fireImmune() && remainingFireTicks > 0; }
    public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = ticks; }
    public void igniteForSeconds(float seconds) { igniteForTicks(Mth.floor(seconds * 20.0F)); }
    public void igniteForTicks(int ticks) { if (remainingFireTicks < ticks) setRemainingFireTicks(ticks); }
    public void clearFire() { setRemainingFireTicks(0); }
    public int getMaxAirSupply() { return 300; }
    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int air) { this.airSupply = air; }

    // --- riding ---

    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }

    public boolean startRiding(Entity vehicle, boolean force) {
        // force is ignored and no canRide or canAddPassenger checks run here; in Minecraft, force
        // skips only those checks.
        if (vehicle == this.vehicle || vehicle == this) return false;
        for (Entity e = vehicle.vehicle; e != null; e = e.vehicle) if (e == this) return false;
        if (isPassenger()) stopRiding();
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        positionRiderOf();
        return true;
    }

    private void positionRiderOf() { if (vehicle != null) vehicle.positionRider(this); }

    public void stopRiding() { removeVehicle(); }

    public void removeVehicle() {
        if (vehicle != null) {
            Entity old = vehicle;
            this.vehicle = null;
            old.removePassenger(this);
        }
    }

    protected void addPassenger(Entity passenger) { passengers.add(passenger); }

    protected void removePassenger(Entity passenger) { passengers.remove(passenger); }

    public void ejectPassengers() { for (Entity p : List.copyOf(passengers)) p.stopRiding(); }

    @Nullable public Entity getVehicle() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }

    // --- removal ---

    public void remove(RemovalReason reason) { setRemoved(reason); }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public final void setRemoved(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        // Passengers are ejected only for destroying reasons and no level callback runs here;
        // Minecraft's setRemoved frees passengers on every removal and tells the level to drop the
        // entity.
        if (reason.shouldDestroy()) {
            stopRiding();
            ejectPassengers();
        }
    }

    /** Host method: clears the removal mark (e.g. when a player respawns into a level). */
    public void unsetRemoved() { this.removalReason = null; }

    public boolean isRemoved() { return removalReason != null; }
    @Nullable public RemovalReason getRemovalReason() { return removalReason; }
    public boolean isAlive() { return !isRemoved(); }

    // --- flags ---

    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public boolean isSpectator() { return false; }
    /**
     * Ignored here; Minecraft stores the pose in the entity's synced data.
     */
    public void setPose(Pose pose) {}

    // --- names ---

    @Override
    public Component getName() {
        Component custom = getCustomName();
        return custom != null ? custom : getTypeName();
    }

    protected Component getTypeName() { return type.getDescription(); }

    @Nullable @Override public Component getCustomName() { return customName; }
    /**
     * Plain name here; Minecraft adds team formatting, a hover event and the UUID as insertion
     * text.
     */
    @Override public Component getDisplayName() { return getName(); }

    // --- sounds, damage, interaction ---

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    /**
     * Fire-immune entities are not spared fire damage here, nor fall-immune types falls, unlike
     * Minecraft's check.
     */
    public boolean isInvulnerableTo(DamageSource source) { return isRemoved() || invulnerable && !source.is("outOfWorld") && !source.isCreativePlayer(); }

    /** Damage: entities that are not alive ignore it; living entities override. */
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        markHurt();
        return false;
    }

    protected void markHurt() { this.hurtMarked = true; }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        setRemainingFireTicks(remainingFireTicks + 1);
        if (remainingFireTicks == 0) igniteForSeconds(8.0F);
        hurt(level.damageSources().lightningBolt(), 5.0F);
    }

    // --- commands ---

    protected int getPermissionLevel() { return 0; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), getRotationVector(), level instanceof ServerLevel sl ? sl : null,
                getPermissionLevel(), getName().getString(), getDisplayName(), getServer(), this);
    }

    @Override public void sendSystemMessage(Component message) {}
    /**
     * Always true here; Minecraft's Entity returns the sendCommandFeedback game rule.
     */
    @Override public boolean acceptsSuccess() { return true; }
    @Override public boolean acceptsFailure() { return true; }

    // --- saving ---

    /** Saves with the entity type id; false for removed entities and passengers' vehicles. */
    public boolean save(CompoundTag tag) {
        if (isRemoved() && !getRemovalReason().shouldSave()) return false;
        var key = EntityType.getKey(type);
        // Without a key this stub still saves and returns true; Minecraft's save returns false
        // when the type has no id or cannot be serialized.
        if (key != null) tag.putString("id", key.toString());
        saveWithoutId(tag);
        return true;
    }

    /** Saves position, motion, rotation, flags and tags, then the subclass's additional data (EntityDataSaver injects at HEAD). */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Custom name, passengers, portal cooldown and frozen ticks are not written here, unlike
        // Minecraft's saveWithoutId.
        tag.put("Pos", newDoubleList(getX(), getY(), getZ()));
        tag.put("Motion", newDoubleList(deltaMovement.x, deltaMovement.y, deltaMovement.z));
        tag.put("Rotation", newFloatList(getYRot(), getXRot()));
        tag.putFloat("FallDistance", fallDistance);
        tag.putShort("Fire", (short) remainingFireTicks);
        tag.putShort("Air", (short) getAirSupply());
        tag.putBoolean("OnGround", onGround);
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putUUID("UUID", uuid);
        if (silent) tag.putBoolean("Silent", true);
        if (noGravity) tag.putBoolean("NoGravity", true);
        if (glowing) tag.putBoolean("Glowing", true);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String t : tags) list.add(StringTag.valueOf(t));
            tag.put("Tags", list);
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    /** Loads what saveWithoutId wrote, then the subclass's additional data (EntityDataSaver injects at HEAD). */
    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE);
        ListTag motion = tag.getList("Motion", Tag.TAG_DOUBLE);
        ListTag rotation = tag.getList("Rotation", Tag.TAG_FLOAT);
        if (pos.size() == 3) setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        if (motion.size() == 3) setDeltaMovement(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        if (rotation.size() == 2) {
            setYRot(rotation.getFloat(0));
            setXRot(rotation.getFloat(1));
        }
        fallDistance = tag.getFloat("FallDistance");
        remainingFireTicks = tag.getShort("Fire");
        if (tag.contains("Air")) setAirSupply(tag.getShort("Air"));
        onGround = tag.getBoolean("OnGround");
        invulnerable = tag.getBoolean("Invulnerable");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        silent = tag.getBoolean("Silent");
        noGravity = tag.getBoolean("NoGravity");
        glowing = tag.getBoolean("Glowing");
        if (tag.contains("Tags", Tag.TAG_LIST)) {
            tags.clear();
            ListTag list = tag.getList("Tags", Tag.TAG_STRING);
            for (int i = 0; i < list.size(); i++) tags.add(list.getString(i));
        }
        readAdditionalSaveData(tag);
    }

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    protected ListTag newDoubleList(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.valueOf(v));
        return list;
    }

    protected ListTag newFloatList(float... values) {
        ListTag list = new ListTag();
        for (float v : values) list.add(FloatTag.valueOf(v));
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "]";
    }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean shouldDestroy() { return destroy; }
        public boolean shouldSave() { return save; }
    }
}
