/*
 * Lays out and paints the JEI page for one fletching table recipe. setRecipe places three input
 * slots on a rising diagonal and one output slot to the right of them. draw then paints a grey
 * panel, slot frames at those same coordinates, short dotted links between the inputs, an arrow
 * image, and a placeholder texture for each input whose m_43947_() is true. The coordinates are
 * written out in both setRecipe and draw, so moving a slot means editing both methods.
 */
package net.zaldetra.compat.jei;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.zaldetra.recipes.FletchingTableRecipe;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FletchingTableRecipeCategory implements IRecipeCategory<FletchingTableRecipe> {

    // Textures vides
    private static final ResourceLocation EMPTY_FEATHER =
            new ResourceLocation("bmc", "textures/gui/jei/empty_feather.png");
    private static final ResourceLocation EMPTY_STICK =
            new ResourceLocation("bmc", "textures/gui/jei/empty_stick.png");
    private static final ResourceLocation EMPTY_FLINT =
            new ResourceLocation("bmc", "textures/gui/jei/empty_flint.png");
    /**
     * drawArrow uses this image with 22 and 15 for both size pairs, while the three images above
     * go through drawEmptyTexture with 16 and 16.
     */
    private static final ResourceLocation CRAFTING_ARROW =
            new ResourceLocation("bmc", "textures/gui/jei/crafting_arrow.png");

    private final IDrawable background;
    private final IDrawable icon;

    public FletchingTableRecipeCategory(IGuiHelper guiHelper) {
        // The blank area is 150 by 76, the same size draw paints its outer panel at, starting from
        // 0,0.
        this.background = guiHelper.createBlankDrawable(150, 76);
        // The icon uses the same item BMCJeiPlugin registers as the catalyst.
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(Items.f_42772_));
    }

    @Override
    public RecipeType<FletchingTableRecipe> getRecipeType() {
        return BMCJeiPlugin.FLETCHING_TABLE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("container.bmc.fletching_table");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FletchingTableRecipe recipe, IFocusGroup focuses) {
        // Each input steps 20 right and 18 up from the one before: 18,46, then 38,28, then 58,10.
        builder.addSlot(RecipeIngredientRole.INPUT, 18, 46)
                .addIngredients(recipe.getFeather());

        builder.addSlot(RecipeIngredientRole.INPUT, 38, 28)
                .addIngredients(recipe.getStick());

        // The output at 112,28 sits level with the stick slot. It lies past the arrow that draw
        // places starting at x 80.
        builder.addSlot(RecipeIngredientRole.INPUT, 58, 10)
                .addIngredients(recipe.getFlint());

        // Output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 112, 28)
                .addItemStack(recipe.getResult());
    }

    @Override
    public void draw(FletchingTableRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Fond principal
        guiGraphics.m_280509_(0, 0, 150, 76, 0xFFBDBDBD);
        // The second rectangle is inset by 2 on every side, which leaves a 2-pixel border in the
        // first colour.
        guiGraphics.m_280509_(2, 2, 148, 74, 0xFFCFCFCF);

        // Slots
        drawSlot(guiGraphics, 18, 46);   // Plume
        drawSlot(guiGraphics, 38, 28);   // Bâton
        drawSlot(guiGraphics, 58, 10);   // Silex
        drawSlot(guiGraphics, 112, 28);  // Output

        // Flèches diagonales
        drawDiagonal(guiGraphics, 34, 46, 38, 42);
        // Each link runs from the right edge of one slot to the left edge of the next. The first
        // goes from 34,46, which is 18+16, up to 38,42; this one goes from 54,28, which is 38+16,
        // up to 58,24.
        drawDiagonal(guiGraphics, 54, 28, 58, 24);

        // Flèche crafting
        drawArrow(guiGraphics, 80, 28);

        // Textures vides si nécessaire
        if (recipe.getFeather().m_43947_()) {
            // Placeholders are painted after the slot frames so they sit over the slot interior.
            // Each one depends only on its own input's m_43947_() result.
            drawEmptyTexture(guiGraphics, EMPTY_FEATHER, 18, 46);
        }
        if (recipe.getStick().m_43947_()) {
            drawEmptyTexture(guiGraphics, EMPTY_STICK, 38, 28);
        }
        if (recipe.getFlint().m_43947_()) {
            drawEmptyTexture(guiGraphics, EMPTY_FLINT, 58, 10);
        }
    }

    /**
     * The 16 by 16 interior starts at x,y. First comes a dark frame one pixel larger on every
     * side, then light strips along the bottom and right, and the interior goes last so it covers
     * the middle. For 18,46 the frame spans 17,45 to 35,63 and the interior spans 18,46 to 34,62.
     */
    private void drawSlot(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xFF4A4A4A);
        guiGraphics.m_280509_(x, y + 16, x + 18, y + 18, 0xFFE8E8E8);
        guiGraphics.m_280509_(x + 16, y, x + 18, y + 18, 0xFFE8E8E8);
        guiGraphics.m_280509_(x, y, x + 16, y + 16, 0xFF8F8F8F);
    }

    /**
     * Both size pairs are 16 and 16, matching the interior size drawSlot uses.
     */
    private void drawEmptyTexture(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y) {
        guiGraphics.m_280163_(texture, x, y, 0.0F, 0.0F, 16, 16, 16, 16);
    }

    /**
     * At 80,28 the arrow starts past the flint slot, which ends at x 74, and its width of 22 ends
     * it at 102, before the output at 112.
     */
    private void drawArrow(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280163_(CRAFTING_ARROW, x, y, 0.0F, 0.0F, 22, 15, 22, 15);
    }

    /**
     * Walks the longer axis one pixel per step and places a 2 by 2 dot each time, with integer
     * division truncating toward zero. For 34,46 to 38,42: dx is 4, dy is -4 and steps is 4,
     * giving dots at 34,46, 35,45, 36,44, 37,43 and 38,42.
     */
    private void drawDiagonal(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        int steps = Math.max(Math.abs(dx), Math.abs(dy));

        // The <= includes both endpoints, so steps+1 dots are drawn.
        for (int i = 0; i <= steps; i++) {
            int x = x1 + (dx * i) / steps;
            int y = y1 + (dy * i) / steps;
            guiGraphics.m_280509_(x, y, x + 2, y + 2, 0xFF555555);
        }
    }
}
