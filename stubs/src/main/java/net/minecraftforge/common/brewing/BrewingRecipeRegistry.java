// Stand-in for Forge's BrewingRecipeRegistry: written from this mod's calls, not the real implementation.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The brewing recipes added by mods, asked in order of addition. */
public class BrewingRecipeRegistry {
    private static final List<BrewingRecipe> recipes = new ArrayList<>();

    public static boolean addRecipe(BrewingRecipe recipe) {
        return recipes.add(recipe);
    }

    /** What brewing the ingredient into the input gives; the empty stack when no recipe fits. */
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // Allows inputs of any count and holds no vanilla recipe; Forge requires a count of one.
        if (input.m_41619_() || ingredient.m_41619_()) return ItemStack.f_41583_;
        for (BrewingRecipe recipe : recipes) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (!output.m_41619_()) return output;
        }
        return ItemStack.f_41583_;
    }

    public static List<BrewingRecipe> getRecipes() {
        return recipes;
    }
}
