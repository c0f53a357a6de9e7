package com.welvadex.lumymon;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Boots the stand-in server once per JVM, the way its main does (the loader runs the mod's entrypoint),
 * and gives each test a fresh level and player.
 */
public final class TestHost {
    private static MinecraftServer server;
    private static String bootLog;

    private TestHost() {}

    public static synchronized MinecraftServer server() {
        if (server == null) {
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            PrintStream err = System.err;
            System.setErr(new PrintStream(new TeeStream(err, log), true));
            try {
                Bootstrap.bootStrap();
                FabricLoaderImpl.startMain();
                server = new MinecraftServer();
                server.initServer();
            } finally {
                System.setErr(err);
            }
            bootLog = log.toString();
        }
        return server;
    }

    /** What the mod logged while the server booted. */
    public static String bootLog() {
        server();
        return bootLog;
    }

    /** A new, empty level in place of the dimension's level. */
    public static ServerLevel freshLevel(ResourceKey<Level> dimension) {
        ServerLevel level = new ServerLevel(server(), dimension);
        server().addLevel(level);
        return level;
    }

    public static ServerLevel freshOverworld() {
        return freshLevel(Level.OVERWORLD);
    }

    /** A player who joined the server, standing in the level. */
    public static ServerPlayer player(ServerLevel level, String name) {
        ServerPlayer old = server().getPlayerList().getPlayerByName(name);
        if (old != null) server().getPlayerList().remove(old);
        ServerPlayer player = new ServerPlayer(server(), level, name);
        server().getPlayerList().placeNewPlayer(player);
        return player;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server().tickServer();
    }

    private static final class TeeStream extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        TeeStream(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws java.io.IOException {
            first.write(b);
            second.write(b);
        }
    }
}
