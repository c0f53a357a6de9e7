// Stand-in for Minecraft 1.21.1 (Mojang names): an encoder written as a method of the value (value.write(buf)).
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buf);
}
