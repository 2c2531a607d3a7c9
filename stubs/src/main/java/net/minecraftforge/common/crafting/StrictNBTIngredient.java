// Stand-in for Forge's StrictNBTIngredient: written from this mod's calls, not the real implementation.
package net.minecraftforge.common.crafting;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** Accepts a stack of the given stack's item with the same damage and the same tag. */
public class StrictNBTIngredient extends Ingredient {
    private final ItemStack stack;

    protected StrictNBTIngredient(ItemStack stack) {
        super(List.of(stack.m_41777_()), List.of());
        this.stack = stack;
    }

    public static StrictNBTIngredient of(ItemStack stack) {
        return new StrictNBTIngredient(stack);
    }

    @Override
    public boolean test(ItemStack input) {
        return input != null && input.m_41720_() == this.stack.m_41720_()
                && input.m_41773_() == this.stack.m_41773_() && Objects.equals(input.m_41783_(), this.stack.m_41783_());
    }
}
