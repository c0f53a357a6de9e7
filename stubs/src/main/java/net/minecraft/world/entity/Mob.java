// Stand-in for Minecraft 1.21.1 (Mojang names): a living entity with AI (here: no AI, just a body).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
