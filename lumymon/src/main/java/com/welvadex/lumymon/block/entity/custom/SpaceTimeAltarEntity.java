/*
 * Turns an orb on the altar into a flute and then, through a timed sequence, replaces a nearby
 * statue with a spawned Dialga or Palkia. Everything happens on the server: tryStartSummoning
 * picks the species from the single slot's item, checks the statue and wild Pokémon, and only then
 * changes the player's hand, the slot and the HAS_ORB block state. startSummonSequence queues
 * three SummonScheduler tasks, and the last one runs executeSpawnCommand. Every slot change goes
 * through setChanged, which also sends a block update, so clients receive the slot through
 * getUpdateTag.
 */
package com.welvadex.lumymon.block.entity.custom;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.custom.SpaceTimeAltar;
import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.util.SummonScheduler;

import java.util.Locale;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Block entity for the altar; holds one item in a single slot. tryStartSummoning consumes one held
 * chain, swaps the orb for a flute and schedules a three-step summon at the first matching
 * statue found near the altar.
 */
public class SpaceTimeAltarEntity extends BlockEntity implements Container {

    /**
     * Exactly one slot; getItem and setItem ignore the slot index and always use slot 0.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.withSize(1, ItemStack.EMPTY);

    public SpaceTimeAltarEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SPACE_TIME_ALTAR_ENTITY, pos, state);
    }

    /**
     * The statue search and the wild-Pokémon check run before anything is consumed, so a refused
     * attempt leaves the player's items, the slot and the block state as they were. This method
     * does not inspect what the given hand holds; it shrinks that stack by one.
     */
    public void tryStartSummoning(Player player, InteractionHand hand) {
        if (level == null || level.isClientSide) return;

        // 1. DETERMINE TARGET AND FLUTE
        ItemStack orb = getItem(0);
        // An item whose registry path lacks "adamant", including the air item of an empty slot,
        // selects Palkia.
        String orbName = BuiltInRegistries.ITEM.getKey(orb.getItem()).getPath();

        // A substring test, so any path containing "adamant" anywhere counts as the time orb.
        boolean isTime = orbName.contains("adamant");
        String pokemonName = isTime ? "dialga" : "palkia";
        Block targetStatue = isTime ? ModBlocks.DIALGA_STATUE : ModBlocks.PALKIA_STATUE;

        // 2. FIND STATUE
        BlockPos statuePos = findTargetStatue(targetStatue);
        if (statuePos == null) {
            // Capitalises only the first letter, e.g. "palkia" becomes "Palkia"; the true argument
            // shows the message on the action bar instead of in chat.
            String formattedName = pokemonName.substring(0, 1).toUpperCase() + pokemonName.substring(1).toLowerCase();
            player.displayClientMessage(Component.literal("§cStatue of " + formattedName + " not found nearby!"), true);
            return;
        }

        // 3. CHECK IF POKEMON ALREADY NEARBY
        if (isPokemonNearby(statuePos, pokemonName)) {
            // The capitalised species name is passed as the translation argument; this is also an
            // action-bar message.
            player.displayClientMessage(
                    Component.translatable("message.lumymon.pokemon_already_nearby",
                                    pokemonName.substring(0, 1).toUpperCase() + pokemonName.substring(1))
                            .withStyle(ChatFormatting.RED),
                    true
            );
            return;
        }

        // 4. HANDLE ITEM CONSUMPTION
        ServerLevel serverLevel = (ServerLevel) level;
        // The client-side return at the top means level is a ServerLevel here; the player cast
        // relies on the caller passing a server-side player.
        ServerPlayer serverPlayer = (ServerPlayer) player;

        ItemStack heldChain = serverPlayer.getItemInHand(hand);
        // shrink mutates the held stack in place. A stack of one becomes empty, and that case is
        // tested below.
        heldChain.shrink(1);

        ItemStack brokenChain = new ItemStack(ModItems.BROKEN_RED_CHAIN);

        // Try to put it in hand if empty, otherwise put in inventory
        if (heldChain.isEmpty()) {
            // The empty hand slot receives the broken chain directly.
            serverPlayer.setItemInHand(hand, brokenChain);
        } else {
            serverPlayer.getInventory().placeItemBackInInventory(brokenChain);
        }

        // Visual pop effect
        serverLevel.sendParticles(ParticleTypes.FLASH, worldPosition.getX() + 0.5, worldPosition.getY() + 1.2, worldPosition.getZ() + 0.5, 3, 0.1, 0.1, 0.1, 0.0);
        // A null player argument sends the sound to every nearby listener, including the player
        // who started the summon.
        serverLevel.playSound(null, worldPosition, SoundEvents.END_PORTAL_SPAWN, SoundSource.BLOCKS, 1.0f, 1.5f);
        serverLevel.playSound(null, worldPosition, SoundEvents.ITEM_BREAK, SoundSource.PLAYERS, 1.0f, 1.0f);

        // 5. CREATE FLUTE
        ItemStack flute = new ItemStack(isTime ? ModItems.TEMPORAL_FLUTE : ModItems.SPATIAL_FLUTE);
        // Overwrites the orb in slot 0; setItem calls setChanged, which pushes the new flute to
        // clients.
        setItem(0, flute);

        // 6. UPDATE BLOCKSTATE
        level.setBlock(worldPosition, getBlockState().setValue(SpaceTimeAltar.HAS_ORB, true), Block.UPDATE_ALL);

        // 7. START WITH STATUE POSITION AND PLAYER
        startSummonSequence(serverLevel, statuePos, pokemonName, serverPlayer);
    }

