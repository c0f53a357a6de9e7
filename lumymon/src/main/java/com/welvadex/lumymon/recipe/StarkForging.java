package com.welvadex.lumymon.recipe;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/**
 * A single-slot recipe that matches when its ingredient accepts the input item and yields a copy
 * of a fixed output stack. Experience and cook time are carried only for callers to read through
 * the getters. Its serializer and recipe type are the shared instances held by ModRecipes.
 */
public class StarkForging implements Recipe<SingleRecipeInput> {

    protected final Ingredient input;
    protected final ItemStack output;
    protected final float experience;
    protected final int cookTime;
    protected final String group;

    /**
     * Stores the values as given, with no validation of experience or cook time.
     */
    public StarkForging(String group, Ingredient input, ItemStack output, float experience, int cookTime) {
        this.group = group;
        this.input = input;
        this.output = output;
        this.experience = experience;
        this.cookTime = cookTime;
    }

    @Override
    public boolean matches(SingleRecipeInput recipeInput, Level world) {
        return this.input.test(recipeInput.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput recipeInput, HolderLookup.Provider wrapperLookup) {
        // Returns a copy so changes to the crafted result cannot alter the stored template that
        // later crafts reuse.
        return this.output.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Grid size is irrelevant for a one-item input, so any dimensions are accepted.
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registriesLookup) {
        // Unlike assemble, this hands back the stored stack itself, so callers must not modify it.
        return this.output;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.STARK_FORGING_SERIALIZER;
    }

    @Override
    public RecipeType<?> getType() {
        return ModRecipes.STARK_FORGING_TYPE;
    }

    @Override
    public String getGroup() {
        return this.group;
    }

    public Ingredient getInput() {
        return this.input;
    }

    public ItemStack getOutput() {
        return this.output;
    }

    public float getExperience() {
        return this.experience;
    }

    public int getCookTime() {
        return this.cookTime;
    }
}
