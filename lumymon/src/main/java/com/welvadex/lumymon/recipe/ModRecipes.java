/*
 * Registers a stark_forging recipe type and its serializer in the built-in registries while
 * ModRecipes is being initialized. Both use the same id. Calling registerRecipes is what
 * initializes the class and so runs both registrations. The serializer supplies two codecs for the
 * same five StarkForging fields: a map codec for recipe data files and a stream codec for network
 * sync.
 */
package com.welvadex.lumymon.recipe;

import com.welvadex.lumymon.LumyMon;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public class ModRecipes {

    public static final RecipeType<StarkForging> STARK_FORGING_TYPE = Registry.register(
            BuiltInRegistries.RECIPE_TYPE,
            ResourceLocation.fromNamespaceAndPath("lumymon", "stark_forging"),
            new RecipeType<StarkForging>() {
                // The type's string form is its registry id, which makes it readable in logs.
                @Override
                public String toString() {
                    return "lumymon:stark_forging";
                }
            }
    );

    public static final RecipeSerializer<StarkForging> STARK_FORGING_SERIALIZER = Registry.register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            ResourceLocation.fromNamespaceAndPath("lumymon", "stark_forging"),
            new RecipeSerializer<StarkForging>() {
                // In recipe JSON, "group" is optional and defaults to an empty string. An
                // ingredient that matches nothing is rejected. "result", "experience" and
                // "cookingtime" are all required. Field order must match the StarkForging
                // constructor.
                private final MapCodec<StarkForging> CODEC = RecordCodecBuilder.mapCodec(instance ->
                        instance.group(
                                Codec.STRING.optionalFieldOf("group", "").forGetter(StarkForging::getGroup),
                                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(StarkForging::getInput),
                                ItemStack.STRICT_CODEC.fieldOf("result").forGetter(StarkForging::getOutput),
                                Codec.FLOAT.fieldOf("experience").forGetter(StarkForging::getExperience),
                                Codec.INT.fieldOf("cookingtime").forGetter(StarkForging::getCookTime)
                        ).apply(instance, StarkForging::new)
                );

                // The network codec writes all five fields, including an empty group, in the same
                // constructor order. Experience and cook time are fixed-width four-byte values.
                private final StreamCodec<RegistryFriendlyByteBuf, StarkForging> PACKET_CODEC = StreamCodec.composite(
                        ByteBufCodecs.STRING_UTF8, StarkForging::getGroup,
                        Ingredient.CONTENTS_STREAM_CODEC, StarkForging::getInput,
                        ItemStack.STREAM_CODEC, StarkForging::getOutput,
                        ByteBufCodecs.FLOAT, StarkForging::getExperience,
                        ByteBufCodecs.INT, StarkForging::getCookTime,
                        StarkForging::new
                );

                @Override
                public MapCodec<StarkForging> codec() {
                    return CODEC;
                }

                @Override
                public StreamCodec<RegistryFriendlyByteBuf, StarkForging> streamCodec() {
                    return PACKET_CODEC;
                }
            }
    );

    /**
     * The body only logs; the call itself is what triggers the static registrations above.
     */
    public static void registerRecipes() {
        LumyMon.LOGGER.info("Registering Custom Recipes for lumymon");
    }
}
