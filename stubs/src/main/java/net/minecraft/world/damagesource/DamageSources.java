// Stand-in for Minecraft 1.21.1 (Mojang names): the level's factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSources() {}

    public DamageSources(net.minecraft.core.RegistryAccess registries) {}

    public DamageSource source(String msgId) { return new DamageSource(msgId); }
    public DamageSource source(String msgId, @Nullable Entity direct, @Nullable Entity causing) { return new DamageSource(msgId, direct, causing); }

    public DamageSource hotFloor() { return source("hotFloor"); }
    public DamageSource inFire() { return source("inFire"); }
    public DamageSource onFire() { return source("onFire"); }
    public DamageSource lava() { return source("lava"); }
    public DamageSource lightningBolt() { return source("lightningBolt"); }
    public DamageSource drown() { return source("drown"); }
    public DamageSource fall() { return source("fall"); }
    public DamageSource generic() { return source("generic"); }
    public DamageSource magic() { return source("magic"); }
    public DamageSource fellOutOfWorld() { return source("outOfWorld"); }
    public DamageSource genericKill() { return source("genericKill"); }
    public DamageSource mobAttack(LivingEntity mob) { return source("mob", mob, mob); }
    public DamageSource playerAttack(Player player) { return source("player", player, player); }
}
