// Stand-in for Minecraft 1.21.1 (Mojang names): the data of one filled map (centre, scale, colours, decorations).
package net.minecraft.world.level.saveddata.maps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.MapDecorations;
import net.minecraft.world.item.component.MapItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import org.jetbrains.annotations.Nullable;

public class MapItemSavedData extends SavedData {
    public final int centerX;
    public final int centerZ;
    public final ResourceKey<Level> dimension;
    private final boolean trackingPosition;
    private final boolean unlimitedTracking;
    public final byte scale;
    public byte[] colors = new byte[16384];
    public final boolean locked;
    final Map<String, MapDecoration> decorations = new LinkedHashMap<>();
    private int trackedDecorationCount;

    private MapItemSavedData(int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking, boolean locked, ResourceKey<Level> dimension) {
        this.scale = scale;
        this.centerX = x;
        this.centerZ = z;
        this.dimension = dimension;
        this.trackingPosition = trackingPosition;
        this.unlimitedTracking = unlimitedTracking;
        this.locked = locked;
        setDirty();
    }

    public static SavedData.Factory<MapItemSavedData> factory() { return new SavedData.Factory<>(() -> { throw new IllegalStateException("Should never create an empty map saved data"); }, MapItemSavedData::load, null); }

    /** A new map whose centre is the middle of the scaled grid cell holding (x, z). */
    public static MapItemSavedData createFresh(double x, double z, byte scale, boolean trackingPosition, boolean unlimitedTracking, ResourceKey<Level> dimension) {
        int size = 128 * (1 << scale);
        int cx = Math.floorDiv((int) Math.floor(x + 64.0), size) * size + size / 2 - 64;
        int cz = Math.floorDiv((int) Math.floor(z + 64.0), size) * size + size / 2 - 64;
        return new MapItemSavedData(cx, cz, scale, trackingPosition, unlimitedTracking, false, dimension);
    }

    /**
     * Reads only centre, scale, flags, dimension and colours; the game also reads banner and
     * item-frame markers and accepts old numeric dimension ids, so markers are lost on a load and
     * save here.
     */
    public static MapItemSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        ResourceKey<Level> dim = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("dimension")));
        MapItemSavedData data = new MapItemSavedData(tag.getInt("xCenter"), tag.getInt("zCenter"), (byte) Math.max(0, Math.min(tag.getByte("scale"), 4)),
                !tag.contains("trackingPosition") || tag.getBoolean("trackingPosition"), tag.getBoolean("unlimitedTracking"), tag.getBoolean("locked"), dim);
        byte[] c = tag.getByteArray("colors");
        if (c.length == 16384) data.colors = c;
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putString("dimension", dimension.location().toString());
        tag.putInt("xCenter", centerX);
        tag.putInt("zCenter", centerZ);
        tag.putByte("scale", scale);
        tag.putByteArray("colors", colors);
        tag.putBoolean("trackingPosition", trackingPosition);
        tag.putBoolean("unlimitedTracking", unlimitedTracking);
        tag.putBoolean("locked", locked);
        return tag;
    }

    /** Puts a target marker on the map stack's decorations component; the map data picks it up in tickCarriedBy. */
    public static void addTargetDecoration(ItemStack stack, BlockPos pos, String key, Holder<MapDecorationType> type) {
        MapDecorations.Entry entry = new MapDecorations.Entry(type, pos.getX(), pos.getZ(), 180.0F);
        stack.update(DataComponents.MAP_DECORATIONS, MapDecorations.EMPTY, d -> d.withDecoration(key, entry));
        if (type.value().hasMapColor()) stack.set(DataComponents.MAP_COLOR, new MapItemColor(type.value().mapColor()));
    }

    /** Called while a player carries the map: copies the stack's decorations onto the map. */
    public void tickCarriedBy(Player player, ItemStack stack) {
        // Only the stack's decorations are copied; in the game this call also records the carrying
        // player and adds player and item-frame markers.
        MapDecorations fromStack = stack.getOrDefault(DataComponents.MAP_DECORATIONS, MapDecorations.EMPTY);
        for (Map.Entry<String, MapDecorations.Entry> e : fromStack.decorations().entrySet()) {
            if (!decorations.containsKey(e.getKey())) {
                MapDecorations.Entry d = e.getValue();
                addDecoration(d.type(), player.level(), e.getKey(), d.x(), d.z(), d.rotation(), null);
            }
        }
    }

    private void addDecoration(Holder<MapDecorationType> type, @Nullable LevelAccessor level, String key, double x, double z, double rotation, @Nullable Component name) {
        int cell = 1 << scale;
        float fx = (float) (x - centerX) / cell;
        float fz = (float) (z - centerZ) / cell;
        // Every decoration off the map is removed here; the game keeps player markers instead,
        // pinned to the map edge as off-map icons.
        if (fx < -63.0F || fz < -63.0F || fx > 63.0F || fz > 63.0F) {
            removeDecoration(key);
            return;
        }
        byte bx = (byte) (int) (fx * 2.0F + 0.5F);
        byte bz = (byte) (int) (fz * 2.0F + 0.5F);
        byte rot;
        // The Nether spin here uses its own formula, not the game's, so needle angles differ from
        // the game's.
        if (dimension == Level.NETHER && level != null) {
            // In the Nether the needle spins with the time of day.
            long t = level.dayTime() / 10L;
            rot = (byte) ((t * 7L + (t >> 3)) & 15L);
        } else {
            double r = rotation + (rotation < 0.0 ? -8.0 : 8.0);
            rot = (byte) (int) (r * 16.0 / 360.0);
        }
        MapDecoration decoration = new MapDecoration(type, bx, bz, rot, Optional.ofNullable(name));
        MapDecoration old = decorations.put(key, decoration);
        if (!decoration.equals(old)) {
            if (old != null && old.type().value().trackCount()) trackedDecorationCount--;
            if (type.value().trackCount()) trackedDecorationCount++;
            setDirty();
        }
    }

    private void removeDecoration(String key) {
        MapDecoration old = decorations.remove(key);
        if (old != null) {
            if (old.type().value().trackCount()) trackedDecorationCount--;
            setDirty();
        }
    }

    public Iterable<MapDecoration> getDecorations() { return decorations.values(); }
}
