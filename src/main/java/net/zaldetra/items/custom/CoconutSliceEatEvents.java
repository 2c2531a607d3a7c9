/*
 * When a player finishes using a coconut slice, hands back one coconut shell. The checks run in
 * order: the level flag, the item type, the Player type, then the player's ability flag. Only
 * after all of them pass is the shell built and offered to the inventory, and for a ServerPlayer
 * the f_36095_ menu gets a final call.
 */
package net.zaldetra.items.custom;

import net.zaldetra.items.ModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoconutSliceEatEvents {

    @SubscribeEvent
    public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();
        // Everything below runs only when level.f_46443_ is false, so the inventory and world are
        // changed from a single pass.
        Level level = entity.m_9236_();

        if (level.f_46443_) return;

        ItemStack eatenStack = event.getItem();
        if (!eatenStack.m_150930_(ModItems.COCONUT_SLICE.get())) return;

        if (entity instanceof Player player) {
            if (player.m_150110_().f_35937_) return;

            ItemStack shellStack = new ItemStack(ModItems.COCONUT_SHELL.get());
            boolean added = player.m_150109_().m_36054_(shellStack);

            // If m_36054_ reports that the shell did not fit, the same stack is spawned as an item
            // entity at the player's position raised by 0.5, so the shell is not lost.
            if (!added) {
                ItemEntity droppedShell = new ItemEntity(
                        level,
                        player.m_20185_(),
                        player.m_20186_() + 0.5,
                        player.m_20189_(),
                        shellStack
                );
                droppedShell.m_32060_();
                level.m_7967_(droppedShell);
            }

            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_36095_.m_38946_();
            }
        }
    }
}
