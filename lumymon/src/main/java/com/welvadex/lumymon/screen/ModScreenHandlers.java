/*
 * Registers three menu types in the game's menu registry under the "lumymon" namespace. Each is a
 * static field, so all three are registered when this class is first initialized, and calling the
 * empty registerScreenHandlers triggers that. The apricorn box factory builds its handler on a
 * fresh empty container. The map trader uses Fabric's extended type, so a BlockPos travels with
 * the opening packet. The stark forge uses the plain constructor.
 */
package com.welvadex.lumymon.screen;

import com.welvadex.lumymon.screen.custom.ApricornBoxScreenHandler;
import com.welvadex.lumymon.screen.custom.MapTraderScreenHandler;
import com.welvadex.lumymon.screen.custom.StarkForgeScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

public class ModScreenHandlers {
    /**
     * Slot count of the empty SimpleContainer given to every apricorn box handler that this menu
     * type's factory builds.
     */
    private static final int APRICORN_BOX_INVENTORY_SIZE = 14;
    public static final MenuType<ApricornBoxScreenHandler> APRICORN_BOX_SCREEN_HANDLER =
            Registry.register(BuiltInRegistries.MENU, ResourceLocation.fromNamespaceAndPath("lumymon", "apricorn_box_screen_handler"),
                    new MenuType<>((syncId, playerInventory) -> new ApricornBoxScreenHandler(syncId, playerInventory,
                            new SimpleContainer(APRICORN_BOX_INVENTORY_SIZE)), FeatureFlags.VANILLA_SET));
    public static final MenuType<MapTraderScreenHandler> MAP_TRADER_SCREEN_HANDLER =
            Registry.register(BuiltInRegistries.MENU, ResourceLocation.fromNamespaceAndPath("lumymon", "maptrader_screen_handler"),
                    new ExtendedScreenHandlerType<>(MapTraderScreenHandler::new, BlockPos.STREAM_CODEC));
    public static final MenuType<StarkForgeScreenHandler> STARK_FORGE_SCREEN_HANDLER =
            Registry.register(BuiltInRegistries.MENU, ResourceLocation.fromNamespaceAndPath("lumymon", "stark_forge"),
                    new MenuType<>(StarkForgeScreenHandler::new, FeatureFlags.VANILLA_SET));

    /**
     * The body is empty on purpose: referencing the class runs the static initializers above, so
     * registration happens at the point in startup where this is called.
     */
    public static void registerScreenHandlers() {
    }
}
