// Stand-in for Minecraft 1.21.1 (Mojang names): a lightning bolt (visual-only or striking entities nearby).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.noPhysics = true;
    }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void tick() {
        super.tick();
        // Strikes only on tick one and sets no fire; the game strikes on each live tick and spawns
        // fire.
        if (tickCount == 1 && !visualOnly && level() instanceof ServerLevel serverLevel) {
            for (Entity e : serverLevel.getEntities(this, getBoundingBox().inflate(3.0, 3.0, 3.0), e -> e.isAlive() && e != this)) {
                e.thunderHit(serverLevel, this);
            }
        }
        if (--life < 0) discard();
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) {}
}
