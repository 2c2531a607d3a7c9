/*
 * Holds deferred registries for recipe serializers and recipe types under "bmc", each with a
 * "fletching_table" entry. FletchingTableRecipe reads both entries through get(), so these
 * registries must be attached to the mod event bus before recipes load.
 */
package net.zaldetra.recipes;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "bmc");

    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "bmc");

    /**
     * A recipe JSON with "type": "bmc:fletching_table" resolves to this serializer.
     */
    public static final RegistryObject<RecipeSerializer<FletchingTableRecipe>> FLETCHING_TABLE_SERIALIZER =
            RECIPE_SERIALIZERS.register("fletching_table", FletchingTableRecipe.Serializer::new);

    public static final RegistryObject<RecipeType<FletchingTableRecipe>> FLETCHING_TABLE_TYPE =
            RECIPE_TYPES.register("fletching_table", FletchingTableRecipe.Type::new);
}