    /**
     * Centres on the statue block horizontally (+0.5) and uses its bottom face for y. The three
     * tasks are queued in one call with delays of 0, 20 and 50, so the spawn happens 50 after this
     * call, at the statue's position.
     */
    private void startSummonSequence(ServerLevel serverLevel, BlockPos statuePos, String name, ServerPlayer player) {
        double x = statuePos.getX() + 0.5;
        double y = statuePos.getY();
        double z = statuePos.getZ() + 0.5;

        // Step 1 (0s): Initial Activation
        SummonScheduler.scheduleTask(() -> {
            // Delay 0 still goes through the scheduler and does not run inline.
            serverLevel.playSound(null, x, y, z, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 1.5f, 1.2f);
            serverLevel.sendParticles(ParticleTypes.FLASH, x, y + 1.5, z, 15, 0.2, 0.2, 0.2, 0.05);
        }, 0);

        // Step 2 (20t): Heavy Buildup
        SummonScheduler.scheduleTask(() -> {
            serverLevel.playSound(null, x, y, z, SoundEvents.ILLUSIONER_PREPARE_BLINDNESS, SoundSource.BLOCKS, 2.0f, 0.7f);
            serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y + 1.0, z, 80, 0.4, 0.8, 0.4, 0.1);
        }, 20);

