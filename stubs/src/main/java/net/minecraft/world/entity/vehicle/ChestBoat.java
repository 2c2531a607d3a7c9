// Stand-in for Minecraft's ChestBoat: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A boat with 27 chest slots; breaking it drops the boat item and everything in the chest. */
public class ChestBoat extends Boat {
    private final NonNullList<ItemStack> itemStacks = NonNullList.m_122780_(27, ItemStack.f_41583_);

    public ChestBoat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    @Override
    public Item m_38369_() {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", m_38387_().m_38429_() + "_chest_boat"));
    }

    public int m_6643_() {
        return itemStacks.size();
    }

    public ItemStack m_8020_(int slot) {
        return itemStacks.get(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        itemStacks.set(slot, stack);
    }

    @Override
    protected void m_38381_(DamageSource source) {
        super.m_38381_(source);
        // Unlike Minecraft, the contents drop without checking the doEntityDrops game rule.
        for (ItemStack stack : itemStacks) {
            m_19983_(stack);
        }
        itemStacks.replaceAll(stack -> ItemStack.f_41583_);
    }
}
