/*
 * An enchantment for the sand bundle with three levels, where m_6183_ rises by 4 per level and
 * m_6175_ stays 12 above it. Rarity, category and slots are passed in by ModEnchantments rather
 * than fixed here.
 */
package net.zaldetra.enchantment.enchanments;

import net.zaldetra.items.ModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class CapacityEnchantment extends Enchantment {

    public CapacityEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
        super(rarity, category, slots);
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        // Level 1 gives 8, level 2 gives 12 and level 3 gives 16, so m_6175_ gives 20, 24 and 28.
        return 8 + (level - 1) * 4;
    }

    @Override
    public int m_6175_(int level) {
        return this.m_6183_(level) + 12;
    }

    // Applicable uniquement au Sand Bundle
    @Override
    public boolean m_6081_(ItemStack stack) {
        // Compares the stack's item with the registered sand bundle, the same match
        // SAND_BUNDLE_CATEGORY uses.
        return stack.m_150930_(ModItems.SAND_BUNDLE.get());
    }

    /**
     * These three overrides fix the flags: m_6591_ returns true, and m_6592_ and m_6594_ return
     * false.
     */
    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean m_6592_() {
        return false;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }
}
