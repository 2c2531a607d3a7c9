/*
 * Registers one brewing recipe with Forge's brewing registry. The input and output stacks are both
 * built with PotionUtils from the same vanilla item and differ only in the potion entry. The
 * reagent is the mod's bat wing item.
 */
package net.zaldetra.brewing;

import net.zaldetra.items.ModItems;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipe;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.crafting.StrictNBTIngredient;

public class ModBrewingRecipes {

    public static void register() {
        // The input is wrapped in StrictNBTIngredient, so a stack is accepted only when its NBT
        // matches the built stack exactly. The reagent accepts any stack of the bat wing item.
        // BAT_WING.get() is resolved when this runs, so register must be called only once that
        // item exists.
        BrewingRecipeRegistry.addRecipe(
                new BrewingRecipe(
                        StrictNBTIngredient.of(
                                PotionUtils.m_43549_(
                                        new ItemStack(Items.f_42589_),
                                        Potions.f_43602_
                                )
                        ),
                        Ingredient.m_43929_(ModItems.BAT_WING.get()),
                        PotionUtils.m_43549_(
                                new ItemStack(Items.f_42589_),
                                Potions.f_43603_
                        )
                )
        );
    }
}
