// Stand-in for Minecraft's ShapedRecipe: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/** Only the JSON result reader of the shaped recipe is used by the mod. */
public class ShapedRecipe {
    static {
        // The vanilla items are registered before any recipe names them.
        try {
            Class.forName(Items.class.getName(), true, ShapedRecipe.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads {"item": id, "count": n} into a stack; an unknown item is an error. */
    public static ItemStack m_151274_(JsonObject json) {
        // Counts below 1 pass; the game rejects them.
        return new ItemStack(itemFromJson(json), json.has("count") ? json.get("count").getAsInt() : 1);
    }

    static Item itemFromJson(JsonObject json) {
        if (!json.has("item")) {
            throw new JsonSyntaxException("Missing item, expected to find a string");
        }
        ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        // Air passes; the game rejects it.
        if (item == null || !ForgeRegistries.ITEMS.containsKey(id)) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        return item;
    }
}
