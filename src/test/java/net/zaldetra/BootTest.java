/*
 * Checks, after the mod has loaded, the number of bmc entries in several registries, which names
 * got block items, the work common setup queued, and the contents of creative tabs. Both tests
 * only read the shared Host instance and change no game state.
 */
package net.zaldetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.items.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class BootTest {
    /**
     * Every assertion reads this already-loaded instance; nothing here loads or reloads the mod.
     */
    private final Host host = Host.get();

    @Test
    void modLoadRegistersEverythingAndRunsCommonSetup() {
        // Each count is the total for namespace bmc in one registry, so any added or removed
        // registration there changes it; one new block makes the first count 36.
        assertEquals(35, host.countEntries("bmc").get(new ResourceLocation("block")));
        assertEquals(4, host.countEntries("bmc").get(new ResourceLocation("entity_type")));
        assertEquals(4, host.countEntries("bmc").get(new ResourceLocation("worldgen/feature")));
        assertEquals(4, host.countEntries("bmc").get(new ResourceLocation("enchantment")));
        assertEquals(1, host.countEntries("bmc").get(new ResourceLocation("menu")));
        assertEquals(1, host.countEntries("bmc").get(new ResourceLocation("recipe_type")));
        assertEquals(1, host.countEntries("bmc").get(new ResourceLocation("recipe_serializer")));
        // Every block but the four sign blocks has its block item.
        assertTrue(ForgeRegistries.ITEMS.getValue(new ResourceLocation("bmc", "quicksand")) instanceof BlockItem);
        // The wall sign has no item of its own, because the PALM_SIGN SignItem in ModItems places
        // it.
        assertFalse(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("bmc", "palm_wall_sign")));

        // Common setup's queued work: palm signs in the vanilla sign types, the bat wing brew.
        assertTrue(BlockEntityType.f_58924_.m_155262_(ModBlocks.PALM_WALL_SIGN.get().m_49966_()));
        // These pass only if common setup added the palm sign blocks to the two block entity
        // types, which gives them sign block entities.
        assertTrue(BlockEntityType.f_244529_.m_155262_(ModBlocks.PALM_HANGING_SIGN.get().m_49966_()));
        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        // A non-empty output only shows that a recipe exists for this base potion with bat wing;
        // the resulting potion is not checked.
        assertFalse(BrewingRecipeRegistry.getOutput(awkward, new ItemStack(ModItems.BAT_WING.get())).m_41619_());
    }

    @Test
    void creativeTabsListTheirEntries() {
        List<ItemStack> nature = host.creativeTabContents.get(new ResourceLocation("bmc", "bmc_nature"));
        // This is an exact size, so adding or removing anything in the nature tab means updating
        // 40.
        assertEquals(40, nature.size());
        assertTrue(nature.stream().anyMatch(s -> s.m_150930_(ModItems.PALM_BARK.get())));
        List<ItemStack> food = host.creativeTabContents.get(new ResourceLocation("bmc", "bmc_food"));
        // Five matches the five food items ModItems registers, so a new food item listed in this
        // tab needs this raised.
        assertEquals(5, food.size());
        List<ItemStack> tools = host.creativeTabContents.get(new ResourceLocation("tools_and_utilities"));
        // Vanilla tabs hold many other items, so they are checked only for membership.
        assertTrue(tools.stream().anyMatch(s -> s.m_150930_(ModItems.SMITHING_HAMMER.get())));
        assertTrue(tools.stream().anyMatch(s -> s.m_150930_(ModItems.SAND_BUNDLE.get())));
        List<ItemStack> combat = host.creativeTabContents.get(new ResourceLocation("combat"));
        assertTrue(combat.stream().anyMatch(s -> s.m_150930_(ModItems.COPPER_HORSE_ARMOR.get())));
        List<ItemStack> ingredients = host.creativeTabContents.get(new ResourceLocation("ingredients"));
        assertTrue(ingredients.stream().anyMatch(s -> s.m_150930_(ModItems.GLASS_SHARD.get())));
    }
}
