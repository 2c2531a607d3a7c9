// Stand-in for Minecraft's RecipeType: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");

    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        RecipeType<T> type = new RecipeType<>() {
            @Override
            public String toString() {
                // Gives "minecraft:" plus the name, where the game's type gives the bare name.
                return "minecraft:" + name;
            }
        };
        ForgeRegistries.RECIPE_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
