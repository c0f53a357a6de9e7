// Stand-in for Minecraft 1.21.1 (Mojang names): thrown when an NBT read exceeds its NbtAccounter limits.
package net.minecraft.nbt;

public class NbtAccounterException extends RuntimeException {
    public NbtAccounterException(String message) { super(message); }
}
