/*
 * Declares five item data component types under the lumymon namespace, three strings, one integer
 * and one boolean, each registered into the data component registry when its static field is
 * initialised. Every type is built persistent with a matching codec, so its value is written with
 * the item stack and read back on load.
 */
package com.welvadex.lumymon.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ModComponents {
    /**
     * A persistent codec is what lets the value survive saving; the registry id is the key under
     * which it is stored.
     */
    public static final DataComponentType<String> STRUCTURE_NAME = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            ResourceLocation.fromNamespaceAndPath("lumymon", "structure_name"),
            DataComponentType.<String>builder().persistent(Codec.STRING).build()
    );

    public static final DataComponentType<String> DIMENSION_ID = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            ResourceLocation.fromNamespaceAndPath("lumymon", "dimension_id"),
            DataComponentType.<String>builder().persistent(Codec.STRING).build()
    );

    public static final DataComponentType<Integer> LOCATOR_RANGE = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            ResourceLocation.fromNamespaceAndPath("lumymon", "locator_range"),
            DataComponentType.<Integer>builder().persistent(Codec.INT).build()
    );

    public static final DataComponentType<Boolean> DISALLOW_DUPLICATE_FINDS = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            ResourceLocation.fromNamespaceAndPath("lumymon", "disallow_duplicate_finds"),
            DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build()
    );

    public static final DataComponentType<String> MAP_DECORATION = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            ResourceLocation.fromNamespaceAndPath("lumymon", "map_decoration"),
            DataComponentType.<String>builder().persistent(Codec.STRING).build()
    );

    /**
     * The empty body is enough: calling it forces class initialisation, which runs every register
     * call above exactly once.
     */
    public static void registerModComponents() {
    }
}
