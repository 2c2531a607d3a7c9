// Stand-in for Minecraft's Enchantments: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment f_44985_ = register("silk_touch",
            new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
                @Override
                public int m_6183_(int level) {
                    return 15;
                }

                @Override
                public int m_6175_(int level) {
                    return 65;
                }
            });

    /**
     * Unlike the game, silk touch and fortune can be combined here, and fortune keeps the base
     * costs and a top level of 1, not 3.
     */
    public static final Enchantment f_44987_ = register("fortune",
            new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
            });

    private static Enchantment register(String id, Enchantment enchantment) {
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", id), enchantment);
        return enchantment;
    }
}
