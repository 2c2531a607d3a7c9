/*
 * A single-level main-hand enchantment whose category is the broad digging one, though m_6081_
 * narrows it to axes. m_6183_ and m_6175_ return 15 and 45 whatever the level.
 */
package net.zaldetra.enchantment.enchanments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class TimberEnchantment extends Enchantment {

    public TimberEnchantment() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        return 15;
    }

    @Override
    public int m_6175_(int level) {
        return 45;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    /**
     * instanceof admits subclasses of AxeItem, while other DIGGER tools such as pickaxes fail this
     * check.
     */
    @Override
    public boolean m_6081_(ItemStack stack) {
        return stack.m_41720_() instanceof AxeItem;
    }


}
