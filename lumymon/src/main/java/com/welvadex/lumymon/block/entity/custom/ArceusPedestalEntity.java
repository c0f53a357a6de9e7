/*
 * Runs a summoning ritual around a summon-anchor block. Each pedestal holds one item. When a
 * pedestal in the origin dimension finds at least 18 filled pedestals near an anchor, it becomes
 * the leader, locks them all and starts a 100-tick countdown. The static tick method drives only
 * the leader: it shows effects, then finishRitual empties and unlocks every recorded pedestal and
 * runs a spawn command at the anchor. Each change to the item or lock is pushed to clients through
 * setChanged and the update packet, and the leader saves its countdown state so it survives
 * reloads.
 */
package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.custom.ArceusPedestal;
import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.world.ModDimensions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A one-slot container block entity. Whichever pedestal starts the ritual keeps the ritual state;
 * the others hold only an item and a lock flag.
 */
public class ArceusPedestalEntity extends BlockEntity implements WorldlyContainer {
    /**
     * Sized 1 in the constructor; every slot accessor below reads or writes index 0 whatever slot
     * number is passed.
     */
    private final NonNullList<ItemStack> inventory;
    private boolean isRitualLeader = false;
    /**
     * -1 means no countdown is running; the leader counts it down from 100 once per server tick.
     */
    private int spawnTimer = -1;
    private BlockPos anchorPos = null;
    /**
     * Holds positions rather than entity references, so finishRitual looks each one up again and
     * skips any spot that no longer holds a pedestal.
     */
    private List<BlockPos> connectedPedestals = new ArrayList<>();
    private boolean isLocked = false;

