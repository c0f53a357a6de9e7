/*
 * Stores a per-block vertical offset and an advancement string, keeping both in the block's saved
 * NBT and sending them to clients. Writes go through the setters, which mark the entity changed.
 * The initial client tag and the update packet both carry the same fields that are saved to disk.
 */
package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ElevatorBlockEntity extends BlockEntity {
    private int yOffset = 0;
    private String requiredAdvancement = "";

    public ElevatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ELEVATOR_BLOCK_ENTITY, pos, state);
    }

    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registryLookup) {
        super.saveAdditional(nbt, registryLookup);
        // The key names here must match those read in loadAdditional. A mismatch silently loads the
        // defaults.
        nbt.putInt("yOffset", yOffset);
        nbt.putString("requiredAdvancement", requiredAdvancement);
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registryLookup) {
        super.loadAdditional(nbt, registryLookup);
        // Absent keys, as in a freshly placed block's data, read back as 0 and the empty string,
        // which match the field defaults.
        yOffset = nbt.getInt("yOffset");
        requiredAdvancement = nbt.getString("requiredAdvancement");
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
        // Marking the entity changed makes the chunk save the new value. On its own this does not
        // push the change to clients.
        this.setChanged();
    }

    public String getRequiredAdvancement() {
        return requiredAdvancement;
    }

    public void setRequiredAdvancement(String advancement) {
        this.requiredAdvancement = advancement;
        this.setChanged();
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        // Built through saveAdditional, so clients get yOffset and requiredAdvancement without the
        // id and position metadata.
        return this.saveWithoutMetadata(registryLookup);
    }

    /**
     * The update packet reuses getUpdateTag, so clients receive the same fields.
     */
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
