/*
 * Turns a main-hand right click on a repairable anvil, made while holding the repair hammer, into
 * a step of anvil repair on the server. Once the anvil and hammer checks pass, the click is
 * consumed. The cooldown check, the material check with its message, and the progress step in
 * AnvilRepairHelper then run in that order.
 */
package net.zaldetra.event.blocks;

import net.zaldetra.util.anvil.AnvilRepairHelper;
import net.minecraft.core.BlockPos;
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
public class AnvilRepairEvents {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        // Only the server repairs; on the client the event passes through unchanged, and the
        // binding supplies the ServerLevel that addRepairProgress needs.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.getEntity();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        if (!AnvilRepairHelper.isRepairableAnvil(state)) {
            return;
        }

        ItemStack hammerStack = player.m_21205_();
        ItemStack ironStack = player.m_21206_();

        if (!AnvilRepairHelper.isHoldingRepairHammer(hammerStack)) {
            return;
        }

        // Cancelled before the cooldown and material checks, so on the server a hammer click on an
        // anvil is consumed even when no progress is made.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        if (AnvilRepairHelper.isHammerOnCooldown(player, hammerStack)) {
            return;
        }

        if (!AnvilRepairHelper.isHoldingRepairMaterial(ironStack)) {
            AnvilRepairHelper.showMissingIronMessage(player);
            return;
        }

        AnvilRepairHelper.addRepairProgress(level, pos, state, player, hammerStack, ironStack);
    }
}
