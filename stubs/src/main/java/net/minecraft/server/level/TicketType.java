// Stand-in for Minecraft 1.21.1 (Mojang names): a kind of chunk-loading ticket.
package net.minecraft.server.level;

import java.util.Comparator;
import net.minecraft.world.level.ChunkPos;

public class TicketType<T> {
    public static final TicketType<Integer> POST_TELEPORT = create("post_teleport", Integer::compareTo, 5);
    public static final TicketType<ChunkPos> PLAYER = create("player", Comparator.comparingLong(ChunkPos::toLong));
    public static final TicketType<ChunkPos> FORCED = create("forced", Comparator.comparingLong(ChunkPos::toLong));

    private final String name;
    /**
     * The comparator and timeout are kept but cannot be read here; Minecraft exposes them through
     * getComparator() and timeout().
     */
    private final Comparator<T> comparator;
    private final long timeout;

    protected TicketType(String name, Comparator<T> comparator, long timeout) {
        this.name = name; this.comparator = comparator; this.timeout = timeout;
    }

    public static <T> TicketType<T> create(String name, Comparator<T> comparator) { return new TicketType<>(name, comparator, 0L); }
    public static <T> TicketType<T> create(String name, Comparator<T> comparator, int timeout) { return new TicketType<>(name, comparator, timeout); }

    @Override public String toString() { return name; }
}
