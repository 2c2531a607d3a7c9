/*
 * Drives the fletching table end to end on the test host. It covers loading its recipes and
 * matching them slot by slot, opening its menu through a posted right-click event, crafting
 * through the result slot, shift-taking, handing inputs back when the menu closes, and
 * registration with the recipe-viewer plugin. rightClickTable places the table block, posts the
 * click and fetches the menu of the newly opened screen, which the crafting tests then fill slot
 * by slot. Each test that opens a table uses its own block position. count reads the player's
 * slots to show where results and returned items landed.
 */
package net.zaldetra.fletching;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.zaldetra.client.screen.FletchingTableScreen;
import net.zaldetra.compat.jei.BMCJeiPlugin;
import net.zaldetra.menu.FletchingTableMenu;
import net.zaldetra.recipes.FletchingTableRecipe;
import net.zaldetra.recipes.ModRecipes;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.Test;

class FletchingTableTest {
    private final Host host = Host.get();

    /**
     * Totals the matching stacks over every slot index below m_6643_, so an item split across
     * several slots comes out as one number and stacks of other items add 0.
     */
    private static int count(ServerPlayer player, net.minecraft.world.item.Item item) {
        int n = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            n += s.m_150930_(item) ? s.m_41613_() : 0;
        }
        return n;
    }

    /**
     * Places the table block, puts the player at x+0.5, y+1, z+1.5 from the block corner and posts
     * a right-click on its top face. It returns the menu of the screen that opened, or null when
     * none did.
     */
    private FletchingTableMenu rightClickTable(ServerPlayer player, BlockPos table) {
        player.m_9236_().m_7731_(table, Blocks.f_50622_.m_49966_(), 3);
        player.m_6034_(table.m_123341_() + 0.5, table.m_123342_() + 1, table.m_123343_() + 1.5);
        // The size before posting serves both to detect a new screen and as the index it is read
        // back from, which holds as long as a new screen is added at the end of the list.
        int opened = NetworkHooks.getOpenedScreens().size();
        PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, table,
                new BlockHitResult(new Vec3(table.m_123341_() + 0.5, table.m_123342_() + 1, table.m_123343_() + 0.5), Direction.UP, table, false));
        MinecraftForge.EVENT_BUS.post(click);
        if (NetworkHooks.getOpenedScreens().size() == opened) {
            // When no screen opened, the click must also be left uncancelled, so the game's normal
            // block use still applies to it.
            assertFalse(click.isCanceled());
            return null;
        }
        return assertInstanceOf(FletchingTableMenu.class, NetworkHooks.getOpenedScreens().get(opened).serverMenu());
    }

    @Test
    void recipesLoadAndMatchBySlot() {
        ServerLevel level = host.server.m_129783_();
        List<FletchingTableRecipe> recipes = level.m_7465_().m_44013_(ModRecipes.FLETCHING_TABLE_TYPE.get());
        // The two shipped recipes and the test's own return-item recipe; arrows with a lingering
        // potion make nothing, as no recipe could carry the potion over.
        assertEquals(3, recipes.size());
        // Slot 0 empty, 8 of one item and 1 of another: no recipe matches, so the lookup gives an
        // empty Optional.
        SimpleContainer lingering = new SimpleContainer(ItemStack.f_41583_, new ItemStack(Items.f_42412_, 8), new ItemStack(Items.f_42739_));
        assertTrue(level.m_7465_().m_44015_(ModRecipes.FLETCHING_TABLE_TYPE.get(), lingering, level).isEmpty());
        SimpleContainer slots = new SimpleContainer(new ItemStack(Items.f_42402_), new ItemStack(Items.f_42398_), new ItemStack(Items.f_42484_));
        // orElseThrow fails the test here if the three-stack container matches no recipe.
        FletchingTableRecipe arrows = level.m_7465_().m_44015_(ModRecipes.FLETCHING_TABLE_TYPE.get(), slots, level).orElseThrow();
        assertTrue(arrows.m_5874_(slots, level.m_9598_()).m_150930_(Items.f_42412_));
        // A recipe that leaves a slot unused needs that slot empty.
        SimpleContainer spectral = new SimpleContainer(new ItemStack(Items.f_42402_), new ItemStack(Items.f_42412_), new ItemStack(Items.f_42525_));
        assertTrue(level.m_7465_().m_44015_(ModRecipes.FLETCHING_TABLE_TYPE.get(), spectral, level).isEmpty());
        // Clearing only slot 0 turns the failed match into a match, so the stack in slot 0 alone
        // was blocking it.
        spectral.m_6836_(0, ItemStack.f_41583_);
        assertTrue(level.m_7465_().m_44015_(ModRecipes.FLETCHING_TABLE_TYPE.get(), spectral, level).isPresent());
    }

    @Test
    void rightClickOpensMenuCraftsArrowsAndReturnsInputsOnClose() {
        ServerPlayer player = new ServerPlayer(host.server, host.server.m_129783_(), "Fletcher");
        FletchingTableMenu menu = rightClickTable(player, new BlockPos(14000, 64, 14000));
        FletchingTableScreen screen = assertInstanceOf(FletchingTableScreen.class, host.client.f_91080_);
        GuiGraphics graphics = new GuiGraphics();
        // Renders at mouse 0,0 with partial tick 0, then searches the recorded elements for the
        // title text and for at least one blit.
        screen.m_88315_(graphics, 0, 0, 0);
        assertTrue(graphics.getElements().stream().anyMatch(e -> "Fletching Table".equals(e.text())));
        assertTrue(graphics.getElements(GuiGraphics.Kind.BLIT).size() > 0);
        host.client.m_91152_(null);

        // Inputs of 2, 2 and 3 allow two crafts, limited by the two slots holding 2.
        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42402_, 2));
        menu.f_38839_.get(1).m_5852_(new ItemStack(Items.f_42398_, 2));
        menu.f_38839_.get(2).m_5852_(new ItemStack(Items.f_42484_, 3));
        // Slot 0 refuses the item that belongs in slot 1, so that input cannot go in the wrong
        // slot.
        assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(Items.f_42398_)));
        // The result slot shows one craft's output: 4 items.
        ItemStack result = menu.f_38839_.get(3).m_7993_();
        assertEquals(4, result.m_41613_());
        // Taking from slot 3 uses one of each input, so slot 0 drops from 2 to 1. The taken stack
        // does not reach the inventory this way, which is why the count below is 4 and not 8.
        menu.f_38839_.get(3).m_142406_(player, result);
        assertEquals(1, menu.f_38839_.get(0).m_7993_().m_41613_());

        // Shift-moving index 3 performs the second craft: 4 items reach the inventory, slot 0 goes
        // from 1 to empty and slot 2 is left with 3 − 2 = 1.
        menu.m_7648_(player, 3);
        assertEquals(4, count(player, Items.f_42412_));
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());

        // Closing the menu hands back what is left in the inputs, here the single remaining slot 2
        // item.
        menu.m_6877_(player);
        assertEquals(1, count(player, Items.f_42484_));
    }

    @Test
    void sneakingWithAnItemLeavesTheClickToTheGame() {
        ServerPlayer player = new ServerPlayer(host.server, host.server.m_129783_(), "Sneaker");
        // When crouching with f_42772_ in hand, the click opens nothing and stays uncancelled. The
        // same crouching player with an empty hand still gets the menu.
        player.m_20260_(true);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42772_));
        assertNull(rightClickTable(player, new BlockPos(14010, 64, 14000)));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertInstanceOf(FletchingTableMenu.class, rightClickTable(player, new BlockPos(14010, 64, 14000)));
    }

    @Test
    void shiftTakeStopsWhenTheWholeResultDoesNotFit() {
        ServerPlayer player = new ServerPlayer(host.server, host.server.m_129783_(), "FullPockets");
        // Slots 0 to 34 full at 64 and slot 35 at 62 leave 2 free spaces for the result, fewer
        // than the 4 one craft makes.
        for (int i = 0; i < 35; i++) {
            player.m_150109_().m_6836_(i, new ItemStack(Items.f_42525_, 64));
        }
        player.m_150109_().m_6836_(35, new ItemStack(Items.f_42412_, 62));
        FletchingTableMenu menu = rightClickTable(player, new BlockPos(14020, 64, 14000));
        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42402_));
        menu.f_38839_.get(1).m_5852_(new ItemStack(Items.f_42398_));
        menu.f_38839_.get(2).m_5852_(new ItemStack(Items.f_42484_));

        // Nothing moves rather than 2 of the 4: the call returns empty, the inventory keeps 62,
        // slot 0 keeps its input and the result slot still shows 4.
        assertTrue(menu.m_7648_(player, 3).m_41619_());
        assertEquals(62, count(player, Items.f_42412_));
        assertEquals(1, menu.f_38839_.get(0).m_7993_().m_41613_());
        assertEquals(4, menu.f_38839_.get(3).m_7993_().m_41613_());
    }

    @Test
    void returnItemRefillsAnEmptiedFlintSlotElseGoesToTheInventory() {
        ServerPlayer player = new ServerPlayer(host.server, host.server.m_129783_(), "Bottler");
        FletchingTableMenu menu = rightClickTable(player, new BlockPos(14030, 64, 14000));
        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42402_, 2));
        menu.f_38839_.get(1).m_5852_(new ItemStack(Items.f_42398_, 2));
        // Two of the third input; each craft hands back one glass bottle.
        menu.f_38839_.get(2).m_5852_(new ItemStack(Items.f_42525_, 2));
        net.minecraft.world.item.Item bottle = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:glass_bottle"));

        // After the first take slot 2 still holds 1, so the bottle goes to the inventory.
        menu.f_38839_.get(3).m_142406_(player, menu.f_38839_.get(3).m_7993_());
        assertEquals(1, count(player, bottle));
        assertEquals(1, menu.f_38839_.get(2).m_7993_().m_41613_());
        // The second take empties slot 2, so the bottle refills that slot and the inventory count
        // stays at 1.
        menu.f_38839_.get(3).m_142406_(player, menu.f_38839_.get(3).m_7993_());
        assertEquals(1, count(player, bottle));
        assertTrue(menu.f_38839_.get(2).m_7993_().m_150930_(bottle));
    }

    @Test
    void jeiCategoryListsLoadedRecipesWithTheTableAsCatalyst() {
        // The plugin lists the same three recipes the recipe manager loaded, and its first
        // catalyst is the f_42772_ item also held in the sneaking test.
        assertEquals(3, host.jei.getRecipes(BMCJeiPlugin.FLETCHING_TABLE).size());
        assertTrue(host.jei.getCatalysts(BMCJeiPlugin.FLETCHING_TABLE).get(0).m_150930_(Items.f_42772_));
        assertTrue(host.jei.getCategory(BMCJeiPlugin.FLETCHING_TABLE) != null);
    }
}
