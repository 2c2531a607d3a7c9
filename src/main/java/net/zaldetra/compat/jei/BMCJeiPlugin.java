/*
 * Hooks the mod's fletching table recipes into JEI. JEI finds the class through @JeiPlugin and
 * identifies it by PLUGIN_ID, then calls it to register the category, the recipe list and a
 * catalyst item. The FLETCHING_TABLE type ties these three together: the recipes and the catalyst
 * are filed under it, and FletchingTableRecipeCategory reports the same type from getRecipeType.
 */
package net.zaldetra.compat.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.zaldetra.recipes.FletchingTableRecipe;
import net.zaldetra.recipes.ModRecipes;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@JeiPlugin
public class BMCJeiPlugin implements IModPlugin {

    /**
     * This is the single instance FletchingTableRecipeCategory.getRecipeType returns, so both
     * sides must keep pointing at it.
     */
    public static final RecipeType<FletchingTableRecipe> FLETCHING_TABLE = RecipeType.create("bmc", "fletching_table", FletchingTableRecipe.class);
    private static final ResourceLocation PLUGIN_ID = new ResourceLocation("bmc", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new FletchingTableRecipeCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        var mc = Minecraft.m_91087_();
        // When f_91073_ is null the method returns before adding anything, so the category gets no
        // recipes for that registration pass.
        if (mc.f_91073_ == null) return;

        // The list m_44013_ returns for the mod's own FLETCHING_TABLE_TYPE is handed to JEI under
        // the JEI-side FLETCHING_TABLE type.
        List<FletchingTableRecipe> fletchingRecipes = mc.f_91073_.m_7465_()
                .m_44013_(ModRecipes.FLETCHING_TABLE_TYPE.get());
        registration.addRecipes(FLETCHING_TABLE, fletchingRecipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // This is the same item the category uses as its icon.
        registration.addRecipeCatalyst(
                new ItemStack(Items.f_42772_),
                FLETCHING_TABLE
        );
    }
}
