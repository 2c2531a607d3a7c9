// Stand-in for JEI's RecipeIngredientRole: written from this mod's calls, not the real implementation.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT, CATALYST, RENDER_ONLY
}
