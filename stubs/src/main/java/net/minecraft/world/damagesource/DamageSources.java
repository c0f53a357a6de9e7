// Stand-in for Minecraft 1.21.1 (Mojang names): the level's factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSources() {}

    /**
     * Registries ignored here; Minecraft's version resolves damage types from them.
     */
    public DamageSources(net.minecraft.core.RegistryAccess registries) {}

    public DamageSource source(String msgId) { return new DamageSource(msgId); }
    public DamageSource source(String msgId, @Nullable Entity direct, @Nullable Entity causing) { return new DamageSource(msgId, direct, causing); }

    public DamageSource hotFloor() { return source("hotFloor"); }
    public DamageSource lightningBolt() { return source("lightningBolt"); }
}
