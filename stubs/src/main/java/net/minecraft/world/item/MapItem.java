// Stand-in for Minecraft 1.21.1 (Mojang names): the filled map item and the creation of new map data.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import org.jetbrains.annotations.Nullable;

public class MapItem extends Item {
    public MapItem(Properties properties) {
        super(properties);
    }

    /** A new filled map centred near (x, z): fresh map data stored in the level under a new id. */
    public static ItemStack create(Level level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
        ItemStack stack = new ItemStack(Items.FILLED_MAP);
        MapId id = createNewSavedData(level, x, z, scale, trackingPosition, unlimitedTracking, level.dimension());
        stack.set(DataComponents.MAP_ID, id);
        return stack;
    }

    @Nullable
    public static MapItemSavedData getSavedData(@Nullable MapId id, Level level) {
        return id == null ? null : level.getMapData(id);
    }

    @Nullable
    public static MapItemSavedData getSavedData(ItemStack stack, Level level) {
        return getSavedData(stack.get(DataComponents.MAP_ID), level);
    }

    /** While carried by a player on the server, the map data takes in the stack's decorations. */
    @Override
    public void inventoryTick(ItemStack stack, Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
        if (level.isClientSide()) return;
        MapItemSavedData data = getSavedData(stack, level);
        // Minecraft also redraws an unlocked map's pixels here while the map is held; this stub
        // never does.
        if (data != null && entity instanceof net.minecraft.world.entity.player.Player player) data.tickCarriedBy(player, stack);
    }

    private static MapId createNewSavedData(Level level, int x, int z, int scale, boolean tracking, boolean unlimited, ResourceKey<Level> dimension) {
        MapItemSavedData data = MapItemSavedData.createFresh(x, z, (byte) scale, tracking, unlimited, dimension);
        MapId id = level.getFreeMapId();
        level.setMapData(id, data);
        return id;
    }
}
