// Stand-in for Minecraft 1.21.1 (Mojang names): a kind of damage and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;
    @Nullable private final Entity causingEntity;

    /**
     * directEntity is dropped here; Minecraft's DamageSource stores it and returns it from
     * getDirectEntity.
     */
    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.causingEntity = causingEntity;
    }

    public DamageSource(String msgId) { this(msgId, null, null); }

    @Nullable public Entity getEntity() { return causingEntity; }
    public boolean isCreativePlayer() { return causingEntity instanceof net.minecraft.world.entity.player.Player p && p.isCreative(); }
    public boolean is(String msgId) { return this.msgId.equals(msgId); }
    public boolean isFire() { return msgId.equals("inFire") || msgId.equals("onFire") || msgId.equals("lava") || msgId.equals("hotFloor"); }

    @Override public String toString() { return "DamageSource(" + msgId + ")"; }
}
