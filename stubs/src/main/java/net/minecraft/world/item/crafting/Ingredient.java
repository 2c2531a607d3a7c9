// Stand-in for Minecraft's Ingredient: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/** A list of accepted stacks and item tags; a stack matches when its item is one of them. */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());

    private final List<ItemStack> stacks;
    private final List<TagKey<Item>> tags;

    protected Ingredient(List<ItemStack> stacks, List<TagKey<Item>> tags) {
        this.stacks = stacks;
        this.tags = tags;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        List<ItemStack> list = Arrays.stream(stacks).filter(s -> !s.m_41619_()).map(ItemStack::m_41777_).toList();
        return list.isEmpty() ? f_43901_ : new Ingredient(list, List.of());
    }

    /** Reads {"item": id}, {"tag": id} or an array of those. */
    public static Ingredient m_43917_(JsonElement json) {
        List<ItemStack> stacks = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        List<JsonElement> values = new ArrayList<>();
        if (json != null && json.isJsonArray()) {
            ((JsonArray) json).forEach(values::add);
            if (values.isEmpty()) {
                throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            }
        } else if (json != null && json.isJsonObject()) {
            values.add(json);
        } else {
            throw new JsonSyntaxException("Expected item to be object or array of objects");
        }
        for (JsonElement value : values) {
            // An array element that is not an object throws Gson's IllegalStateException here,
            // where the game reports a JsonSyntaxException.
            JsonObject object = value.getAsJsonObject();
            if (object.has("item") && object.has("tag")) {
                throw new JsonSyntaxException("An ingredient entry is either a tag or an item, not both");
            } else if (object.has("item")) {
                stacks.add(new ItemStack(ShapedRecipe.itemFromJson(object)));
            } else if (object.has("tag")) {
                tags.add(ItemTags.create(new ResourceLocation(object.get("tag").getAsString())));
            } else {
                throw new JsonSyntaxException("An ingredient entry needs either a tag or an item");
            }
        }
        return new Ingredient(List.copyOf(stacks), List.copyOf(tags));
    }

    /**
     * Empty stacks read here are dropped, and a list with none left becomes the shared empty
     * ingredient; the game keeps every stack it reads from the buffer.
     */
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        ItemStack[] stacks = new ItemStack[size];
        for (int i = 0; i < size; i++) {
            stacks[i] = buf.m_130267_();
        }
        return m_43927_(stacks);
    }

    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] items = m_43908_();
        buf.m_130130_(items.length);
        for (ItemStack stack : items) {
            buf.m_130055_(stack);
        }
    }

    /** Every stack this ingredient accepts, tags expanded over the item registry. */
    public ItemStack[] m_43908_() {
        // Builds a new array of copies on each call; the game builds its array once and hands back
        // that same array on later calls.
        List<ItemStack> all = new ArrayList<>();
        this.stacks.forEach(s -> all.add(s.m_41777_()));
        for (TagKey<Item> tag : this.tags) {
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                if (tag.contains(ForgeRegistries.ITEMS.getKey(item))) {
                    all.add(new ItemStack(item));
                }
            }
        }
        return all.toArray(ItemStack[]::new);
    }

    public boolean m_43947_() {
        return this.stacks.isEmpty() && this.tags.isEmpty();
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (m_43947_()) {
            return stack.m_41619_();
        }
        for (ItemStack accepted : this.stacks) {
            if (stack.m_150930_(accepted.m_41720_())) {
                return true;
            }
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        for (TagKey<Item> tag : this.tags) {
            if (id != null && tag.contains(id)) {
                return true;
            }
        }
        return false;
    }
}
