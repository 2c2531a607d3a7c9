// Stand-in for JEI's IIngredientType: written from this mod's calls, not the real implementation.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
