// Stand-in for Minecraft 1.21.1 (Mojang names): the players on the server, operators, respawning and broadcasts.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import org.jetbrains.annotations.Nullable;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> operators = new HashSet<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    public List<ServerPlayer> getPlayers() { return players; }

    public int getPlayerCount() { return players.size(); }

    @Nullable
    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getName().getString().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** Host: a player joins: gets a connection if it has none and is put into its level. */
    public void placeNewPlayer(ServerPlayer player) {
        if (player.connection == null) new ServerGamePacketListenerImpl(server, player);
        if (!players.contains(player)) players.add(player);
        ServerLevel level = player.serverLevel();
        if (level != null && !level.players().contains(player)) level.addFreshEntity(player);
    }

    /** Host: a player leaves. */
    public void remove(ServerPlayer player) {
        // This only unlists and discards the player, while the game also saves the player's data
        // first.
        players.remove(player);
        player.discard();
    }

    /** Host: makes a player an operator (permission level 4 for its commands). */
    public void op(ServerPlayer player) { operators.add(player.getUUID()); }

    public void deop(ServerPlayer player) { operators.remove(player.getUUID()); }

    public boolean isOp(ServerPlayer player) { return operators.contains(player.getUUID()); }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return advancements.computeIfAbsent(player.getUUID(), id -> new PlayerAdvancements(player));
    }

    /**
     * Respawns the player at its respawn point (bed or anchor, in its respawn dimension) or else at the overworld's
     * spawn, then fires Fabric's AFTER_RESPAWN. The stand-in keeps the same player object, placed as the game places
     * its new one (no teleport, so a sleeping state is carried over).
     */
    public ServerPlayer respawn(ServerPlayer player, boolean alive) {
        // The stored point is used as is, while the game first checks that the bed or anchor is
        // still there.
        ServerLevel level = server.getLevel(player.getRespawnDimension());
        BlockPos pos = player.getRespawnPosition();
        float angle = player.getRespawnAngle();
        if (level == null || pos == null) {
            level = server.overworld();
            pos = level.getSharedSpawnPos();
            angle = 0;
        }
        if (player.level() != level) level.addDuringTeleport(player);
        player.gameMode.setLevel(level);
        player.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, angle, 0);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, player, alive);
        return player;
    }

    public void broadcastAll(Packet<?> packet) {
        for (ServerPlayer p : players) p.connection.send(packet);
    }
}
