// Stand-in for Minecraft 1.21.1 (Mojang names): an item stack lying or flying in the world.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class ItemEntity extends Entity {
    public static final int INFINITE_PICKUP_DELAY = 32767;
    private static final int LIFETIME = 6000;

    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
    @Nullable private UUID thrower;
    @Nullable private Entity cachedThrower;
    @Nullable private UUID target;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(dx, dy, dz);
        setItem(stack);
    }

    public ItemStack getItem() { return item; }

    public void setItem(ItemStack stack) { this.item = stack; }

    @Nullable
    public Entity getOwner() {
        if (cachedThrower != null && !cachedThrower.isRemoved()) return cachedThrower;
        if (thrower != null && level() instanceof net.minecraft.server.level.ServerLevel sl) {
            cachedThrower = sl.getEntity(thrower);
            return cachedThrower;
        }
        return null;
    }

    public void setThrower(Entity entity) {
        this.thrower = entity.getUUID();
        this.cachedThrower = entity;
    }

    public void setTarget(@Nullable UUID target) { this.target = target; }

    public void setDefaultPickUpDelay() { this.pickupDelay = 10; }
    public void setPickUpDelay(int ticks) { this.pickupDelay = ticks; }

    @Override protected double getDefaultGravity() { return 0.04; }

    private double horizontalSpeedSqr() { return getDeltaMovement().x * getDeltaMovement().x + getDeltaMovement().z * getDeltaMovement().z; }

    /** Falls under gravity, lands on blocks, and despawns after 5 minutes or when its stack is empty. */
    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0 && pickupDelay != INFINITE_PICKUP_DELAY) pickupDelay--;
        // Items never merge with nearby stacks in this stub, unlike the game.
        if (!onGround() || horizontalSpeedSqr() > 1.0E-5) {
            setDeltaMovement(getDeltaMovement().add(0.0, -getGravity(), 0.0));
            move(MoverType.SELF, getDeltaMovement());
            // Ground friction is fixed here; the game derives it from the block underneath, so on
            // ice items slide further.
            double friction = onGround() ? 0.54 : 0.98;
            setDeltaMovement(getDeltaMovement().multiply(friction, 0.98, friction));
        }
        if (age != -32768) age++;
        if (!level().isClientSide && age >= LIFETIME) discard();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // No Health tag is written or read here, unlike the game, which saves the item entity's
        // health.
        tag.putShort("Age", (short) age);
        tag.putShort("PickupDelay", (short) pickupDelay);
        if (thrower != null) tag.putUUID("Thrower", thrower);
        if (target != null) tag.putUUID("Owner", target);
        if (!item.isEmpty()) tag.put("Item", item.save(registries()));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getShort("Age");
        if (tag.contains("PickupDelay")) pickupDelay = tag.getShort("PickupDelay");
        if (tag.hasUUID("Thrower")) thrower = tag.getUUID("Thrower");
        if (tag.hasUUID("Owner")) target = tag.getUUID("Owner");
        if (tag.contains("Item", Tag.TAG_COMPOUND)) setItem(ItemStack.parse(registries(), tag.getCompound("Item")).orElse(ItemStack.EMPTY));
        if (item.isEmpty()) discard();
    }

    private HolderLookup.Provider registries() { return level() == null ? null : level().registryAccess(); }
}
