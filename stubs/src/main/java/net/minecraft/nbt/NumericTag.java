// Stand-in for Minecraft 1.21.1 (Mojang names): base of the numeric NBT tags.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    /**
     * The game floors DoubleTag and FloatTag values in these getters, so -1.5 gives -2; Number
     * conversion here truncates it to -1.
     */
    public long getAsLong() { return getAsNumber().longValue(); }
    public int getAsInt() { return getAsNumber().intValue(); }
    public short getAsShort() { return getAsNumber().shortValue(); }
    public byte getAsByte() { return getAsNumber().byteValue(); }
    public double getAsDouble() { return getAsNumber().doubleValue(); }
    public float getAsFloat() { return getAsNumber().floatValue(); }
    public abstract Number getAsNumber();

    @Override public String toString() { return getAsString(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.getId() == getId() && n.getAsNumber().equals(getAsNumber());
    }

    @Override public int hashCode() { return getAsNumber().hashCode(); }
}
