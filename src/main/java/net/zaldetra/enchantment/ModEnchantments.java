/*
 * Declares the mod's four enchantments in a Forge DeferredRegister under the bmc namespace, along
 * with a custom category whose predicate matches only the sand bundle item. Each RegistryObject
 * holds a supplier, so an enchantment object is built only when Forge processes the register after
 * it has been attached to the mod event bus. CAPACITY takes its rarity, category and slots from
 * here, while the other three set their own in their no-argument constructors.
 */
package net.zaldetra.enchantment;

import net.zaldetra.enchantment.enchanments.AutoSmeltingEnchantment;
import net.zaldetra.enchantment.enchanments.CapacityEnchantment;
import net.zaldetra.enchantment.enchanments.TimberEnchantment;
import net.zaldetra.enchantment.enchanments.VeinminerEnchantment;
import net.zaldetra.items.ModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {

    /**
     * Static fields initialise in declaration order, so SAND_BUNDLE_CATEGORY is already set
     * whenever CAPACITY's supplier runs. Its predicate calls ModItems.SAND_BUNDLE.get() only when
     * it is tested, not at class load.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "bmc");

    // Catégorie pour le Sand Bundle (utilise un custom check)
    public static final EnchantmentCategory SAND_BUNDLE_CATEGORY =
            EnchantmentCategory.create("sand_bundle", item -> item == ModItems.SAND_BUNDLE.get());

    // Enchantement Capacité pour Sand Bundle
    public static final RegistryObject<Enchantment> CAPACITY =
            ENCHANTMENTS.register("capacity", () ->
                    new CapacityEnchantment(
                            Enchantment.Rarity.RARE,
                            SAND_BUNDLE_CATEGORY,
                            EquipmentSlot.MAINHAND,
                            EquipmentSlot.OFFHAND
                    ));

    // Enchantement Veinminer pour les pioches
    public static final RegistryObject<Enchantment> VEINMINER =
            ENCHANTMENTS.register("veinminer", VeinminerEnchantment::new);

    // Enchantement Auto-Smelting pour les pioches
    public static final RegistryObject<Enchantment> AUTO_SMELTING =
            ENCHANTMENTS.register("auto_smelting", AutoSmeltingEnchantment::new);

    /**
     * The timber enchantment is looked up as bmc:timber, and the other entries follow the same
     * pattern with their own names.
     */
    public static final RegistryObject<Enchantment> TIMBER =
            ENCHANTMENTS.register("timber", TimberEnchantment::new);
}
