/*
 * Has the same values as TimberEnchantment, 15 and 45 at every level with a single level. m_6081_
 * accepts PickaxeItem instances instead of axes, using the same test as AutoSmeltingEnchantment.
 */
package net.zaldetra.enchantment.enchanments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class VeinminerEnchantment extends Enchantment {

    public VeinminerEnchantment() {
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
        return 1; // Un seul niveau
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return stack.m_41720_() instanceof PickaxeItem;
    }


}
