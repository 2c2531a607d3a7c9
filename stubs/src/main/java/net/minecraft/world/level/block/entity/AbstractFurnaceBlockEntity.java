// Stand-in for Minecraft's AbstractFurnaceBlockEntity: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Slots 0 input, 1 fuel, 2 result. Each server tick burns fuel and, while lit with a smeltable
 * input, advances cooking; after the cooking time the recipe's result goes to slot 2.
 */
public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    protected int litTime;
    protected int litDuration;
    protected int cookingProgress;
    /**
     * The cook time stays at 200 ticks or the loaded value; Minecraft takes each recipe's own
     * cooking time.
     */
    protected int cookingTotalTime = 200;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state, 3);
    }

    /** Burn time in ticks of a fuel stack; none by default. */
    protected int m_7743_(ItemStack fuel) {
        return 0;
    }

    public boolean isLit() {
        return litTime > 0;
    }

    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        boolean wasLit = furnace.isLit();
        if (furnace.isLit()) {
            furnace.litTime--;
        }
        ItemStack input = furnace.m_8020_(0);
        Optional<SmeltingRecipe> recipe = input.m_41619_() ? Optional.empty()
                : level.m_7465_().m_44015_(RecipeType.f_44108_, furnace, level);
        ItemStack result = recipe.map(r -> r.m_5874_(furnace, level.m_9598_())).orElse(ItemStack.f_41583_);
        boolean canSmelt = !result.m_41619_() && canFit(furnace.m_8020_(2), result);
        if (!furnace.isLit() && canSmelt) {
            ItemStack fuel = furnace.m_8020_(1);
            int burn = furnace.m_7743_(fuel);
            if (burn > 0) {
                furnace.litTime = burn;
                furnace.litDuration = burn;
                // Minecraft leaves a fuel's remainder item, such as the empty bucket from lava, in
                // the fuel slot; this stub only shrinks the stack.
                fuel.m_41774_(1);
            }
        }
        if (furnace.isLit() && canSmelt) {
            furnace.cookingProgress++;
            if (furnace.cookingProgress >= furnace.cookingTotalTime) {
                furnace.cookingProgress = 0;
                ItemStack out = furnace.m_8020_(2);
                if (out.m_41619_()) {
                    furnace.m_6836_(2, result.m_41777_());
                } else {
                    out.m_41769_(result.m_41613_());
                }
                input.m_41774_(1);
            }
        } else {
            // Any tick that cannot cook resets progress here; Minecraft, while the furnace is
            // unlit, only lowers it by 2 per tick.
            furnace.cookingProgress = 0;
        }
        if (wasLit != furnace.isLit() && state.m_61138_(AbstractFurnaceBlock.f_48684_)) {
            level.m_7731_(pos, state.m_61124_(AbstractFurnaceBlock.f_48684_, furnace.isLit()), 3);
        }
        furnace.m_6596_();
    }

    private static boolean canFit(ItemStack out, ItemStack result) {
        if (out.m_41619_()) {
            return true;
        }
        return ItemStack.m_150942_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        litTime = tag.m_128451_("BurnTime");
        cookingProgress = tag.m_128451_("CookTime");
        cookingTotalTime = tag.m_128441_("CookTimeTotal") ? tag.m_128451_("CookTimeTotal") : 200;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("BurnTime", litTime);
        tag.m_128405_("CookTime", cookingProgress);
        tag.m_128405_("CookTimeTotal", cookingTotalTime);
    }
}
