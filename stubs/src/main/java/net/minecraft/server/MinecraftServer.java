// Stand-in for Minecraft 1.21.1 (Mojang names): the game server: its levels, players, commands, data packs and tick loop.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer implements CommandSource, AutoCloseable {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");
    private static final Gson GSON = new Gson();

    private final Path serverDirectory;
    private final boolean dedicated;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final PackRepository packRepository;
    private MultiPackResourceManager resourceManager;
    private final RecipeManager recipeManager;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread serverThread;
    private int runningTasks;
    private int tickCount;
    private volatile boolean running = true;
    /** Every message sent to the server console (command feedback from console sources), in order. */
    public final List<Component> consoleMessages = new CopyOnWriteArrayList<>();

    /**
     * Host: a server for the game folder {@code serverDirectory}. The mod must already be initialised (its command
     * callbacks run here, when the command tree is built). Data packs: the classpath, the built-in packs and
     * {@code <serverDirectory>/world/datapacks/*}. Call {@link #initServer()} next.
     */
    public MinecraftServer(Path serverDirectory, boolean dedicated) {
        this.serverDirectory = serverDirectory;
        this.dedicated = dedicated;
        this.serverThread = Thread.currentThread();
        this.playerList = new PlayerList(this);
        this.packRepository = PackRepository.standIn(fabricBuiltinPacks(), serverDirectory.resolve("world").resolve("datapacks"));
        this.resourceManager = new MultiPackResourceManager(PackType.SERVER_DATA, packRepository.openAllSelected());
        this.recipeManager = new RecipeManager(registryAccess());
        this.commands = new Commands(dedicated ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED,
                CommandBuildContext.simple(registryAccess(), FeatureFlags.VANILLA_SET));
    }

    public MinecraftServer() {
        this(Paths.get(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize(), true);
    }

    /** Host: loads the data packs, then creates the overworld, the nether, the end and every data-pack dimension. */
    public boolean initServer() {
        reloadResources();
        createLevels();
        return true;
    }

    /** Host: re-reads the packs, reloads recipes and advancements, then runs the mods' server-data reload listeners (Fabric API). */
    public void reloadResources() {
        // This runs synchronously and takes no arguments; the game's reloadResources takes the
        // chosen pack ids and returns a CompletableFuture.
        resourceManager = new MultiPackResourceManager(PackType.SERVER_DATA, packRepository.openAllSelected());
        Map<ResourceLocation, JsonElement> recipes = new HashMap<>();
        SimpleJsonResourceReloadListener.scanDirectory(resourceManager, "recipe", GSON, recipes);
        recipeManager.apply(recipes);
        advancements.reload(PreparableReloadListener.NO_WAIT, resourceManager, InactiveProfiler.INSTANCE, InactiveProfiler.INSTANCE, Runnable::run, Runnable::run).join();
        ResourceManagerHelperImpl.get(PackType.SERVER_DATA).reloadAll(resourceManager);
    }

    // The mods' built-in packs that are enabled by default (Fabric API's registerBuiltinResourcePack).
    private static List<PackResources> fabricBuiltinPacks() {
        List<PackResources> out = new ArrayList<>();
        for (ResourceManagerHelperImpl.BuiltinPack pack : ResourceManagerHelperImpl.builtinPacks()) {
            if (pack.activationType().isEnabledByDefault()) out.add(new PathPackResources(pack.id().toString(), pack.root()));
        }
        return out;
    }

    /** Host: the overworld, the nether, the end, then each {@code data/<ns>/dimension/<path>.json} as {@code ns:path}. */
    public void createLevels() {
        List<ResourceKey<Level>> keys = new ArrayList<>(List.of(Level.OVERWORLD, Level.NETHER, Level.END));
        resourceManager.listResources("dimension", id -> id.getPath().endsWith(".json")).keySet().forEach(file -> {
            String path = file.getPath().substring("dimension/".length(), file.getPath().length() - ".json".length());
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path));
            if (!keys.contains(key)) keys.add(key);
        });
        for (ResourceKey<Level> key : keys) if (!levels.containsKey(key)) addLevel(createLevel(key));
    }

    /** Host: a new, empty level for the dimension. */
    protected ServerLevel createLevel(ResourceKey<Level> key) { return new ServerLevel(this, key); }

    /** Host: adds (or replaces) a level. */
    public void addLevel(ServerLevel level) { levels.put(level.dimension(), level); }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public Set<ResourceKey<Level>> levelKeys() { return levels.keySet(); }

    public PlayerList getPlayerList() { return playerList; }

    public Commands getCommands() { return commands; }

    public ResourceManager getResourceManager() { return resourceManager; }

    public PackRepository getPackRepository() { return packRepository; }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public ServerAdvancementManager getAdvancements() { return advancements; }

    public RegistryAccess.Frozen registryAccess() { return RegistryAccess.standIn(); }

    /**
     * This is fixed at 4 here; a dedicated server reads op-permission-level from
     * server.properties.
     */
    public int getOperatorUserPermissionLevel() { return 4; }

    public int getTickCount() { return tickCount; }

    public boolean isRunning() { return running; }

    /** The console's command source: permission level 4, at the overworld's origin, output to the console. */
    public CommandSourceStack createCommandSourceStack() {
        ServerLevel overworld = overworld();
        return new CommandSourceStack(this, Vec3.ZERO, Vec2.ZERO, overworld, 4, "Server", Component.literal("Server"), this, null);
    }

    @Override
    public void sendSystemMessage(Component message) {
        consoleMessages.add(message);
        System.out.println(message.getString());
    }

    @Override public boolean acceptsSuccess() { return true; }

    @Override public boolean acceptsFailure() { return true; }

    // ---- the server thread ----

    public boolean isSameThread() { return Thread.currentThread() == serverThread; }

    /** Runs the task now when called on the server thread (outside a queued task), else queues it for the next tick. */
    public void execute(Runnable task) {
        if (isSameThread() && runningTasks == 0) task.run();
        else tasks.add(task);
    }

    private void runQueuedTasks() {
        Runnable task;
        runningTasks++;
        try {
            while ((task = tasks.poll()) != null) task.run();
        } finally {
            runningTasks--;
        }
    }

    /** Host: one server tick (on the calling thread, which becomes the server thread): queued tasks, every level, then the tick events. */
    public void tickServer() {
        serverThread = Thread.currentThread();
        runQueuedTasks();
        tickCount++;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (ServerLevel level : List.copyOf(levels.values())) level.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Host: ticks 20 times a second on the calling thread until {@link #halt(boolean)}. */
    public void runServer() {
        serverThread = Thread.currentThread();
        long next = System.nanoTime();
        while (running) {
            tickServer();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            } else {
                // A late tick restarts the schedule from now, so missed ticks are dropped; the
                // game runs ticks back to back to catch up on short lags.
                next = System.nanoTime();
            }
        }
        runQueuedTasks();
    }

    /**
     * waitForShutdown is ignored here; the game then waits for the server thread to finish.
     */
    public void halt(boolean waitForShutdown) { running = false; }

    @Override
    public void close() {
        running = false;
        resourceManager.close();
    }
}
