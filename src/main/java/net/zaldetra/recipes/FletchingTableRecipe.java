package net.zaldetra.recipes;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class FletchingTableRecipe implements Recipe<Container> {
    public static final ResourceLocation TYPE_ID = new ResourceLocation("bmc", "fletching_table");

    private final ResourceLocation id;
    /**
     * An EMPTY ingredient means the slot must be left empty, not that it accepts anything.
     */
    private final Ingredient feather;       // slot 0 - required if not EMPTY
    private final Ingredient stick;         // slot 1 - required if not EMPTY
    private final Ingredient flint;         // slot 2 - required if not EMPTY
    private final ItemStack result;
    private final int maxArrowCount;        // Maximum arrows crafted per use
    private final ItemStack returnItem;     // Item handed back after crafting

    public FletchingTableRecipe(ResourceLocation id,
                                Ingredient feather,
                                Ingredient stick,
                                Ingredient flint,
                                ItemStack result,
                                int maxArrowCount,
                                ItemStack returnItem) {
        this.id = id;
        this.feather = feather;
        this.stick = stick;
        this.flint = flint;
        this.result = result;
        this.maxArrowCount = maxArrowCount;
        this.returnItem = returnItem;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // Slots are fixed: 0 feather, 1 stick, 2 flint; a recipe needing only some still requires
        // the others to be empty.
        return matchesSlot(feather, container.m_8020_(0))
                && matchesSlot(stick, container.m_8020_(1))
                && matchesSlot(flint, container.m_8020_(2));
    }

    /**
     * Match rule: if the ingredient is EMPTY the slot must be EMPTY too.
     * Otherwise the stack in the slot must satisfy the ingredient.
     */
    private boolean matchesSlot(Ingredient ingredient, ItemStack stack) {
        if (ingredient.m_43947_()) {
            return stack.m_41619_();
        }
        return ingredient.test(stack);
    }

    @Override
    public ItemStack m_5874_(Container container, net.minecraft.core.RegistryAccess access) {
        // A copy is returned so callers cannot change the stored result.
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Fits any grid size since matching is by fixed slot.
        return true;
    }

    @Override
    public ItemStack m_8043_(net.minecraft.core.RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.FLETCHING_TABLE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.FLETCHING_TABLE_TYPE.get();
    }

    /**
     * Only returns non-EMPTY ingredients.
     */
    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Unused slots are left out, so list positions do not map to slot numbers.
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        if (!feather.m_43947_()) list.add(feather);
        if (!stick.m_43947_()) list.add(stick);
        if (!flint.m_43947_()) list.add(flint);
        return list;
    }

    // ---- Accessors ----
    public Ingredient getFeather() { return feather; }
    public Ingredient getStick() { return stick; }
    public Ingredient getFlint() { return flint; }
    public ItemStack getResult() { return result.m_41777_(); }
    public int getMaxArrowCount() { return maxArrowCount; }
    public ItemStack getReturnItem() { return returnItem.m_41777_(); }
    /**
     * Absent return items are stored as the empty stack, never null.
     */
    public boolean hasReturnItem() { return !returnItem.m_41619_(); }

    /** True if this recipe declared a non-empty feather ingredient. */
    public boolean usesFeather() { return !feather.m_43947_(); }
    /** True if this recipe declared a non-empty stick ingredient. */
    public boolean usesStick() { return !stick.m_43947_(); }
    /** True if this recipe declared a non-empty flint ingredient. */
    public boolean usesFlint() { return !flint.m_43947_(); }

    /**
     * Recipe type singleton.
     */
    public static class Type implements RecipeType<FletchingTableRecipe> {
        @Override
        public String toString() {
            return TYPE_ID.toString();
        }
    }

    /**
     * JSON format:
     * <pre>
     * {
     *   "type": "bmc:fletching_table",
     *   "ingredients": {
     *     "feather":  { "item": "minecraft:feather" },   // optional — omit to signal "not needed"
     *     "stick":    { "tag":  "forge:rods/wooden" },   // optional — omit to signal "not needed"
     *     "flint":    { "item": "minecraft:flint" }      // optional — omit to signal "not needed"
     *   },
     *   "result": { "item": "minecraft:arrow", "count": 4 },
     *   "max_arrow_count": 4,
     *   "return_item": { "item": "minecraft:bucket" }
     * }
     * </pre>
     */
    public static class Serializer implements RecipeSerializer<FletchingTableRecipe> {

        @Override
        public FletchingTableRecipe m_6729_(ResourceLocation id, JsonObject json) {
            JsonObject ingredients = GsonHelper.m_13930_(json, "ingredients");
            Ingredient feather = getOptionalIngredient(ingredients, "feather");
            Ingredient stick = getOptionalIngredient(ingredients, "stick");
            Ingredient flint = getOptionalIngredient(ingredients, "flint");

            ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
            // Defaults to the result count, e.g. a result of 4 arrows gives 4 when the key is
            // omitted.
            int maxArrowCount = GsonHelper.m_13824_(json, "max_arrow_count", result.m_41613_());

            // Without the key the return item stays empty, and hasReturnItem is false.
            ItemStack returnItem = ItemStack.f_41583_;
            if (json.has("return_item")) {
                returnItem = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "return_item"));
            }

            return new FletchingTableRecipe(id, feather, stick, flint, result, maxArrowCount, returnItem);
        }

        /**
         * Reads an optional ingredient. If the key is missing, returns
         * Ingredient.EMPTY (meaning: slot not used).
         */
        private static Ingredient getOptionalIngredient(JsonObject ingredients, String key) {
            // An omitted key turns into EMPTY, which matches only an empty slot.
            if (!ingredients.has(key)) return Ingredient.f_43901_;
            return Ingredient.m_43917_(GsonHelper.m_13930_(ingredients, key));
        }

        @Override
        public FletchingTableRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Read order must mirror the write order in toNetwork exactly: three ingredients,
            // result, count, return item.
            Ingredient feather = Ingredient.m_43940_(buf);
            Ingredient stick = Ingredient.m_43940_(buf);
            Ingredient flint = Ingredient.m_43940_(buf);
            ItemStack result = buf.m_130267_();
            int maxArrowCount = buf.m_130242_();
            ItemStack returnItem = buf.m_130267_();
            return new FletchingTableRecipe(id, feather, stick, flint, result, maxArrowCount, returnItem);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, FletchingTableRecipe recipe) {
            // EMPTY ingredients are written too, so the reader always reads three in this order.
            recipe.feather.m_43923_(buf);
            recipe.stick.m_43923_(buf);
            recipe.flint.m_43923_(buf);
            buf.m_130055_(recipe.result);
            // Written as a var int, matching the var int read on the receiving side.
            buf.m_130130_(recipe.maxArrowCount);
            buf.m_130055_(recipe.returnItem);
        }
    }
}
