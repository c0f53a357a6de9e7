// Stand-in for Minecraft 1.21.1 (Mojang names): an NBT short value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class ShortTag extends NumericTag {
    private final short data;

    private ShortTag(short data) { this.data = data; }

    /**
     * Always allocates a new tag; the game returns cached instances for -128 to 1024, so only
     * equals compares reliably.
     */
    public static ShortTag valueOf(short data) { return new ShortTag(data); }

    @Override public byte getId() { return TAG_SHORT; }
    @Override public ShortTag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeShort(data); }
    @Override public String getAsString() { return data + "s"; }
    @Override public Number getAsNumber() { return data; }
}
