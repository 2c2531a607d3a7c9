/*
 * Handles a right-click on a block at HIGHEST priority. If the level is a ServerLevel, the event's
 * hand is MAIN_HAND, the player is non-null with m_5833_ false, the held item is an AxeItem, and
 * the block is ModBlocks.COCONUT with AGE at least MAX_AGE, the event is canceled. The block is
 * then removed, two COCONUT_SLICE items are passed to Block.m_49840_, a sound plays, and the held
 * item may take one point of damage.
 */
package net.zaldetra.event.quality_of_life;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.CoconutCropBlock;
import net.zaldetra.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoconutOpenEvents {

    /**
     * HIGHEST priority runs this before normal listeners, which Forge skips by default once the
     * event is canceled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickCoconut(PlayerInteractEvent.RightClickBlock event) {
        // For any level that is not a ServerLevel, the method returns without canceling, so it has
        // no effect there.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        // Calls for the other hand return early, so one click produces at most one opening.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Player player = event.getEntity();
        if (player == null || player.m_5833_()) {
            return;
        }

        ItemStack heldStack = event.getItemStack();
        if (!(heldStack.m_41720_() instanceof AxeItem)) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        if (!state.m_60713_(ModBlocks.COCONUT.get())) {
            return;
        }

        int age = state.m_61143_(CoconutCropBlock.AGE);

        // Any AGE below MAX_AGE falls through with no effect, so an axe on an unripe coconut keeps
        // its usual behaviour.
        if (age < CoconutCropBlock.MAX_AGE) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        // The state read earlier is the one passed to Block.m_49956_, so the 2001 call uses the
        // block as it was before m_7471_ runs.
        level.m_46796_(2001, pos, Block.m_49956_(state));
        level.m_7471_(pos, false);

        Block.m_49840_(
                level,
                pos,
                new ItemStack(ModItems.COCONUT_SLICE.get(), 2)
        );

        level.m_5594_(
                null,
                pos,
                SoundEvents.f_11688_,
                SoundSource.BLOCKS,
                1.0F,
                1.15F
        );

        // Damage is applied only when f_35937_ is false and m_41763_ is true. The callback passes
        // the event's hand to m_21190_.
        if (!player.m_150110_().f_35937_ && heldStack.m_41763_()) {
            heldStack.m_41622_(1, player, p ->
                    p.m_21190_(event.getHand()));
        }

        player.m_21011_(event.getHand(), true);
    }
}
