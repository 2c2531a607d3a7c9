package net.zaldetra.event.blocks;

import net.zaldetra.menu.FletchingTableMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

/**
 * Opens the fletching menu on a main-hand right click on a vanilla fletching table, sending the
 * table's position that the client-side menu constructor reads; not when the player sneaks with
 * an item in hand.
 */
@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FletchingTableOpenEvents {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        BlockPos pos = event.getPos();
        // Only the main-hand event acts, so one click never opens the menu twice. Clicks on other
        // blocks are left to the game.
        if (event.getHand() != InteractionHand.MAIN_HAND || !event.getLevel().m_8055_(pos).m_60713_(Blocks.f_50622_)) {
            return;
        }
        // Sneaking with an item in hand leaves the click to the game, so a block can be placed
        // against the table.
        if (event.getEntity().m_6144_() && (!event.getEntity().m_21205_().m_41619_() || !event.getEntity().m_21206_().m_41619_())) {
            return;
        }

        // Only the server opens the screen. The trailing pos goes into the packet that the client
        // menu constructor reads.
        if (event.getEntity() instanceof ServerPlayer player) {
            NetworkHooks.openScreen(player, new SimpleMenuProvider(
                    (id, inventory, p) -> new FletchingTableMenu(id, inventory, ContainerLevelAccess.m_39289_(event.getLevel(), pos)),
                    Component.m_237115_("container.bmc.fletching_table")), pos);
        }
        // The event is cancelled on both sides so the vanilla table interaction never runs. The
        // level's side flag picks the result passed back.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
    }
}
