/*
 * Defines a single-level enchantment for the main hand in the digging category, which m_6081_
 * narrows to pickaxes. m_6183_ and m_6175_ return 10 and 35 whatever the level, and one
 * incompatibility is added on top of the parent's rules.
 */
package net.zaldetra.enchantment.enchanments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class AutoSmeltingEnchantment extends Enchantment {

    public AutoSmeltingEnchantment() {
        super(Rarity.UNCOMMON, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        return 10;
    }

    @Override
    public int m_6175_(int level) {
        return 35;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // instanceof also accepts any subclass of PickaxeItem, not only the vanilla pickaxes.
        return stack.m_41720_() instanceof PickaxeItem;
    }

    /**
     * The parent's result must also hold, so every exclusion it makes is kept, and
     * Enchantments.f_44985_ is refused by identity.
     */
    @Override
    protected boolean m_5975_(Enchantment ench) {
        // Incompatible avec Silk Touch
        return super.m_5975_(ench) && ench != Enchantments.f_44985_;
    }
}
