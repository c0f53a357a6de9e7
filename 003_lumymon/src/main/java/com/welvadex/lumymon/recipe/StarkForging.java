package com.welvadex.lumymon.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_9696;

/**
 * A single-input recipe; the grid size is ignored.
 */
public class StarkForging implements class_1860<class_9696> {

    protected final class_1856 input;
    protected final class_1799 output;
    protected final float experience;
    protected final int cookTime;
    protected final String group;

    public StarkForging(String group, class_1856 input, class_1799 output, float experience, int cookTime) {
        this.group = group;
        this.input = input;
        this.output = output;
        this.experience = experience;
        this.cookTime = cookTime;
    }

    @Override
    public boolean method_8115(class_9696 recipeInput, class_1937 world) {
        // Only the one stack taken from the input is tested against the ingredient.
        return this.input.method_8093(recipeInput.comp_2676());
    }

    @Override
    public class_1799 method_8116(class_9696 recipeInput, class_7225.class_7874 wrapperLookup) {
        // Returns a copy so the caller can change the result without altering the recipe.
        return this.output.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Fits any size, since the recipe uses one slot.
        return true;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registriesLookup) {
        // Returns the stored stack itself, not a copy; callers must not modify it.
        return this.output;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.STARK_FORGING_SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return ModRecipes.STARK_FORGING_TYPE;
    }

    @Override
    public String method_8112() {
        return this.group;
    }

    public class_1856 getInput() {
        return this.input;
    }

    public class_1799 getOutput() {
        return this.output;
    }

    public float getExperience() {
        return this.experience;
    }

    public int getCookTime() {
        return this.cookTime;
    }
}
