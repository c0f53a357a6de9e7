// Stand-in for Cobblemon: a player's PC — 30 boxes of 30 slots; Pokémon in it are owned.
package com.cobblemon.mod.common.api.storage.pc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class PCStore implements Iterable<Pokemon> {
    public static final int BOXES = 30;
    public static final int BOX_SIZE = 30;

    private final UUID uuid;
    private final Pokemon[] slots = new Pokemon[BOXES * BOX_SIZE];

    public PCStore(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    /** Puts it in the first free slot; false when the PC is full. */
    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = pokemon;
                pokemon.setStore(this);
                return true;
            }
        }
        return false;
    }

    public boolean remove(Pokemon pokemon) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == pokemon) {
                slots[i] = null;
                pokemon.setStore(null);
                return true;
            }
        }
        return false;
    }

    public List<Pokemon> toGameList() {
        List<Pokemon> out = new ArrayList<>();
        for (Pokemon p : slots) if (p != null) out.add(p);
        return out;
    }

    @Override
    public Iterator<Pokemon> iterator() {
        return toGameList().iterator();
    }
}
