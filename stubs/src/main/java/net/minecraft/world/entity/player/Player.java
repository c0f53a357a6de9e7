// Stand-in for Minecraft 1.21.1 (Mojang names): a player: inventory, abilities, cooldowns, menus, messages, sleeping in beds.
package net.minecraft.world.entity.player;

import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

/**
 * Models a player entity whose equipment is read from and written to its inventory, records each
 * shown message in two lists, counts sleep ticks up to SLEEP_DURATION, and saves and loads
 * inventory, sleep timer, experience and abilities under fixed tag keys.
 */
public abstract class Player extends LivingEntity {
    public static final int SLEEP_DURATION = 100;

    private final String name;
    final Inventory inventory = new Inventory(this);
    protected final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private int sleepCounter;

    /** Every message shown to this player (chat and action bar), in order. */
    public final List<Component> receivedMessages = new ArrayList<>();
    /** The subset of receivedMessages that went to the action bar (overlay). */
    public final List<Component> actionBarMessages = new ArrayList<>();

    /** Stand-in constructor: a player with a name (the UUID is the offline-mode UUID of that name). */
    public Player(Level level, BlockPos pos, float yRot, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
    }

    @Override public Component getName() { return Component.literal(name); }
    @Override public Component getDisplayName() { return getName(); }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }

    public boolean isCreative() { return abilities.instabuild; }
    /**
     * Fixed at false here, whereas in the game the server and client player classes report whether
     * the player is in spectator mode.
     */
    @Override public boolean isSpectator() { return false; }
    @Override public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    /**
     * Fixed at true here; the game returns true only when the block needs no special tool or the
     * selected item is a correct tool for it.
     */
    public boolean hasCorrectToolForDrops(BlockState state) { return true; }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    // --- equipment through the inventory ---

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case BODY -> ItemStack.EMPTY;
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    /**
     * Only stores the stack; the game's version also checks the stack and runs its equip handling,
     * such as the equip sound.
     */
    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case BODY -> {}
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    // --- messages and menus ---

    /** Shows a message: chat, or the action bar when overlay is true. Recorded in receivedMessages / actionBarMessages. */
    public void displayClientMessage(Component message, boolean overlay) {
        receivedMessages.add(message);
        if (overlay) actionBarMessages.add(message);
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider) { return OptionalInt.empty(); }

    public void closeContainer() { this.containerMenu = inventoryMenu; }

    protected void doCloseContainer() {
        containerMenu.removed(this);
        this.containerMenu = inventoryMenu;
    }

    // --- interaction ---

    /** Host method (right-click on an entity): the entity's interact, then the held item's interactLivingEntity. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        if (isSpectator()) return InteractionResult.PASS;
        ItemStack stack = getItemInHand(hand);
        ItemStack copy = stack.copy();
        InteractionResult result = target.interact(this, hand);
        if (result.consumesAction()) {
            if (hasInfiniteMaterials() && stack == getItemInHand(hand) && stack.getCount() < copy.getCount()) stack.setCount(copy.getCount());
            return result;
        }
        if (!stack.isEmpty() && target instanceof LivingEntity living) {
            if (hasInfiniteMaterials()) stack = copy;
            InteractionResult r = stack.interactLivingEntity(this, living, hand);
            if (r.consumesAction()) {
                if (stack.isEmpty() && !hasInfiniteMaterials()) setItemInHand(hand, ItemStack.EMPTY);
                return r;
            }
        }
        return InteractionResult.PASS;
    }

    /** Creates the item entity for a dropped stack (ServerPlayer also adds it to the level). */
    @Nullable
    public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        entity.setPickUpDelay(40);
        if (retainOwnership) entity.setTarget(getUUID());
        entity.setThrower(this);
        if (throwRandomly) {
            float f = random.nextFloat() * 0.5F;
            float a = random.nextFloat() * ((float) Math.PI * 2F);
            entity.setDeltaMovement(-Math.sin(a) * f, 0.2, Math.cos(a) * f);
        } else {
            var look = getLookAngle();
            entity.setDeltaMovement(look.x * 0.3, look.y * 0.3 + 0.1, look.z * 0.3);
        }
        return entity;
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean retainOwnership) { return drop(stack, false, retainOwnership); }

    // --- experience ---

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
        if (experienceLevel == 0) {
            experienceProgress = 0.0F;
            totalExperience = 0;
        }
    }

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) return 112 + (experienceLevel - 30) * 9;
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    // --- sleeping ---

    public enum BedSleepingProblem { NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OBSTRUCTED, OTHER_PROBLEM, NOT_SAFE }

    /** Lies down in the bed at pos (ServerPlayer adds the checks and sets the respawn point). */
    public Either<BedSleepingProblem, Unit> startSleepInBed(BlockPos pos) {
        startSleeping(pos);
        this.sleepCounter = 0;
        return Either.right(Unit.INSTANCE);
    }

    /** Wakes up; wakeImmediately resets the sleep timer at once. */
    public void stopSleepInBed(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
        super.stopSleeping();
        this.sleepCounter = wakeImmediately ? 0 : SLEEP_DURATION;
    }

    @Override
    public void stopSleeping() { stopSleepInBed(true, true); }

    // --- ticking, damage, saving ---

    @Override
    public void tick() {
        if (isSleeping()) {
            if (sleepCounter < SLEEP_DURATION) sleepCounter++;
        } else if (sleepCounter > 0) {
            sleepCounter++;
            if (sleepCounter >= 110) sleepCounter = 0;
        }
        super.tick();
        inventory.tick();
        cooldowns.tick();
    }

    /**
     * Only the damage source tested by name gets past invulnerability here, while the game lets
     * through every damage type tagged as bypassing invulnerability and also scales
     * difficulty-dependent damage by the world's difficulty.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (abilities.invulnerable && !source.is("outOfWorld")) return false;
        return super.hurt(source, amount);
    }

    /** Saves inventory, selected slot, experience, abilities (PlayerDataSaver injects at HEAD). */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("Inventory", inventory.save(new ListTag()));
        tag.putInt("SelectedItemSlot", inventory.selected);
        tag.putShort("SleepTimer", (short) sleepCounter);
        tag.putFloat("XpP", experienceProgress);
        tag.putInt("XpLevel", experienceLevel);
        tag.putInt("XpTotal", totalExperience);
        abilities.addSaveData(tag);
    }

    /** Loads what addAdditionalSaveData wrote (PlayerDataSaver injects at HEAD). */
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        inventory.load(tag.getList("Inventory", Tag.TAG_COMPOUND));
        inventory.selected = tag.getInt("SelectedItemSlot");
        sleepCounter = tag.getShort("SleepTimer");
        experienceProgress = tag.getFloat("XpP");
        experienceLevel = tag.getInt("XpLevel");
        totalExperience = tag.getInt("XpTotal");
        abilities.loadSaveData(tag);
    }
}
