// Stand-in for Minecraft 1.21.1 (Mojang names): the dedicated server's main program: loads the mod, creates the levels, ticks, and runs console commands from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public class Main {
    /**
     * args is ignored here; the game parses options such as --nogui and requires an accepted
     * eula.txt.
     */
    public static void main(String[] args) {
        Path gameDir = Paths.get(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
        System.out.println("Starting minecraft server version 1.21.1 (stand-in) in " + gameDir);
        Bootstrap.bootStrap();
        FabricLoaderImpl.startMain();
        MinecraftServer server = new MinecraftServer(gameDir, true);
        server.initServer();
        System.out.println("Levels: " + server.levelKeys().stream().map(k -> k.location().toString()).toList());
        System.out.println("Done! Type a command, or \"stop\" to stop the server.");

        Thread console = new Thread(() -> readConsole(server), "Server console handler");
        console.setDaemon(true);
        console.start();
        server.runServer();
        System.out.println("Stopping server");
        server.close();
    }

    // Each line is a command run on the server thread with the console's source; "stop" or end of input stops the server.
    private static void readConsole(MinecraftServer server) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String command = line.trim();
                if (command.isEmpty()) continue;
                if (command.equals("stop") || command.equals("/stop")) break;
                server.execute(() -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command));
            }
        } catch (IOException e) {
            System.err.println("Exception handling console input: " + e);
        }
        server.execute(() -> server.halt(false));
    }
}
