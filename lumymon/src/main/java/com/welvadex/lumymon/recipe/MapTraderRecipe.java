/*
 * A one-ingredient recipe that, except where world.method_8608 is true, matches when slot 0 of a
 * MapTraderRecipeInput passes the stored class_1856 test and then yields its fixed output stack.
 * The nested Serializer reads it from JSON under the keys ingredient and result, and sends the
 * same two fields over the network in that order.
 */
package com.welvadex.lumymon.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record MapTraderRecipe(class_1856 inputItem, class_1799 output) implements class_1860<MapTraderRecipeInput> {

    @Override
    public class_2371<class_1856> method_8117() {
        class_2371<class_1856> list = class_2371.method_10211();
        list.add(inputItem);
        return list;
    }

    @Override
    public boolean method_8115(MapTraderRecipeInput input, class_1937 world) {
        // only matched on the server side
        if (world.method_8608()) {
            return false;
        }
        return inputItem.method_8093(input.method_59984(0));
    }

    @Override
    public class_1799 method_8116(MapTraderRecipeInput input, class_7225.class_7874 lookup) {
        // Returns method_7972 of the stored output on each craft, while method_8110 below hands
        // out the stored instance itself, so changes a caller makes to that one reach this recipe.
        return output.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        return true;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registriesLookup) {
        return output;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.MAP_TRADER_SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return ModRecipes.MAP_TRADER_TYPE;
    }

    public static class Serializer implements class_1865<MapTraderRecipe> {

        /**
         * These key names differ from MapStructureRecipe's input key, so recipe files for each
         * type must use their own field names.
         */
        public static final MapCodec<MapTraderRecipe> CODEC = RecordCodecBuilder.mapCodec(inst ->
                inst.group(
                        class_1856.field_46096.fieldOf("ingredient").forGetter(MapTraderRecipe::inputItem),
                        class_1799.field_24671.fieldOf("result").forGetter(MapTraderRecipe::output)
                ).apply(inst, MapTraderRecipe::new)
        );

        public static final class_9139<class_9129, MapTraderRecipe> STREAM_CODEC = class_9139.method_56435(
                class_1856.field_48355,
                MapTraderRecipe::inputItem,
                class_1799.field_48349,
                MapTraderRecipe::output,
                MapTraderRecipe::new
        );


        @Override
        public MapCodec<MapTraderRecipe> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, MapTraderRecipe> method_56104() {
            return STREAM_CODEC;
        }
    }
}
