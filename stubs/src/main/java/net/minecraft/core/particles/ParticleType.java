// Stand-in for Minecraft 1.21.1 (Mojang names): a kind of particle (registered in BuiltInRegistries.PARTICLE_TYPE).
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

public class ParticleType<T extends ParticleOptions> {
    /**
     * The limiter flag is dropped here; the game stores it for getOverrideLimiter.
     */
    protected ParticleType(boolean overrideLimiter) {}

    @Override
    public String toString() {
        Object id = BuiltInRegistries.PARTICLE_TYPE.getKey(this);
        return id != null ? id.toString() : super.toString();
    }
}
