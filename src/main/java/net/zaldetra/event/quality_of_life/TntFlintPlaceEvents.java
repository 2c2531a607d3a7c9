/*
 * Lets a player holding TNT in one hand and an igniter in the other light TNT at the clicked spot,
 * spawning a primed entity instead of placing a block. The highest-priority block-click handler
 * detects either arrangement of hands and denies block and item use for both hand events, but acts
 * only on the main-hand one. getTntPlacePos picks the clicked or adjacent position and rejects
 * spots that fail the level bound, replaceability or build check. Only the server spawns the
 * entity, plays a sound and uses up items.
 */
package net.zaldetra.event.quality_of_life;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TntFlintPlaceEvents {
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        boolean mainTntOffIgniter = mainHand.m_150930_(Items.f_41996_) && isIgniter(offHand);
        boolean mainIgniterOffTnt = isIgniter(mainHand) && offHand.m_150930_(Items.f_41996_);
        if (!mainTntOffIgniter && !mainIgniterOffTnt) {
            return;
        }

        // Cancelled for the off-hand event and on the client as well, so neither hand's normal use
        // runs while the pair is held.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setUseBlock(Event.Result.DENY);
        event.setUseItem(Event.Result.DENY);

        // Both hands fire the event; only act once, for the main hand
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        // Whichever hand holds the TNT supplies the stack and hand for the placement context.
        ItemStack tntStack = mainTntOffIgniter ? mainHand : offHand;
        InteractionHand tntHand = mainTntOffIgniter ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        BlockPos placePos = getTntPlacePos(event, player, tntStack, tntHand);
        if (placePos == null) {
            return;
        }

        // The client stops here after cancelling; spawning and item use happen only on the server.
        if (level.m_5776_()) {
            return;
        }

        // Centred horizontally by adding 0.5, but set at the block's base Y; the player is passed
        // to the entity.
        PrimedTnt primedTnt = new PrimedTnt(
                level,
                placePos.m_123341_() + 0.5D,
                placePos.m_123342_(),
                placePos.m_123343_() + 0.5D,
                player
        );
        level.m_7967_(primedTnt);
        level.m_5594_(null, placePos, SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);

        // Only Items.f_42409_ takes wear and the other igniter is not used up; the break callback
        // names the hand holding the igniter.
        if (!player.m_7500_()) {
            tntStack.m_41774_(1);
            ItemStack igniterStack = mainTntOffIgniter ? offHand : mainHand;
            if (igniterStack.m_150930_(Items.f_42409_)) {
                igniterStack.m_41622_(1, player, broken -> broken.m_21190_(mainTntOffIgniter
                        ? InteractionHand.OFF_HAND
                        : InteractionHand.MAIN_HAND));
            }
        }
    }

    /**
     * Accepts either of two igniter items, Items.f_42484_ or Items.f_42409_.
     */
    private static boolean isIgniter(ItemStack stack) {
        if (stack.m_150930_(Items.f_42484_)) {
            return true;
        }
        return stack.m_150930_(Items.f_42409_);
    }

    private static BlockPos getTntPlacePos(PlayerInteractEvent.RightClickBlock event, Player player, ItemStack tntStack, InteractionHand tntHand) {
        Level level = event.getLevel();
        BlockPos clickedPos = event.getPos();
        BlockState clickedState = level.m_8055_(clickedPos);

        BlockPlaceContext context = new BlockPlaceContext(player, tntHand, tntStack, event.getHitVec());
        // A clicked block that the TNT's placement context may replace is used directly; otherwise
        // the neighbour on the clicked face is used, for example the position above when the top
        // face of a solid block is clicked.
        BlockPos placePos = clickedState.m_60629_(context) ? clickedPos : clickedPos.m_121945_(event.getFace());

        if (!level.m_6857_().m_61937_(placePos)) {
            return null;
        }
        // The chosen position must itself be replaceable, which also rejects a blocked neighbour.
        if (!level.m_8055_(placePos).m_60629_(context)) {
            return null;
        }
        // A player who may not build there, such as one in adventure mode, places nothing.
        if (!player.m_36204_(placePos, event.getFace(), tntStack)) {
            return null;
        }

        return placePos;
    }
}
