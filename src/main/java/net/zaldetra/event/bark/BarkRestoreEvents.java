/*
 * On a server-side, main-hand right click on a block, passes the position, the clicked block
 * state, the player and the main-hand stack to BarkRestoreHelper.tryRestoreBark. Only when the
 * helper reports a restore is the event cancelled with success; otherwise the click goes on to its
 * normal handling.
 */
package net.zaldetra.event.bark;

import net.zaldetra.util.bark.BarkRestoreHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BarkRestoreEvents {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Off-hand clicks return here, so this handler calls the helper at most once per click.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        // Client-side clicks return before the helper is called, so the restore is only ever
        // attempted on the server.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        Player player = event.getEntity();
        ItemStack heldStack = player.m_21205_();
        // The state is read in the handler, before the click's normal handling, so the helper sees
        // the block as it was when clicked.
        BlockState clickedState = serverLevel.m_8055_(event.getPos());

        boolean restored = BarkRestoreHelper.tryRestoreBark(
                serverLevel,
                event.getPos(),
                clickedState,
                player,
                heldStack
        );

        // Cancelling only on a restore keeps ordinary right clicks, such as placing or using
        // items, working.
        if (restored) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }
}
