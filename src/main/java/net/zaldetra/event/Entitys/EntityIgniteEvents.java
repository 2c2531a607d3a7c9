/*
 * Lets a player use flint and steel, held in the main hand, on a living entity on the server. When
 * every check passes, it hands FIRE_SECONDS to the target, takes one point of durability from the
 * stack, plays a sound at the target, and cancels the interaction with a success result.
 */
package net.zaldetra.event.Entitys;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntityIgniteEvents {
    private static final int FIRE_SECONDS = 5;

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();

        // Client-side calls return here, so the effect and the durability loss happen once, on the
        // server.
        if (player.m_9236_().m_5776_()) {
            return;
        }

        // Off-hand uses are ignored, so the stack read below always comes from the main hand.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        if (!(event.getTarget() instanceof LivingEntity target)) {
            return;
        }

        ItemStack stack = player.m_21120_(event.getHand());

        if (!(stack.m_41720_() instanceof FlintAndSteelItem)) {
            return;
        }

        target.m_20254_(FIRE_SECONDS);

        stack.m_41622_(1, player, p -> p.m_21190_(event.getHand()));

        // The pitch is 0.8 plus 0.4 times a random float, so for a value in [0, 1) it lies between
        // 0.8 and 1.2.
        player.m_9236_().m_6263_(
                null,
                target.m_20185_(),
                target.m_20186_(),
                target.m_20189_(),
                SoundEvents.f_11942_,
                SoundSource.PLAYERS,
                1.0F,
                player.m_9236_().f_46441_.m_188501_() * 0.4F + 0.8F
        );

        // The result is set before cancelling, so the cancelled interaction reports SUCCESS
        // instead of its default result.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }
}
