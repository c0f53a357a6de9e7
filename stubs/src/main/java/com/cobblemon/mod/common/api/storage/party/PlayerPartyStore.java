// Stand-in for Cobblemon: a player's party — six slots; adding to a full party sends the Pokémon to the PC.
package com.cobblemon.mod.common.api.storage.party;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.cobblemon.mod.common.pokemon.Pokemon;

public class PlayerPartyStore implements Iterable<Pokemon> {
    public static final int SIZE = 6;

    private final PCStore overflow;
    private final Pokemon[] slots = new Pokemon[SIZE];

    /**
     * The player UUID is dropped here; Cobblemon's party keeps it.
     */
    public PlayerPartyStore(UUID playerUUID, PCStore overflow) {
        this.overflow = overflow;
    }

    /** Puts it in the first free party slot, or in the PC when the party is full. */
    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < SIZE; i++) {
            if (slots[i] == null) {
                slots[i] = pokemon;
                pokemon.setStore(this);
                return true;
            }
        }
        return overflow.add(pokemon);
    }

    public boolean remove(Pokemon pokemon) {
        for (int i = 0; i < SIZE; i++) {
            if (slots[i] == pokemon) {
                slots[i] = null;
                pokemon.setStore(null);
                return true;
            }
        }
        return false;
    }

    public Pokemon get(int slot) {
        return slots[slot];
    }

    /** Number of filled slots. */
    public int occupied() {
        int n = 0;
        for (Pokemon p : slots) if (p != null) n++;
        return n;
    }

    public List<Pokemon> toGameList() {
        List<Pokemon> out = new ArrayList<>();
        for (Pokemon p : slots) if (p != null) out.add(p);
        return out;
    }

    /** The party's Pokémon, empty slots skipped. */
    @Override
    public Iterator<Pokemon> iterator() {
        return toGameList().iterator();
    }
}
