// Stand-in for Minecraft's Item: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    final int maxStackSize;
    final int maxDamage;
    private final FoodProperties foodProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.food;
    }

    /** Helper for the block stand-ins: the item that places this block, or null. */
    public static Item byBlock(Block block) {
        if (Items.f_41852_ == null) {
            return null;
        }
        return BY_BLOCK.get(block);
    }

    static void registerBlockItem(Block block, Item item) {
        BY_BLOCK.putIfAbsent(block, item);
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /**
     * Passes even for food; Minecraft starts eating an edible item when the player can eat, and
     * fails otherwise.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean m_5812_(ItemStack stack) {
        return stack.isEnchanted();
    }

    public boolean m_142522_(ItemStack stack) {
        return stack.m_41763_() && stack.m_41773_() > 0;
    }

    public int m_142158_(ItemStack stack) {
        return Math.round(13.0F - stack.m_41773_() * 13.0F / Math.max(1, stack.m_41776_()));
    }

    /**
     * Always green in this stub; Minecraft shifts the bar colour from green towards red as
     * durability falls.
     */
    public int m_142159_(ItemStack stack) {
        return 0x00FF00;
    }

    public boolean m_8120_(ItemStack stack) {
        return this.maxStackSize == 1 && this.maxDamage > 0;
    }

    /** Whether this item harvests the block's drops where the block needs the right tool. */
    public boolean m_8096_(BlockState state) {
        return false;
    }

    public int getEnchantmentValue(ItemStack stack) {
        return 0;
    }

    public boolean isEdible() {
        return this.foodProperties != null;
    }

    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) {
        return this.foodProperties;
    }

    /** Called when the entity has used the stack to the end: food is eaten; returns what is left in the hand. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return isEdible() ? entity.m_5584_(level, stack) : stack;
    }

    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20252_(1.0F).m_82490_(5.0D));
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties food;

        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }


        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
