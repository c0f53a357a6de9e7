// Stand-in for Minecraft 1.21.1 (Mojang names): a particle to spawn (its type plus any parameters).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
