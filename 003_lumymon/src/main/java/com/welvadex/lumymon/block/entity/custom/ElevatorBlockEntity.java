package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

/**
 * Stores a vertical offset and an advancement id for one elevator block. Both values survive save
 * and load and are sent to clients.
 */
public class ElevatorBlockEntity extends class_2586 {
    /**
     * This is a raw integer with no clamping. Any int value is stored and synced as given.
     */
    private int yOffset = 0;
    /**
     * An empty string is the default, and it is also what loading yields when the tag is absent.
     */
    private String requiredAdvancement = "";

    public ElevatorBlockEntity(class_2338 pos, class_2680 state) {
        // ELEVATOR_BLOCK_ENTITY must already be registered, or the super call receives null.
        super(ModBlockEntities.ELEVATOR_BLOCK_ENTITY, pos, state);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // The key names here must match those read in method_11014. A mismatch silently loads the
        // defaults.
        nbt.method_10569("yOffset", yOffset);
        nbt.method_10582("requiredAdvancement", requiredAdvancement);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // A missing key reads as 0 here, which matches the field default for older saves.
        yOffset = nbt.method_10550("yOffset");
        requiredAdvancement = nbt.method_10558("requiredAdvancement");
    }

    public int getYOffset() {
        return yOffset;
    }

    /**
     * Marking the entity dirty ensures the chunk saves the new offset. Without it, the change can
     * be lost on unload.
     */
    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
        this.method_5431();
    }

    public String getRequiredAdvancement() {
        return requiredAdvancement;
    }

    /**
     * A null argument is stored as given, and writing it to NBT later may then fail.
     */
    public void setRequiredAdvancement(String advancement) {
        this.requiredAdvancement = advancement;
        this.method_5431();
    }

    /**
     * Returns the full saved data as the initial chunk sync, so clients see the offset and
     * advancement too.
     */
    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return this.method_38244(registryLookup);
    }

    /**
     * The update packet reuses method_16887, so clients receive the same fields.
     */
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
