// Stand-in for Minecraft 1.21.1 (Mojang names): a particle showing a block state's texture (break/fall dust).
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    @Override public ParticleType<BlockParticleOption> getType() { return type; }

    @Override public String toString() { return type + "{" + state + "}"; }
}
