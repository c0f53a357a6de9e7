/*
 * Holds a one-input recipe that matches when slot 0 of a MapTraderRecipeInput passes the stored
 * class_1856 test, plus a structure identifier, discovery range and map name that the nested
 * Serializer carries through its map codec and stream codec. Matching and the result ignore those
 * three values, so any code that uses them must read them through the record accessors.
 */
package com.welvadex.lumymon.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_8824;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MapStructureRecipe(class_1856 input, class_2960 structureIdentifier, int discoveryRange, class_2561 mapName)
        implements class_1860<MapTraderRecipeInput> {
    @Override
    public class_2371<class_1856> method_8117() {
        class_2371<class_1856> list = class_2371.method_10211();
        list.add(input);
        return list;
    }

    @Override
    public boolean method_8115(MapTraderRecipeInput recipeInput, class_1937 world) {
        // Only slot 0 is tested and the world is not consulted, so extra slots in the inventory
        // never change the outcome.
        return input.method_8093(recipeInput.method_59984(0));
    }

    /**
     * Accepts any grid size, since matching never looks at width or height.
     */
    @Override
    public boolean method_8113(int width, int height) { return true;
    }

    /**
     * Each call builds a new stack of class_1802.field_8204; neither the input stack nor the
     * structure fields shape it.
     */
    @Override
    public class_1799 method_8116(MapTraderRecipeInput recipeInput, class_7225.class_7874 lookup) {
        return new class_1799(class_1802.field_8204);
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registriesLookup) {
        return new class_1799(class_1802.field_8204);
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.MAP_STRUCTURE_SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return ModRecipes.MAP_STRUCTURE_TYPE;
    }

    public static class Serializer implements class_1865<MapStructureRecipe> {

        /**
         * The JSON keys are snake_case, and the group order must match the record's constructor
         * parameter order, because apply passes the decoded fields to MapStructureRecipe::new by
         * position.
         */
        public static final MapCodec<MapStructureRecipe> CODEC = RecordCodecBuilder.mapCodec(inst ->
                inst.group(
                        class_1856.field_46096.fieldOf("input").forGetter(MapStructureRecipe::input),
                        class_2960.field_25139.fieldOf("structure_identifier").forGetter(MapStructureRecipe::structureIdentifier),
                        Codec.INT.fieldOf("discovery_range").forGetter(MapStructureRecipe::discoveryRange),
                        class_8824.field_46597.fieldOf("map_name").forGetter(MapStructureRecipe::mapName)
                ).apply(inst, MapStructureRecipe::new)
        );

        /**
         * Encodes and decodes the four fields in the listed order; both ends of the connection
         * must agree on it, so reordering these pairs breaks network sync.
         */
        public static final class_9139<class_9129, MapStructureRecipe> STREAM_CODEC = class_9139.method_56905(
                class_1856.field_48355,
                MapStructureRecipe::input,
                class_2960.field_48267,
                MapStructureRecipe::structureIdentifier,
                class_9135.field_48550,
                MapStructureRecipe::discoveryRange,
                class_8824.field_48540,
                MapStructureRecipe::mapName,
                MapStructureRecipe::new
        );

        @Override
        public MapCodec<MapStructureRecipe> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, MapStructureRecipe> method_56104() {
            return STREAM_CODEC;
        }
    }
}