    public ArceusPedestalEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ARCEUS_PEDESTAL_ENTITY, pPos, pBlockState);
        this.inventory = NonNullList.withSize(1, ItemStack.EMPTY);
    }
    /**
     * The overridden setChanged also pushes a block update to clients.
     */
    public void setLocked(boolean locked) {
        this.isLocked = locked;
        setChanged();
    }
    public boolean isLocked() {
        return this.isLocked;
    }

    /**
     * Finds the anchor near this pedestal, then checks every other pedestal around that anchor for
     * a stack of the same item, skipping this pedestal itself. Returns false when there is no
     * level or no anchor in range.
     */
    public boolean isPlateAlreadyNearby(Item itemToCheck) {
        if (this.level == null) return false;

        BlockPos anchor = findSummonAnchor(this.worldPosition);
        if (anchor == null) return false;

        List<ArceusPedestalEntity> others = findAllPedestals(anchor, 20);

        for (ArceusPedestalEntity other : others) {
            if (other.getBlockPos().equals(this.worldPosition)) continue;
            if (!other.getItem(0).isEmpty() && other.getItem(0).getItem() == itemToCheck) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only on the server and only in the origin dimension. It needs an anchor within 20
     * blocks across and 10 vertically, at least 18 pedestals within 20 across and 5 vertically of
     * that anchor, and at least 18 of them holding an item. If a check fails it returns having
     * changed nothing but anchorPos.
     */
    public void tryStartRitual() {
        if (this.level == null || this.level.isClientSide) return;
        if (!this.level.dimension().equals(ModDimensions.ORIGIN_KEY)) return;

        this.anchorPos = findSummonAnchor(this.worldPosition);

        if (this.anchorPos == null) return;

        List<ArceusPedestalEntity> allPedestals = findAllPedestals(this.anchorPos, 20);
        if (allPedestals.size() < 18) return;

        // Filled pedestals are counted separately, so extra empty pedestals are allowed: 20 found
        // with 18 filled still starts the ritual.
        long filledCount = allPedestals.stream().filter(p -> !p.getItem(0).isEmpty()).count();

        if (filledCount >= 18) {
            this.isRitualLeader = true;
            // The leader saves its timer, anchor and connected list, so an unload or restart
            // mid-ritual resumes the countdown.
            this.spawnTimer = 100;

            this.connectedPedestals = allPedestals.stream()
                    .map(BlockEntity::getBlockPos)
                    .toList();

            // Locks every pedestal found, the leader included.
            for (ArceusPedestalEntity p : allPedestals) {
                p.setLocked(true);
            }

            this.level.players().forEach(player -> {
                // This is a squared distance from the anchor's centre, so the radius is about 31.6
                // blocks.
                if (player.distanceToSqr(this.anchorPos.getCenter()) < 1000) {
                    player.displayClientMessage(Component.translatable("message.lumymon.arceus_ritual"), true);
                    player.playSound(SoundEvents.END_PORTAL_FRAME_FILL, 1.0f, 0.5f);
                }
            });
        }
    }

    /**
     * Does nothing on the client or for non-leaders. Example: starting at 100, the first tick
     * makes the timer 99, and the 100th tick brings it to 0 and finishes the ritual. finishRitual
     * then sets it to -1, so later ticks skip the block.
     */
    public static void tick(Level world, BlockPos pos, BlockState state, ArceusPedestalEntity be) {
        if (world.isClientSide || !be.isRitualLeader) return;

        if (be.spawnTimer >= 0) {
            be.spawnTimer--;

            if (be.anchorPos != null && world instanceof ServerLevel sw) {
                double x = be.anchorPos.getX() + 0.5;
                double y = be.anchorPos.getY() + 1.5;
                double z = be.anchorPos.getZ() + 0.5;

                // The beacon sound plays at 95, 90, … 0, and the pedestal sparkles every tenth
                // value.
                if (be.spawnTimer % 5 == 0) {
                    sw.playSound(null, be.anchorPos, SoundEvents.BEACON_AMBIENT, SoundSource.BLOCKS, 2.0f, 2.0f);
                }

                sw.sendParticles(ParticleTypes.END_ROD, x, y, z, 5, 0.5, 2.0, 0.5, 0.1);

                if (be.spawnTimer % 10 == 0) {
                    for (BlockPos p : be.connectedPedestals) {
                        sw.sendParticles(ParticleTypes.WITCH, p.getX() + 0.5, p.getY() + 1, p.getZ() + 0.5, 1, 0, 0, 0, 0);
                    }
                }
            }

            // Checked after the decrement, so finishRitual runs once, on the tick the counter
            // reaches 0.
            if (be.spawnTimer == 0) be.finishRitual();
        }
    }

    /**
     * Clears every recorded pedestal before spawning, then resets the leader fields so later ticks
     * and saves treat this as an ordinary pedestal.
     */
    private void finishRitual() {
        if (this.level == null || this.anchorPos == null) return;
        if (this.level.isClientSide) return;

        for (BlockPos pedPos : connectedPedestals) {
            BlockEntity be = this.level.getBlockEntity(pedPos);

            if (be instanceof ArceusPedestalEntity pedestal) {

                pedestal.setLocked(false);
                pedestal.setItem(0, ItemStack.EMPTY);

                BlockState state = this.level.getBlockState(pedPos);
                // The block state is changed only when it has the HAS_ITEM property, setting it to
                // match the now-empty slot.
                if (state.hasProperty(ArceusPedestal.HAS_ITEM)) {
                    this.level.setBlock(pedPos, state.setValue(ArceusPedestal.HAS_ITEM, false), Block.UPDATE_ALL);
                }

                LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(this.level);
                if (lightning != null) {
                    lightning.moveTo(pedPos.getX() + 0.5, pedPos.getY(), pedPos.getZ() + 0.5);
                    // A visual-only bolt starts no fire and deals no damage; a quiet thunder sound
                    // is played at the pedestal separately.
                    lightning.setVisualOnly(true);
                    lightning.setSilent(true);
                    this.level.addFreshEntity(lightning);
                    this.level.playSound(null, pedPos, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 0.1f, 1.2f);
                }

                // Block event id 1 makes the client copy of the pedestal's block entity refresh
                // its block; see triggerEvent.
                this.level.blockEvent(pedPos, this.level.getBlockState(pedPos).getBlock(), 1, 0);
            }
        }

        spawnArceus();

        this.isRitualLeader = false;
        this.isLocked = false;
        this.spawnTimer = -1;
    }

    /**
     * r is uniform over 1–100. A roll of 100 or 99 each has a 1% chance, 96–98 has 3%, 91–95 has
     * 5%, 6–90 has 85% and 1–5 has 5%. The 6–90 band picks one row of the 17-row plate table, each
     * equally likely.
     */
    private String generateArceusCommand() {
        Random random = new Random();

        int r = random.nextInt(100) + 1;

        if (r == 100) {
            return "arceus shiny level=90 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant moves=extremespeed,recover";
        }
        else if (r == 99) {
            return "arceus shiny level=100 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid held_item=mega_showdown:legend_plate moves=judgment,extremespeed,recover";
        }
        else if (r >= 96) {
            return "arceus level=100 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 held_item=mega_showdown:legend_plate aspect=mythical moves=judgment,extremespeed,recover";
        }
        else if (r >= 91) {
            return "arceus level=90 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=jolly aspect=mythical";
        }
        else if (r >= 6) {
            String[][] data = {
                    {"flame_plate", "judgment,fireblast"}, {"splash_plate", "judgment,surf"},
                    {"zap_plate", "judgment,thunderbolt"}, {"meadow_plate", "judgment,gigadrain"},
                    {"icicle_plate", "judgment,icebeam"}, {"iron_plate", "judgment,flashcannon"},
                    {"fist_plate", "judgment,focusblast"}, {"toxic_plate", "judgment,sludgebomb"},
                    {"earth_plate", "judgment,earthquake"}, {"sky_plate", "judgment,hurricane"},
                    {"mind_plate", "judgment,psychic"}, {"pixie_plate", "judgment,dazzlinggleam"},
                    {"insect_plate", "judgment,bugbuzz"}, {"stone_plate", "judgment,powergem"},
                    {"spooky_plate", "judgment,shadowball"}, {"draco_plate", "judgment,dragonpulse"},
                    {"dread_plate", "judgment,darkpulse"}
            };
            int index = random.nextInt(data.length);
            String plate = data[index][0];
            String moves = data[index][1];
            // Example: index 0 gives "arceus level=80 aspect=mythical min_perfect_ivs=3
            // held_item=mega_showdown:flame_plate moves=judgment,fireblast,recover".
            return String.format("arceus level=80 aspect=mythical min_perfect_ivs=3 held_item=mega_showdown:%s moves=%s,recover", plate, moves);
        }
        else {
            return "arceus level=80 aspect=mythical moves=extremespeed,recover";
        }
    }

    /**
     * Builds a pokespawnat command one block above the anchor. The server runs it with owner-level
     * permission and suppressed output, so no player is needed and nothing is printed.
     */
    private void spawnArceus() {
        if (this.level == null || this.anchorPos == null) return;

        if (this.level instanceof ServerLevel sw) {
            String pokemonData = generateArceusCommand();

            String cmd = String.format("pokespawnat %d %d %d %s",
                    this.anchorPos.getX(),
                    this.anchorPos.getY() + 1,
                    this.anchorPos.getZ(),
                    pokemonData);

            MinecraftServer server = sw.getServer();
            server.getCommands().performPrefixedCommand(
                    server.createCommandSourceStack().withPermission(Commands.LEVEL_OWNERS).withSuppressedOutput().withLevel(sw),
                    cmd
            );

            sw.sendParticles(ParticleTypes.EXPLOSION_EMITTER, this.anchorPos.getX()+0.5, this.anchorPos.getY()+1, this.anchorPos.getZ()+0.5, 1, 0,0,0,0);
            sw.playSound(null, this.anchorPos, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.MASTER, 1.0f, 1.0f);
        }
    }

    /**
     * Scans a 41×21×41 box and returns the first anchor in iteration order. immutable() is needed
     * because betweenClosed reuses one mutable position.
     */
    private BlockPos findSummonAnchor(BlockPos center) {
        if (this.level == null) return null;
        for (BlockPos p : BlockPos.betweenClosed(center.offset(-20, -10, -20), center.offset(20, 10, 20))) {
            if (this.level.getBlockState(p).is(ModBlocks.SUMMON_ANCHOR)) return p.immutable();
        }
        return null;
    }

    /**
     * The box is 2·radius+1 wide and 11 high; with radius 20 that is 41×11×41 positions.
     */
    private List<ArceusPedestalEntity> findAllPedestals(BlockPos center, int radius) {
        List<ArceusPedestalEntity> list = new ArrayList<>();
        if (this.level == null) return list;
        for (BlockPos p : BlockPos.betweenClosed(center.offset(-radius, -5, -radius), center.offset(radius, 5, radius))) {
            if (this.level.getBlockEntity(p) instanceof ArceusPedestalEntity be) list.add(be);
        }
        return list;
    }

    /**
     * No face exposes a slot, so hoppers cannot insert or extract; items move only through direct
     * calls such as setItem.
     */
    @Override public int[] getSlotsForFace(Direction side) { return new int[0]; }
    @Override public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction dir) { return false; }
    @Override public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction dir) { return false; }

    @Override
    public void saveAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.saveAdditional(nbt, registries);
        // The lock and the item are saved, and on the leader the running ritual too.
        nbt.putBoolean("isLocked", this.isLocked);
        ContainerHelper.saveAllItems(nbt, this.inventory, registries);
        if (this.isRitualLeader) {
            nbt.putInt("spawnTimer", this.spawnTimer);
            nbt.putLong("anchorPos", this.anchorPos.asLong());
            nbt.putLongArray("connectedPedestals", this.connectedPedestals.stream().mapToLong(BlockPos::asLong).toArray());
        }
    }

    @Override
    public void loadAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.loadAdditional(nbt, registries);
        this.isLocked = nbt.getBoolean("isLocked");
        ContainerHelper.loadAllItems(nbt, this.inventory, registries);
        // Leadership is not stored as its own flag; it is inferred from whether the spawnTimer key
        // was written.
        this.isRitualLeader = nbt.contains("spawnTimer");
        if (this.isRitualLeader) {
            this.spawnTimer = nbt.getInt("spawnTimer");
            this.anchorPos = BlockPos.of(nbt.getLong("anchorPos"));
            this.connectedPedestals = Arrays.stream(nbt.getLongArray("connectedPedestals")).mapToObj(BlockPos::of).toList();
        }
    }

    public ClientboundBlockEntityDataPacket toUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
    @Override public Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> getUpdatePacket() {
        return toUpdatePacket();
    }
    /**
     * The update tag is the full saved data, so clients receive the item and the lock state.
     */
    @Override public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return saveWithoutMetadata(registries); }

    @Override
    public boolean triggerEvent(int id, int type) {
        // On the client, event id 1 from finishRitual forces this block to re-render. The method
        // returns true for any id, reporting the event as handled.
        if (id == 1 && this.level != null && this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
        return true;
    }
    @Override public int getContainerSize() { return 1; }
    @Override public boolean isEmpty() { return this.inventory.get(0).isEmpty(); }
    @Override public ItemStack getItem(int slot) { return this.inventory.get(0); }
    @Override public void setItem(int slot, ItemStack stack) { this.inventory.set(0, stack); this.setChanged(); }
    @Override public ItemStack removeItem(int slot, int amount) { ItemStack removed = ContainerHelper.removeItem(this.inventory, slot, amount); this.setChanged(); return removed; }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack removed = ContainerHelper.takeItem(this.inventory, slot); this.setChanged(); return removed; }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    @Override public void clearContent() { this.inventory.clear(); this.setChanged(); }

    /**
     * Each server-side change also sends a block update, which delivers the update packet to
     * clients; on the client only the base marking runs.
     */
    @Override
    public void setChanged() {
        super.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }
}
