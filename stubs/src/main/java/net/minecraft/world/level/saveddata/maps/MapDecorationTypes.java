// Stand-in for Minecraft 1.21.1 (Mojang names): the vanilla map decoration types, registered under their real ids.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Each type is registered when the class loads, as in Minecraft; there, bootstrap takes the
 * registry and returns the player type, while this empty one takes and returns nothing.
 */
public class MapDecorationTypes {
    public static final Holder<MapDecorationType> PLAYER = register("player", "player", true, -1, false, false);
    public static final Holder<MapDecorationType> FRAME = register("frame", "frame", true, -1, false, false);
    public static final Holder<MapDecorationType> RED_MARKER = register("red_marker", "red_marker", false, -1, false, false);
    public static final Holder<MapDecorationType> BLUE_MARKER = register("blue_marker", "blue_marker", false, -1, false, false);
    public static final Holder<MapDecorationType> TARGET_X = register("target_x", "target_x", true, -1, false, false);
    public static final Holder<MapDecorationType> TARGET_POINT = register("target_point", "target_point", true, -1, false, false);
    public static final Holder<MapDecorationType> PLAYER_OFF_MAP = register("player_off_map", "player_off_map", true, -1, false, false);
    public static final Holder<MapDecorationType> PLAYER_OFF_LIMITS = register("player_off_limits", "player_off_limits", true, -1, false, false);
    public static final Holder<MapDecorationType> WOODLAND_MANSION = register("woodland_mansion", "woodland_mansion", true, 5393476, true, false);
    public static final Holder<MapDecorationType> OCEAN_MONUMENT = register("ocean_monument", "ocean_monument", true, 3830373, true, false);
    public static final Holder<MapDecorationType> WHITE_BANNER = register("white_banner", "white_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> ORANGE_BANNER = register("orange_banner", "orange_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> MAGENTA_BANNER = register("magenta_banner", "magenta_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> LIGHT_BLUE_BANNER = register("light_blue_banner", "light_blue_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> YELLOW_BANNER = register("yellow_banner", "yellow_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> LIME_BANNER = register("lime_banner", "lime_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> PINK_BANNER = register("pink_banner", "pink_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> GRAY_BANNER = register("gray_banner", "gray_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> LIGHT_GRAY_BANNER = register("light_gray_banner", "light_gray_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> CYAN_BANNER = register("cyan_banner", "cyan_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> PURPLE_BANNER = register("purple_banner", "purple_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> BLUE_BANNER = register("blue_banner", "blue_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> BROWN_BANNER = register("brown_banner", "brown_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> GREEN_BANNER = register("green_banner", "green_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> RED_BANNER = register("red_banner", "red_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> BLACK_BANNER = register("black_banner", "black_banner", true, -1, false, false);
    public static final Holder<MapDecorationType> RED_X = register("red_x", "red_x", true, -1, false, false);
    public static final Holder<MapDecorationType> DESERT_VILLAGE = register("village_desert", "village_desert", true, -1, false, true);
    public static final Holder<MapDecorationType> PLAINS_VILLAGE = register("village_plains", "village_plains", true, -1, false, true);
    public static final Holder<MapDecorationType> SAVANNA_VILLAGE = register("village_savanna", "village_savanna", true, -1, false, true);
    public static final Holder<MapDecorationType> SNOWY_VILLAGE = register("village_snowy", "village_snowy", true, -1, false, true);
    public static final Holder<MapDecorationType> TAIGA_VILLAGE = register("village_taiga", "village_taiga", true, -1, false, true);
    public static final Holder<MapDecorationType> JUNGLE_TEMPLE = register("jungle_temple", "jungle_temple", true, -1, false, true);
    public static final Holder<MapDecorationType> SWAMP_HUT = register("swamp_hut", "swamp_hut", true, -1, false, true);
    public static final Holder<MapDecorationType> TRIAL_CHAMBERS = register("trial_chambers", "trial_chambers", true, 12741452, false, true);

    private static Holder<MapDecorationType> register(String id, String asset, boolean showOnItemFrame, int mapColor, boolean trackCount, boolean explorationMapElement) {
        ResourceLocation key = ResourceLocation.withDefaultNamespace(id);
        MapDecorationType type = new MapDecorationType(ResourceLocation.withDefaultNamespace(asset), showOnItemFrame, mapColor, explorationMapElement, trackCount);
        Registry.register(BuiltInRegistries.MAP_DECORATION_TYPE, key, type);
        return BuiltInRegistries.MAP_DECORATION_TYPE.getHolder(key).orElseThrow();
    }

    /** Host start-up: loading this class registers every type above. */
    public static void bootstrap() {}
}
