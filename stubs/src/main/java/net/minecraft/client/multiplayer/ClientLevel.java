// Stand-in for Minecraft 1.21.1 (Mojang names): the client's copy of the level it is playing in.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** Host (each client tick): display ticks (Block.animateTick) on random blocks within 16 of the player. */
    public void animateTick(int x, int y, int z) {
        // Uniform within 16; the game also samples out to 32.
        for (int i = 0; i < 1000; i++) {
            BlockPos pos = new BlockPos(x + random.nextInt(33) - 16, y + random.nextInt(33) - 16, z + random.nextInt(33) - 16);
            BlockState state = getBlockState(pos);
            if (!state.isAir()) state.getBlock().animateTick(state, this, pos, random);
        }
    }
}
