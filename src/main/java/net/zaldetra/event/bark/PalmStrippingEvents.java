/*
 * Strips palm logs and palm wood with an axe on the server and handles the whole action itself. It
 * checks side, hand, player and held axe, then maps the clicked state through
 * getStrippedPalmState. For a palm block it cancels the event with success and lets
 * LogStrippingHelper drop bark from the old state. It then replaces the block, plays a sound,
 * takes durability unless an ability flag is set, and swings the arm.
 */
package net.zaldetra.event.bark;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.util.bark.LogStrippingHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PalmStrippingEvents {

    /**
     * HIGHEST priority lets this run before other RightClickBlock handlers. By default those
     * handlers skip the event once it has been cancelled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickPalmLog(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Player player = event.getEntity();

        if (player == null || player.m_5833_()) {
            return;
        }

        // The event's own stack is used. After the main-hand check above, it is the main-hand
        // stack.
        ItemStack heldStack = event.getItemStack();

        if (!(heldStack.m_41720_() instanceof AxeItem)) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockState oldState = level.m_8055_(pos);
        BlockState strippedState = getStrippedPalmState(oldState);

        if (strippedState == null) {
            return;
        }

        // Cancelling comes before the block changes, so lower-priority handlers do not act on this
        // click.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        // Called with the unstripped state before the block is replaced, so the helper sees the
        // original palm block.
        LogStrippingHelper.tryDropBarkFromStripping(
                level,
                pos,
                oldState,
                player,
                heldStack
        );

        // Update clients and neighbours immediately
        level.m_7731_(
                pos,
                strippedState,
                11
        );

        level.m_5594_(
                null,
                pos,
                SoundEvents.f_11688_,
                SoundSource.BLOCKS,
                1.0F,
                1.0F
        );

        // Durability is taken only when this ability flag is false.
        if (!player.m_150110_().f_35937_) {
            heldStack.m_41622_(1, player, entity -> entity.m_21190_(event.getHand()));
        }

        player.m_21011_(event.getHand(), true);
    }

    /**
     * Returns the default state of the stripped counterpart for PALM_LOG or PALM_WOOD, and null
     * for any other block, which makes the handler leave the click alone. When both states have
     * the RotatedPillarBlock f_55923_ property, its value is copied, so a sideways palm log stays
     * sideways once stripped.
     */
    private static BlockState getStrippedPalmState(BlockState oldState) {
        BlockState newState = null;

        if (oldState.m_60713_(ModBlocks.PALM_LOG.get())) {
            newState = ModBlocks.STRIPPED_PALM_LOG.get().m_49966_();
        }

        // A state cannot be both blocks, so at most one of these two checks assigns newState.
        if (oldState.m_60713_(ModBlocks.PALM_WOOD.get())) {
            newState = ModBlocks.STRIPPED_PALM_WOOD.get().m_49966_();
        }

        if (newState == null) {
            return null;
        }

        if (oldState.m_61138_(RotatedPillarBlock.f_55923_) && newState.m_61138_(RotatedPillarBlock.f_55923_)) {
            newState = newState.m_61124_(
                    RotatedPillarBlock.f_55923_,
                    oldState.m_61143_(RotatedPillarBlock.f_55923_)
            );
        }

        return newState;
    }
}
