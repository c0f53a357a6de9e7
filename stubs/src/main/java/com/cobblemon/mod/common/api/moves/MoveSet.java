// Stand-in for Cobblemon: the (up to four) moves a Pokémon knows.
package com.cobblemon.mod.common.api.moves;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MoveSet implements Iterable<Move> {
    public static final int MOVE_COUNT = 4;

    private final Move[] moves = new Move[MOVE_COUNT];

    public Move get(int slot) {
        return moves[slot];
    }

    public void setMove(int slot, Move move) {
        moves[slot] = move;
    }

    public void clear() {
        java.util.Arrays.fill(moves, null);
    }

    /** The known moves, without empty slots. */
    public List<Move> getMoves() {
        List<Move> out = new ArrayList<>();
        for (Move m : moves) if (m != null) out.add(m);
        return out;
    }

    @Override
    public Iterator<Move> iterator() {
        return getMoves().iterator();
    }
}
