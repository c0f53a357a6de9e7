// Stand-in for Minecraft 1.21.1 (Mojang names): an experience orb dropped in the world.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private int value;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        setPos(x, y, z);
        this.value = value;
    }

    public int getValue() { return value; }

    /** Drops orbs worth {@code amount} experience at the position. */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            int part = getExperienceValue(amount);
            amount -= part;
            // This stub always spawns a new orb, while the game first tries to merge the amount
            // into a nearby orb.
            level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, part));
        }
    }

    public static int getExperienceValue(int amount) {
        int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
        for (int s : sizes) if (amount >= s) return s;
        return 1;
    }

    @Override protected double getDefaultGravity() { return 0.03; }

    /**
     * There is no drag or movement toward players here, unlike the game.
     */
    @Override
    public void tick() {
        super.tick();
        if (!onGround()) setDeltaMovement(getDeltaMovement().add(0.0, -getGravity(), 0.0));
        if (!getDeltaMovement().equals(Vec3.ZERO)) move(MoverType.SELF, getDeltaMovement());
        if (++age >= 6000) discard();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putShort("Age", (short) age);
        tag.putShort("Value", (short) value);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getShort("Age");
        value = tag.getShort("Value");
    }
}
