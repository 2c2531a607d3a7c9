// Stand-in for Minecraft's ArmorItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;
    private final int defense;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(withDurability(properties, material.m_266425_(type)));
        this.material = material;
        this.type = type;
        this.defense = material.m_7366_(type);
    }

    /** Plain helper: the armour points this piece gives when worn. */
    public int getDefense() {
        return this.defense;
    }

    private static Properties withDurability(Properties properties, int durability) {
        // Unlike Minecraft, durability already in the properties is overwritten.
        properties.maxDamage = durability;
        properties.maxStackSize = 1;
        return properties;
    }

    public Type m_266204_() {
        return this.type;
    }

    public enum Type {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS
    }
}
