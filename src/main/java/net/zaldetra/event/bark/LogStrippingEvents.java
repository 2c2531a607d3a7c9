/*
 * On each server-side, main-hand right click on a block, passes the position, the current block
 * state, the player and the main-hand stack to LogStrippingHelper.tryDropBarkFromStripping. The
 * event is never cancelled here, so the click's normal handling always continues after the helper
 * runs.
 */
package net.zaldetra.event.bark;

import net.zaldetra.util.bark.LogStrippingHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LogStrippingEvents {

    /**
     * PalmStrippingEvents runs at HIGHEST priority and cancels clicks on palm blocks. This
     * subscriber does not ask for cancelled events, so palm blocks get their bark drop only from
     * that handler.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        Player player = event.getEntity();
        ItemStack heldStack = player.m_21205_();
        // The state is read before the click's normal handling, so the helper sees the block as it
        // was before any change.
        BlockState clickedState = serverLevel.m_8055_(event.getPos());

        LogStrippingHelper.tryDropBarkFromStripping(
                serverLevel,
                event.getPos(),
                clickedState,
                player,
                heldStack
        );
    }
}
