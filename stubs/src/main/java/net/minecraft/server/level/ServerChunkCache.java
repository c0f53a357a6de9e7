// Stand-in for Minecraft 1.21.1 (Mojang names): a server level's chunk source (no chunks: tickets are kept, the generator searches placed structures).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    private final ServerLevel level;
    private final ChunkGenerator generator = new ChunkGenerator();
    /** Region tickets added, as "type@x,z radius". */
    public final List<String> tickets = new ArrayList<>();

    public ServerChunkCache(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }
    public ChunkGenerator getGenerator() { return generator; }

    public <T> void addRegionTicket(TicketType<T> type, ChunkPos pos, int radius, T value) {
        // This only records the ticket; no chunks are loaded.
        tickets.add(type + "@" + pos.x + "," + pos.z + " " + radius);
    }
}
