// Stand-in for Minecraft 1.21.1 (Mojang names): an NBT float value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) { this.data = data; }

    /**
     * Always allocates a new tag; the game instead returns one shared ZERO instance for 0.0F.
     */
    public static FloatTag valueOf(float data) { return new FloatTag(data); }

    @Override public byte getId() { return TAG_FLOAT; }
    @Override public FloatTag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeFloat(data); }
    @Override public String getAsString() { return data + "f"; }
    @Override public Number getAsNumber() { return data; }
}