        // Step 3 (50t): Execution
        SummonScheduler.scheduleTask(() -> {
            // Removing the statue means a repeated attempt will not find this statue again.
            serverLevel.setBlockAndUpdate(statuePos, Blocks.AIR.defaultBlockState());
            serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, x, y + 0.5, z, 1, 0.0, 0.0, 0.0, 0.0);
            serverLevel.playSound(null, x, y, z, SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 1.5f, 0.8f);
            serverLevel.playSound(null, x, y, z, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.MASTER, 1.0f, 1.0f);

            // RNG TIER LOGIC
            executeSpawnCommand(statuePos, name, player);
        }, 50);
    }

    /**
     * roll is uniform over 1 to 100, which gives these tier odds: 99 to 100 is 2% (shiny, level
     * 80, all IVs 31, no aspect), 98 is 1% (level 99 with held item), 95 to 97 is 3%, 85 to 94 is
     * 10%, 70 to 84 is 15%, 50 to 69 is 20%, 30 to 49 is 20%, and 1 to 29 is 29% (plain level 70).
     * For example, a roll of 96 gives level 80 with every IV at 31 and aspect=legendary.
     */
    private void executeSpawnCommand(BlockPos spawnPos, String name, ServerPlayer player) {
        Random random = new Random();
        int roll = random.nextInt(100) + 1;

        // Any name other than "dialga" gets Palkia's nature and held item.
        boolean isDialga = name.equalsIgnoreCase("dialga");
        String nature = isDialga ? "modest" : "timid";
        String heldItem = isDialga ? "mega_showdown:adamant_crystal" : "mega_showdown:lustrous_globe";
        String data;

        if (roll >= 99) data = String.format("%s shiny level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=%s", name, nature);
        else if (roll == 98) data = String.format("%s level=99 held_item=%s hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=%s aspect=legendary", name, heldItem, nature);
        else if (roll >= 95) data = String.format("%s level=80 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=%s aspect=legendary", name, nature);
        else if (roll >= 85) data = String.format("%s level=75 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=%s aspect=legendary", name, nature);
        else if (roll >= 70) data = name + " level=70 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        else if (roll >= 50) data = name + " level=70 hp_iv=31 defence_iv=31 special_defence_iv=31 aspect=legendary";
        else if (roll >= 30) data = name + " level=70 min_perfect_ivs=2 aspect=legendary";
        else data = name + " level=70 aspect=legendary";

        // This runs inside the scheduled task, so level and the server are checked again at spawn
        // time.
        if (level != null && !level.isClientSide) {
            MinecraftServer server = level.getServer();
            if (server != null) {
                double x = spawnPos.getX() + 0.5;
                double y = spawnPos.getY();
                double z = spawnPos.getZ() + 0.5;

                // Locale.US keeps '.' as the decimal separator so the command parses in every
                // locale. For example, a statue at (10, 64, -3) gives "pokespawnat 10.5 64.0 -2.5
                // dialga level=70 aspect=legendary".
                String cmd = String.format(Locale.US, "pokespawnat %.1f %.1f %.1f %s", x, y, z, data);

                // The command source is placed at the spawn point in this level, and its feedback
                // is suppressed. If execute throws, the error is logged and the player gets no
                // awakening message; the item changes and the statue removal have already happened
                // by then.
                try {
                    // Create command source with proper position
                    CommandSourceStack source = server.createCommandSourceStack()
                            .withLevel((ServerLevel) level)
                            .withPosition(new Vec3(x, y, z))
                            .withSuppressedOutput();

                    // Execute command
                    server.getCommands().getDispatcher().execute(cmd, source);

                    // Send success message to the player
                    String msgKey = isDialga ? "message.lumymon.dialga_awakened" : "message.lumymon.palkia_awakened";
                    // false sends this message to chat, unlike the earlier action-bar warnings.
                    ChatFormatting color = isDialga ? ChatFormatting.BLUE : ChatFormatting.LIGHT_PURPLE;

                    player.displayClientMessage(
                            Component.translatable(msgKey).withStyle(color, ChatFormatting.BOLD),
                            false
                    );
                } catch (Exception e) {
                    // Log the failure
                    LumyMon.LOGGER.error("Summoning failed for {}: {}", name, cmd, e);
                }
            }
        }
    }

    /**
     * Returns null when no block in the box matches. The level check sits inside the loop, so a
     * null level also ends in null after the scan.
     */
    private BlockPos findTargetStatue(Block statueBlock) {
        // Searches a 21×9×21 box of 3,969 positions, 3 below to 5 above the altar. The first match
        // in iteration order wins, and the mutable cursor must be copied with immutable() before
        // being returned.
        for (BlockPos pos : BlockPos.betweenClosed(worldPosition.offset(-10, -3, -10), worldPosition.offset(10, 5, 10))) {
            if (level != null && level.getBlockState(pos).is(statueBlock)) return pos.immutable();
        }
        return null;
    }

    private boolean isPokemonNearby(BlockPos anchor, String name) {
        // inflate(60) grows the statue's one-block box by 60 on every side, making a cube 121
        // blocks wide. Only Pokémon not owned by a player and whose species name matches ignoring
        // case count, so a player's own Dialga does not block a summon. A null level yields false.
        AABB box = new AABB(anchor).inflate(60.0);
        return level != null && !level.getEntitiesOfClass(PokemonEntity.class, box,
                        e -> e.getPokemon().getSpecies().getName().equalsIgnoreCase(name) && !e.getPokemon().isPlayerOwned())
                .isEmpty();
    }

    // Container implementation
    @Override public int getContainerSize() { return 1; }
    /**
     * isEmpty and getItem both read only the first element.
     */
    @Override public boolean isEmpty() { return inventory.getFirst().isEmpty(); }
    @Override public ItemStack getItem(int slot) { return inventory.getFirst(); }
    @Override public void setItem(int slot, ItemStack stack) {
        inventory.set(0, stack);
        setChanged();
    }
    @Override
    public ItemStack removeItem(int slot, int amount) {
        // Unlike getItem, this uses the given slot index; ContainerHelper splits off up to amount,
        // and setChanged syncs the smaller stack.
        ItemStack itemstack = ContainerHelper.removeItem(inventory, slot, amount);
        this.setChanged();
        return itemstack;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Takes the whole stack out of the slot and leaves it empty.
        ItemStack itemstack = ContainerHelper.takeItem(inventory, slot);
        this.setChanged();
        return itemstack;
    }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    @Override
    public void clearContent() {
        // NonNullList.clear resets the element to ItemStack.EMPTY rather than removing it, so the
        // list keeps its single slot.
        inventory.clear();
        setChanged();
    }

    @Override
    public void loadAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.loadAdditional(nbt, registries);
        // Reads the saved items into the existing one-slot list.
        ContainerHelper.loadAllItems(nbt, inventory, registries);
    }

    @Override
    public void saveAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.saveAdditional(nbt, registries);
        ContainerHelper.saveAllItems(nbt, inventory, registries);
    }

    // Networking
    public ClientboundBlockEntityDataPacket toUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }
    @Override public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // saveWithoutMetadata includes the items written by saveAdditional. This tag is what the
        // update packet and chunk loading carry to clients.
        return saveWithoutMetadata(registries);
    }
    @Override
    public void setChanged() {
        // On the server this adds a block update that sends getUpdatePacket to clients; every
        // slot-changing method here ends in this call.
        super.setChanged();
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }
    @Override public Packet<ClientGamePacketListener> getUpdatePacket() { return toUpdatePacket(); }

}
