// Stand-in for Minecraft 1.21.1 (Mojang names): the client: its player, level, screen, options, window and tick loop.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.File;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.fabric.impl.networking.ClientDelivery;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options;
    public final Font font;
    public final KeyboardHandler keyboardHandler;
    public final GameRenderer gameRenderer;
    public final Gui gui;
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public HitResult hitResult;
    private final Window window = new Window(1L, 854, 480);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final LevelStorageSource levelSource;
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    private final Thread gameThread;
    private ResourceManager resourceManager;
    private MinecraftServer singleplayerServer;
    private volatile boolean running = true;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.gameThread = Thread.currentThread();
        this.options = new Options();
        this.font = new Font();
        this.keyboardHandler = new KeyboardHandler(this);
        this.gameRenderer = new GameRenderer(this);
        this.gui = new Gui(this);
        this.levelSource = new LevelStorageSource(gameDirectory.toPath().resolve("saves"));
        ClientDelivery.menuOpener = this::openMenuScreen;
        ClientDelivery.menuData = this::syncMenuData;
    }

    private boolean isOurs(ServerPlayer target) { return player != null && player.getUUID().equals(target.getUUID()); }

    /** The open-screen packet: builds the client's menu (extended types from their opening data) and shows its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void openMenuScreen(ServerPlayer target, AbstractContainerMenu serverMenu, Component title, Object data) {
        if (!isOurs(target)) return;
        execute(() -> {
            MenuType type = serverMenu.getType();
            if (type instanceof ExtendedScreenHandlerType ext) MenuScreens.open(type, ext.create(serverMenu.containerId, player.getInventory(), data), this, title);
            else MenuScreens.create(type, this, serverMenu.containerId, title);
        });
    }

    /** The container-data packets: the open server menu's synced ints, copied into the same container on the client. */
    private void syncMenuData(ServerPlayer target, AbstractContainerMenu serverMenu) {
        if (!isOurs(target) || player.containerMenu.containerId != serverMenu.containerId) return;
        execute(() -> {
            for (int i = 0; i < serverMenu.getDataCount(); i++) player.containerMenu.setData(i, serverMenu.getDataValue(i));
        });
    }

    /** The client; made on first use with the game directory from system property fabric.gameDir (default: current dir). */
    public static synchronized Minecraft getInstance() {
        // The real getInstance only returns the client already constructed, while this stub
        // creates one on its first call if none exists.
        if (instance == null) new Minecraft(new File(System.getProperty("fabric.gameDir", ".")));
        return instance;
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        // A null screen with a world loaded stays null here, whereas the real client shows the
        // death screen or respawns the player when the player is dead.
        if (screen == null && level == null) screen = new TitleScreen();
        this.screen = screen;
        if (screen != null) {
            screen.added();
            KeyMapping.releaseAll();
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Host: one client tick: runs queued tasks, then tick(). */
    public void runTick() {
        Runnable task;
        while ((task = pendingTasks.poll()) != null) task.run();
        tick();
    }

    public void tick() {
        // Only the tick events, the screen tick and block animations run here; the real tick also
        // advances the level, entities, game mode, sounds and more.
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (screen != null) screen.tick();
        if (level != null && player != null) level.animateTick(player.blockPosition().getX(), player.blockPosition().getY(), player.blockPosition().getZ());
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Host: renders one frame (nothing is drawn): the screen overlays and HUD in a world, then the open screen. Returns what was recorded. */
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(this);
        DeltaTracker timer = getTimer();
        if (level != null && player != null) {
            ScreenEffectRenderer.renderScreenEffect(this, new PoseStack());
            gui.render(graphics, timer);
        }
        if (screen != null) screen.renderWithTooltip(graphics, mouseX, mouseY, timer.getRealtimeDeltaTicks());
        return graphics;
    }

    /** Runs the task on the client thread: now when already on it, else at the next runTick(). */
    public void execute(Runnable task) {
        if (Thread.currentThread() == gameThread) task.run();
        else pendingTasks.add(task);
    }

    public boolean isSameThread() { return Thread.currentThread() == gameThread; }

    public void stop() { running = false; }

    public boolean isRunning() { return running; }

    public Window getWindow() { return window; }

    /**
     * Always a fixed delta of one tick in this stub, unlike the real client's timer, which
     * measures the frame's elapsed and partial ticks.
     */
    public DeltaTracker getTimer() { return DeltaTracker.ONE; }

    public ItemRenderer getItemRenderer() { return itemRenderer; }

    /** The client resources: by default the assets/ of every classpath root. */
    public synchronized ResourceManager getResourceManager() {
        if (resourceManager == null) {
            resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES, PackRepository.standIn(List.of(), null).openAllSelected());
        }
        return resourceManager;
    }

    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    /** Host: the integrated server this client plays on. */
    public void setSingleplayerServer(MinecraftServer server) { this.singleplayerServer = server; }

    public LevelStorageSource getLevelSource() { return levelSource; }

    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this, levelSource); }
}
