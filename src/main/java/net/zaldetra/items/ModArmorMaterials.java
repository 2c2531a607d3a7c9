/*
 * Defines the mod's armor materials as an enum implementing ArmorMaterial, with COPPER as its
 * single constant. Durability is worked out per slot by multiplying a shared BASE_DURABILITY table
 * by the constant's durabilityMultiplier. Protection comes from the constant's own per-slot map.
 * The other getters return the constructor values unchanged, except the name getter, which adds
 * the "bmc:" prefix.
 */
package net.zaldetra.items;

import java.util.EnumMap;

import net.minecraft.Util;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * The arguments are, in order: name, durabilityMultiplier 12, per-slot protection,
     * enchantmentValue 12, equip sound, toughness 0, knockbackResistance 0 and repair ingredient.
     * The two int 0 values widen to the float parameters.
     */
    COPPER("copper", 12, Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
        map.put(ArmorItem.Type.BOOTS, 2);
        map.put(ArmorItem.Type.LEGGINGS, 3);
        map.put(ArmorItem.Type.CHESTPLATE, 4);
        map.put(ArmorItem.Type.HELMET, 2);
    }), 12, SoundEvents.f_11677_, 0, 0, Ingredient.m_43929_(Items.f_151052_));

    /**
     * This table is shared by every constant. For COPPER it gives boots 13 * 12 = 156, leggings 15
     * * 12 = 180, chestplate 16 * 12 = 192 and helmet 11 * 12 = 132.
     */
    private static final EnumMap<ArmorItem.Type, Integer> BASE_DURABILITY =
            Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
                map.put(ArmorItem.Type.BOOTS, 13);
                map.put(ArmorItem.Type.LEGGINGS, 15);
                map.put(ArmorItem.Type.CHESTPLATE, 16);
                map.put(ArmorItem.Type.HELMET, 11);
            });

    private final String name;
    private final int durabilityMultiplier;
    private final EnumMap<ArmorItem.Type, Integer> protection;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Ingredient repairIngredient;

    private ModArmorMaterials(String name, int durabilityMultiplier,
                              EnumMap<ArmorItem.Type, Integer> protection,
                              int enchantmentValue, SoundEvent equipSound,
                              float toughness, float knockbackResistance,
                              Ingredient repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type pType) {
        // A type missing from BASE_DURABILITY would give null here and throw when unboxed, so any
        // new slot must be added to the table as well as to each protection map.
        return BASE_DURABILITY.get(pType) * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type pType) {
        return this.protection.get(pType);
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        return this.repairIngredient;
    }

    @Override
    public String m_6082_() {
        // For COPPER this returns "bmc:copper".
        return "bmc:" + this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
