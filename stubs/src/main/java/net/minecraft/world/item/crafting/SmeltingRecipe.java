// Stand-in for Minecraft's SmeltingRecipe: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A furnace recipe: one ingredient in slot 0 gives the result and the experience for one item. */
public class SmeltingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;
    private final float experience;

    public SmeltingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result, float experience) {
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
    }

    public float m_43750_() {
        return experience;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return this.ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return this.result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return this.result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44108_;
    }

    /** Registered by the recipe manager under minecraft:smelting. */
    static class Serializer implements RecipeSerializer<SmeltingRecipe> {
        static final Serializer INSTANCE = new Serializer();

        @Override
        public SmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Reads no "group", "category" or "cookingtime"; the game's serializer does, with
            // cooking time 200 ticks when absent.
            Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));
            ItemStack result = json.get("result").isJsonObject()
                    ? ShapedRecipe.m_151274_(json.getAsJsonObject("result"))
                    : ShapedRecipe.m_151274_(itemObject(json.get("result").getAsString()));
            return new SmeltingRecipe(id, ingredient, result, json.has("experience") ? json.get("experience").getAsFloat() : 0.0F);
        }

        private static JsonObject itemObject(String item) {
            JsonObject object = new JsonObject();
            object.addProperty("item", item);
            return object;
        }

        @Override
        public SmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            return new SmeltingRecipe(id, Ingredient.m_43940_(buf), buf.m_130267_(), Float.intBitsToFloat(buf.readInt()));
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SmeltingRecipe recipe) {
            // The game's packet also holds group, category and cooking time.
            recipe.ingredient.m_43923_(buf);
            buf.m_130055_(recipe.result);
            buf.writeInt(Float.floatToIntBits(recipe.experience));
        }
    }
}
