// Stand-in for JEI's plugin host and recipe registry: written from this mod's calls, not the real implementation.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * What JEI keeps from the plugins: categories, recipes per type and catalysts per type, in plain
 * lists. {@link #start(List)} calls the plugins' registration methods in JEI's order.
 */
public class JeiRuntime {
    /** One laid-out recipe slot: its role, position and the ingredients (Ingredient or ItemStack) put in it. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<Object> ingredients) {
    }

    private static JeiRuntime current;

    private final List<IModPlugin> plugins = new ArrayList<>();
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final IGuiHelper guiHelper = new GuiHelper();

    /** Registers the plugins: all categories, then all recipes, then all catalysts. */
    public static JeiRuntime start(List<? extends IModPlugin> plugins) {
        JeiRuntime runtime = new JeiRuntime();
        runtime.plugins.addAll(plugins);
        IJeiHelpers helpers = () -> runtime.guiHelper;
        IRecipeCategoryRegistration categoryRegistration = new IRecipeCategoryRegistration() {
            @Override
            public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
                for (IRecipeCategory<?> category : recipeCategories) {
                    if (runtime.getCategory(category.getRecipeType()) != null) {
                        throw new IllegalArgumentException("Duplicate recipe category: " + category.getRecipeType());
                    }
                    runtime.categories.add(category);
                }
            }

            @Override
            public IJeiHelpers getJeiHelpers() {
                return helpers;
            }
        };
        IRecipeRegistration recipeRegistration = new IRecipeRegistration() {
            @Override
            public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
                runtime.recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(list);
            }
        };
        IRecipeCatalystRegistration catalystRegistration = (stack, types) -> {
            for (RecipeType<?> type : types) runtime.catalysts.computeIfAbsent(type, k -> new ArrayList<>()).add(stack);
        };
        for (IModPlugin plugin : plugins) plugin.registerCategories(categoryRegistration);
        for (IModPlugin plugin : plugins) plugin.registerRecipes(recipeRegistration);
        for (IModPlugin plugin : plugins) plugin.registerRecipeCatalysts(catalystRegistration);
        current = runtime;
        return runtime;
    }

    /** The runtime of the last start, or null. */
    public static JeiRuntime get() { return current; }

    public List<IModPlugin> getPlugins() { return plugins; }
    public List<IRecipeCategory<?>> getCategories() { return categories; }
    public IGuiHelper getGuiHelper() { return guiHelper; }

    public IRecipeCategory<?> getCategory(RecipeType<?> type) {
        for (IRecipeCategory<?> category : categories) if (category.getRecipeType().equals(type)) return category;
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        return (List<T>) recipes.getOrDefault(type, List.of());
    }

    public List<ItemStack> getCatalysts(RecipeType<?> type) {
        return catalysts.getOrDefault(type, List.of());
    }

    /** Lays out one recipe through its category and returns the slots it built. */
    public static <T> List<Slot> layout(IRecipeCategory<T> category, T recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return new IRecipeSlotBuilder() {
                @Override
                public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
                    slot.ingredients().add(ingredient);
                    return this;
                }

                @Override
                public IRecipeSlotBuilder addItemStack(ItemStack stack) {
                    slot.ingredients().add(stack);
                    return this;
                }
            };
        };
        // The focus group passed here is always empty, whereas JEI passes the focuses of the
        // user's current lookup, so a category cannot tell which ingredient was looked up.
        category.setRecipe(builder, recipe, new IFocusGroup() { });
        return slots;
    }

    /** Draws one recipe as JEI would: background, then the category's own drawing. */
    public static <T> void draw(IRecipeCategory<T> category, T recipe, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        IDrawable background = category.getBackground();
        if (background != null) background.draw(guiGraphics, 0, 0);
        // The slots view passed is empty, and no slot contents are drawn at all, whereas JEI also
        // renders the ingredients of each laid-out slot.
        category.draw(recipe, new IRecipeSlotsView() { }, guiGraphics, mouseX, mouseY);
    }

    private static class GuiHelper implements IGuiHelper {
        @Override
        public IDrawable createBlankDrawable(int width, int height) {
            return new Drawable(width, height, null);
        }

        @Override
        public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
            return new Drawable(16, 16, ingredient);
        }
    }

    /** A drawable of a fixed size; an ingredient drawable draws its item stack, a blank one nothing. */
    public record Drawable(int width, int height, Object ingredient) implements IDrawable {
        @Override
        public int getWidth() { return width; }

        @Override
        public int getHeight() { return height; }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            if (ingredient instanceof ItemStack stack) guiGraphics.m_280480_(stack, xOffset, yOffset);
        }
    }
}
