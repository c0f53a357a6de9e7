// Stand-in for Minecraft 1.21.1 (Mojang names): an entity with health, effects, hands, item use and sleeping.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    @Nullable private InteractionHand usingHand;
    @Nullable private BlockPos sleepingPos;
    protected float lastHurt;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    // --- health ---

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    /**
     * Fixed at 20 in this stub; the game reads the max-health attribute, so modifiers can change
     * it there.
     */
    public float getMaxHealth() { return 20.0F; }
    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
        if (source.isFire() && hasEffect(net.minecraft.world.effect.MobEffects.FIRE_RESISTANCE)) return false;
        if (isSleeping()) stopSleeping();
        float dealt = amount;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
        }
        markHurt();
        // The amount comes off health unreduced here; the game first applies armour, enchantments,
        // effects and absorption.
        setHealth(getHealth() - dealt);
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Death: non-players are removed from the level. */
    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        // Removed at once with no drops in this stub, whereas the game sets the dying pose, drops
        // loot and experience and removes the body after 20 ticks.
        if (!(this instanceof net.minecraft.world.entity.player.Player)) remove(RemovalReason.KILLED);
    }

    // --- effects ---

    public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }

    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        if (!canBeAffected(instance)) return false;
        MobEffect key = instance.getEffect().value();
        MobEffectInstance current = activeEffects.get(key);
        if (current == null) {
            activeEffects.put(key, new MobEffectInstance(instance));
            return true;
        }
        return current.update(instance);
    }

    /**
     * Accepts every effect here; the game refuses certain effects for entity types tagged as
     * immune to them.
     */
    public boolean canBeAffected(MobEffectInstance instance) { return true; }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }

    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect.value()) != null; }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    protected void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) if (!it.next().tick()) it.remove();
    }

    // --- hands and equipment ---

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public boolean hasInfiniteMaterials() { return false; }

    // --- item use ---

    /** Starts using the item in the hand for its use duration (ticked by tick(), finished or released later). */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            this.useItem = stack;
            this.useItemRemaining = stack.getUseDuration(this);
            this.usingHand = hand;
        }
    }

    public boolean isUsingItem() { return !useItem.isEmpty() && usingHand != null; }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public InteractionHand getUsedItemHand() { return usingHand == null ? InteractionHand.MAIN_HAND : usingHand; }

    /** One use tick: onUseTick with the remaining ticks, then finish when the count reaches zero. */
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (ItemStack.isSameItem(getItemInHand(getUsedItemHand()), useItem)) {
            useItem = getItemInHand(getUsedItemHand());
            useItem.onUseTick(level(), this, getUseItemRemainingTicks());
            if (--useItemRemaining == 0 && !level().isClientSide && !useItem.useOnRelease()) completeUsingItem();
        } else {
            stopUsingItem();
        }
    }

    protected void completeUsingItem() {
        if (level().isClientSide && !isUsingItem()) return;
        InteractionHand hand = getUsedItemHand();
        if (!useItem.equals(getItemInHand(hand))) {
            releaseUsingItem();
            return;
        }
        if (!useItem.isEmpty() && isUsingItem()) {
            ItemStack result = useItem.finishUsingItem(level(), this);
            if (result != useItem) setItemInHand(hand, result);
            stopUsingItem();
        }
    }

    /** Host method (the player lets go of the use button): releaseUsing with the remaining ticks, then stop. */
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) {
            useItem.releaseUsing(level(), this, getUseItemRemainingTicks());
            if (useItem.useOnRelease()) updatingUsingItem();
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        this.useItem = ItemStack.EMPTY;
        this.useItemRemaining = 0;
        this.usingHand = null;
    }

    // --- sleeping ---

    public void setSleepingPos(BlockPos pos) { this.sleepingPos = pos; }
    public void clearSleepingPos() { this.sleepingPos = null; }
    public boolean isSleeping() { return sleepingPos != null; }

    /** Lies down at the bed position; fires Fabric's EntitySleepEvents.START_SLEEPING. */
    public void startSleeping(BlockPos pos) {
        if (isPassenger()) stopRiding();
        BlockState bed = level().getBlockState(pos);
        if (bed.getBlock() instanceof BedBlock) level().setBlock(pos, bed.setValue(BedBlock.OCCUPIED, true), 3);
        setPose(Pose.SLEEPING);
        setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
        setSleepingPos(pos);
        setDeltaMovement(Vec3.ZERO);
        EntitySleepEvents.START_SLEEPING.invoker().onStartSleeping(this, pos);
    }

    /** Gets up (standing next to the bed when there is one); fires Fabric's EntitySleepEvents.STOP_SLEEPING. */
    public void stopSleeping() {
        BlockPos pos = sleepingPos;
        if (pos != null) {
            EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(this, pos);
            BlockState state = level().getBlockState(pos);
            Direction facing = null;
            if (state.getBlock() instanceof BedBlock) {
                facing = BedBlock.getBedOrientation(level(), pos);
                level().setBlock(pos, state.setValue(BedBlock.OCCUPIED, false), 3);
            }
            Vec3 up = facing == null ? null : BedBlock.findStandUpPosition(getType(), level(), pos, facing, getYRot()).orElse(null);
            if (up == null) up = new Vec3(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);
            // The entity stands up without being turned toward the bed, unlike the game, which
            // sets its rotation to face the bed.
            setPos(up.x, up.y, up.z);
        }
        setPose(Pose.STANDING);
        clearSleepingPos();
    }

    // --- ticking ---

    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        tickEffects();
        aiStep();
    }

    /** Movement step: entities with gravity fall and land on blocks. */
    public void aiStep() {
        // Only gravity and fixed drag here; the game's step also runs AI, jumping, travel input
        // and block friction.
        double g = getGravity();
        if (g > 0.0 || !getDeltaMovement().equals(Vec3.ZERO)) {
            if (!onGround()) setDeltaMovement(getDeltaMovement().add(0.0, -g, 0.0));
            if (!getDeltaMovement().equals(Vec3.ZERO)) move(MoverType.SELF, getDeltaMovement());
            setDeltaMovement(getDeltaMovement().multiply(0.91, 0.98, 0.91));
            if (Math.abs(getDeltaMovement().lengthSqr()) < 1.0E-8) setDeltaMovement(Vec3.ZERO);
        }
    }

    // --- saving ---

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Effects, attributes and hurt or death timers are not saved in this stub, unlike the
        // game.
        tag.putFloat("Health", getHealth());
        if (sleepingPos != null) {
            tag.putInt("SleepingX", sleepingPos.getX());
            tag.putInt("SleepingY", sleepingPos.getY());
            tag.putInt("SleepingZ", sleepingPos.getZ());
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Health is stored unclamped here, whereas the game loads it through setHealth, which caps
        // it to the maximum.
        if (tag.contains("Health")) this.health = tag.getFloat("Health");
        if (tag.contains("SleepingX")) setSleepingPos(new BlockPos(tag.getInt("SleepingX"), tag.getInt("SleepingY"), tag.getInt("SleepingZ")));
    }
}
