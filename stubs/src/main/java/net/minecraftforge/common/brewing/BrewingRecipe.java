// Stand-in for Forge's BrewingRecipe: written from this mod's calls, not the real implementation.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** Input bottle + ingredient on top gives the output bottle. */
public class BrewingRecipe {
    private final Ingredient input;
    private final Ingredient ingredient;
    private final ItemStack output;

    public BrewingRecipe(Ingredient input, Ingredient ingredient, ItemStack output) {
        this.input = input;
        this.ingredient = ingredient;
        this.output = output;
    }

    public boolean isInput(ItemStack stack) {
        return input.test(stack);
    }

    public boolean isIngredient(ItemStack stack) {
        return ingredient.test(stack);
    }

    /** A copy of the output when both stacks fit this recipe, else the empty stack. */
    public ItemStack getOutput(ItemStack inputStack, ItemStack ingredientStack) {
        return isInput(inputStack) && isIngredient(ingredientStack) ? output.m_41777_() : ItemStack.f_41583_;
    }
}
