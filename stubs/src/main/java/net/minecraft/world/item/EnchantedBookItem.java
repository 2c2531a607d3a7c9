// Stand-in for Minecraft's EnchantedBookItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) {
        super(properties);
    }

    /** A book holding the enchantment in its "StoredEnchantments" list. */
    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "enchanted_book")));
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(instance.f_44947_);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(id));
        // Minecraft stores lvl as a short; this stub writes an int.
        entry.m_128405_("lvl", instance.f_44948_);
        ListTag stored = new ListTag();
        stored.add(entry);
        book.m_41784_().m_128365_("StoredEnchantments", stored);
        return book;
    }
}
