// Stand-in for Cobblemon: one move a Pokémon knows, with its remaining PP. Move.Companion.loadFromBuffer reads one
// from a network buffer (name as a length-prefixed UTF-8 string, then PP as an int).
package com.cobblemon.mod.common.api.moves;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class Move {
    public static final Companion Companion = new Companion();

    private final String name;
    private int currentPp;

    public Move(String name, int currentPp) {
        this.name = name;
        this.currentPp = currentPp;
    }

    public String getName() {
        return name;
    }

    public int getCurrentPp() {
        return currentPp;
    }

    public void saveToBuffer(RegistryFriendlyByteBuf buffer) {
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        buffer.writeInt(bytes.length);
        buffer.writeBytes(bytes);
        buffer.writeInt(currentPp);
    }

    @Override
    public String toString() {
        return name + " (" + currentPp + " PP)";
    }

    public static final class Companion {
        private Companion() {
        }

        public Move loadFromBuffer(RegistryFriendlyByteBuf buffer) {
            int length = buffer.readInt();
            byte[] bytes = new byte[length];
            buffer.readBytes(bytes);
            int pp = buffer.readInt();
            return new Move(new String(bytes, StandardCharsets.UTF_8), pp);
        }
    }
}
