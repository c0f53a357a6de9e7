// Stand-in for Minecraft 1.21.1 (Mojang names): the client's main program: an integrated server, the client entrypoints and the title screen.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws InterruptedException {
        Path gameDir = Paths.get(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
        System.out.println("Starting minecraft client version 1.21.1 (stand-in) in " + gameDir);
        FabricLoaderImpl.setEnvironment(EnvType.CLIENT);
        Bootstrap.bootStrap();
        Minecraft minecraft = new Minecraft(gameDir.toFile());
        FabricLoaderImpl.startClient();
        // Minecraft creates an integrated server only when a singleplayer world is opened, not at
        // launch.
        MinecraftServer server = new MinecraftServer(gameDir, false);
        server.initServer();
        minecraft.setSingleplayerServer(server);
        minecraft.setScreen(new TitleScreen(true));

        // Each line is a command for the integrated server; end of input closes the game.
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String command = line.trim();
                    if (!command.isEmpty()) server.execute(() -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command));
                }
            } catch (IOException e) {
                System.err.println("Exception handling console input: " + e);
            }
            server.execute(minecraft::stop);
        }, "Client console handler");
        console.setDaemon(true);
        console.start();

        Screen shown = null;
        // Server and client tick together on this one thread every 50 ms, whereas Minecraft runs
        // the integrated server on its own thread and renders every frame.
        while (minecraft.isRunning()) {
            server.tickServer();
            minecraft.runTick();
            if (minecraft.screen != shown) {
                shown = minecraft.screen;
                System.out.println("Screen: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
                if (shown != null) minecraft.renderFrame(0, 0).drawnText.forEach(text -> System.out.println("  " + text));
            }
            Thread.sleep(50);
        }
        System.out.println("Stopping");
        server.close();
    }
}
