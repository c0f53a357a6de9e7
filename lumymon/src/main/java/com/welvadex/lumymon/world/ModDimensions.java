/*
 * Holds resource keys for two dimensions and their dimension types, each built through LumyMon.id.
 * The level key and the type key of a pair share a path but point into separate registries, so
 * each must match its own registered entry.
 */
package com.welvadex.lumymon.world;

import com.welvadex.lumymon.LumyMon;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ModDimensions {
    public static final ResourceKey<Level> NIGHTMARE_KEY = ResourceKey.create(Registries.DIMENSION, LumyMon.id("nightmare"));
    public static final ResourceKey<Level> ORIGIN_KEY = ResourceKey.create(Registries.DIMENSION, LumyMon.id("origin"));


    public static final ResourceKey<DimensionType> NIGHTMARE_TYPE_KEY = ResourceKey.create(Registries.DIMENSION_TYPE, LumyMon.id("nightmare"));
    public static final ResourceKey<DimensionType> ORIGIN_TYPE_KEY = ResourceKey.create(Registries.DIMENSION_TYPE, LumyMon.id("origin"));



    public static void registerModDimensions() {
    }
}
