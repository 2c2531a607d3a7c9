package net.zaldetra.fletching;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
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
import net.minecraft.server.MinecraftServer;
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
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.Test;

class FletchingTableTest {
    private final Host host = Host.get();

    private static int count(ServerPlayer player, net.minecraft.world.item.Item item) {
        int n = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            n += s.m_150930_(item) ? s.m_41613_() : 0;
        }
        return n;
    }

    @Test
    void recipesLoadAndMatchBySlot() {
        ServerLevel level = host.server.m_129783_();
        List<FletchingTableRecipe> recipes = level.m_7465_().m_44013_(ModRecipes.FLETCHING_TABLE_TYPE.get());
        assertEquals(3, recipes.size());
        SimpleContainer slots = new SimpleContainer(new ItemStack(Items.f_42402_), new ItemStack(Items.f_42398_), new ItemStack(Items.f_42484_));
        FletchingTableRecipe arrows = level.m_7465_().m_44015_(ModRecipes.FLETCHING_TABLE_TYPE.get(), slots, level).orElseThrow();
        assertTrue(arrows.m_5874_(slots, level.m_9598_()).m_150930_(Items.f_42412_));
        // A recipe that leaves a slot unused needs that slot empty.
        SimpleContainer spectral = new SimpleContainer(new ItemStack(Items.f_42402_), new ItemStack(Items.f_42412_), new ItemStack(Items.f_42525_));
        assertTrue(level.m_7465_().m_44015_(ModRecipes.FLETCHING_TABLE_TYPE.get(), spectral, level).isEmpty());
        spectral.m_6836_(0, ItemStack.f_41583_);
        assertTrue(level.m_7465_().m_44015_(ModRecipes.FLETCHING_TABLE_TYPE.get(), spectral, level).isPresent());
    }

    @Test
    void rightClickOpensMenuCraftsArrowsAndReturnsInputsOnClose() {
        MinecraftServer server = host.server;
        ServerLevel level = server.m_129783_();
        BlockPos table = new BlockPos(14000, 64, 14000);
        level.m_7731_(table, Blocks.f_50622_.m_49966_(), 3);
        ServerPlayer player = new ServerPlayer(server, level, "Fletcher");
        player.m_6034_(14000.5, 65, 14001.5);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, table,
                new BlockHitResult(new Vec3(14000.5, 65, 14000.5), Direction.UP, table, false)));

        NetworkHooks.OpenedScreen opened = NetworkHooks.getOpenedScreens().get(NetworkHooks.getOpenedScreens().size() - 1);
        FletchingTableMenu menu = assertInstanceOf(FletchingTableMenu.class, opened.serverMenu());
        FletchingTableScreen screen = assertInstanceOf(FletchingTableScreen.class, host.client.f_91080_);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertTrue(graphics.getElements().stream().anyMatch(e -> "Fletching Table".equals(e.text())));
        assertTrue(graphics.getElements(GuiGraphics.Kind.BLIT).size() > 0);
        host.client.m_91152_(null);

        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42402_, 2));
        menu.f_38839_.get(1).m_5852_(new ItemStack(Items.f_42398_, 2));
        menu.f_38839_.get(2).m_5852_(new ItemStack(Items.f_42484_, 3));
        assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(Items.f_42398_)));
        ItemStack result = menu.f_38839_.get(3).m_7993_();
        assertEquals(4, result.m_41613_());
        menu.f_38839_.get(3).m_142406_(player, result);
        assertEquals(1, menu.f_38839_.get(0).m_7993_().m_41613_());

        menu.m_7648_(player, 3);
        assertEquals(4, count(player, Items.f_42412_));
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());

        menu.m_6877_(player);
        assertEquals(1, count(player, Items.f_42484_));
    }

    @Test
    void jeiCategoryListsLoadedRecipesWithTheTableAsCatalyst() {
        assertEquals(3, host.jei.getRecipes(BMCJeiPlugin.FLETCHING_TABLE).size());
        assertTrue(host.jei.getCatalysts(BMCJeiPlugin.FLETCHING_TABLE).get(0).m_150930_(Items.f_42772_));
        assertTrue(host.jei.getCategory(BMCJeiPlugin.FLETCHING_TABLE) != null);
    }
}
