// Stand-in for Minecraft 1.21.1 (Mojang names): maps menu types to the screen constructors that show them.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuScreens {
    private static final Logger LOGGER = LoggerFactory.getLogger(MenuScreens.class);
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.put(type, factory) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        return (ScreenConstructor<T, ?>) SCREENS.get(type);
    }

    /** What the client does on an open-screen packet: builds the menu from its type and shows its screen. */
    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        if (constructor == null) {
            // This logs the MenuType object itself, where Minecraft logs the type's registry key.
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return;
        }
        constructor.fromPacket(title, type, minecraft, containerId);
    }

    /** Host method: shows the screen for an already built menu (Fabric's extended menus build theirs from packet data). */
    public static <T extends AbstractContainerMenu> boolean open(MenuType<T> type, T menu, Minecraft minecraft, Component title) {
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        if (constructor == null) {
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return false;
        }
        constructor.show(menu, minecraft, title);
        return true;
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);

        default void fromPacket(Component title, MenuType<T> type, Minecraft minecraft, int containerId) {
            show(type.create(containerId, minecraft.player.getInventory()), minecraft, title);
        }

        private void show(T menu, Minecraft minecraft, Component title) {
            U screen = create(menu, minecraft.player.getInventory(), title);
            minecraft.player.containerMenu = screen.getMenu();
            minecraft.setScreen(screen);
        }
    }
}
