// Stand-in for CobblemonRaidDens: the raid crystal's block entity — which boss it holds, how many players are in
// the raid and the ticks left until the den resets. Each server tick counts the timer down and, every 40 ticks,
// plays the crystal's hum (Level.playSound; the mod's RaidCrystalMuffler mixin redirects that call).
package com.necro.raid.dens.common.blocks.entity;

import com.necro.raid.dens.common.CobblemonRaidDens;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RaidCrystalBlockEntity extends BlockEntity {
    public static final int HUM_INTERVAL = 40;

    private ResourceLocation raidBoss;
    private int playerCount;
    private long ticksUntilNextReset;

    public RaidCrystalBlockEntity(BlockPos pos, BlockState state) {
        super(CobblemonRaidDens.RAID_CRYSTAL_BLOCK_ENTITY, pos, state);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        if (ticksUntilNextReset > 0) {
            ticksUntilNextReset--;
            if (ticksUntilNextReset == 0) playerCount = 0;
            setChanged();
        }
        if (level.getGameTime() % HUM_INTERVAL == 0) {
            level.playSound((Player) null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    public ResourceLocation getRaidBossLocation() {
        return raidBoss;
    }

    public void setRaidBoss(ResourceLocation raidBoss) {
        this.raidBoss = raidBoss;
        setChanged();
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
        setChanged();
    }

    public long getTicksUntilNextReset() {
        return ticksUntilNextReset;
    }

    public void setTicksUntilNextReset(long ticks) {
        this.ticksUntilNextReset = ticks;
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (raidBoss != null) tag.putString("raid_boss", raidBoss.toString());
        tag.putInt("player_count", playerCount);
        tag.putLong("reset_ticks", ticksUntilNextReset);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        raidBoss = tag.contains("raid_boss") ? ResourceLocation.parse(tag.getString("raid_boss")) : null;
        playerCount = tag.getInt("player_count");
        ticksUntilNextReset = tag.getLong("reset_ticks");
    }
}
