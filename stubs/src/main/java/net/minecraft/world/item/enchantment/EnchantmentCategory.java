// Stand-in for Minecraft's EnchantmentCategory: written from this mod's calls, not the real implementation.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;

/** A class rather than an enum so that Forge's create can add categories, as the mod does. */
public class EnchantmentCategory {
    /**
     * The game's enum defines many more categories than DIGGER.
     */
    public static final EnchantmentCategory DIGGER = new EnchantmentCategory("DIGGER", item -> item instanceof DiggerItem);

    private final String name;
    private final Predicate<Item> test;

    private EnchantmentCategory(String name, Predicate<Item> test) {
        this.name = name;
        this.test = test;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> test) {
        return new EnchantmentCategory(name, test);
    }

    public boolean m_7454_(Item item) {
        return this.test.test(item);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
