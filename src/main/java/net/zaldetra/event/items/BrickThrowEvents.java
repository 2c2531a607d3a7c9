/*
 * A right-click with either of two item types is intercepted and cancelled with a SUCCESS result,
 * replacing the item's normal use. On the server, it spawns a ThrownBrickProjectile aimed from the
 * player's rotation and plays a throw sound. It also puts the item type on cooldown and takes one
 * item from the stack unless the player's f_35937_ ability flag is set.
 */
package net.zaldetra.event.items;

import net.zaldetra.entity.custom.ThrownBrickProjectile;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "bmc",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class BrickThrowEvents {

    private static final float THROW_SPEED = 0.9F;
    private static final float THROW_INACCURACY = 1.0F;
    private static final int THROW_COOLDOWN_TICKS = 12;

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        ItemStack stack = event.getItemStack();

        if (!isThrowableBrick(stack)) {
            return;
        }

        // Cancelling happens before the side check, so the client also skips the normal use and
        // reports success.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.getEntity();

        ThrownBrickProjectile projectile = new ThrownBrickProjectile(level, player, stack);

        // Aims from the player's two rotation angles with no extra angle offset, speed 0.9 and
        // inaccuracy 1.0.
        projectile.m_37251_(
                player,
                player.m_146909_(),
                player.m_146908_(),
                0.0F,
                THROW_SPEED,
                THROW_INACCURACY
        );

        level.m_7967_(projectile);

        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_12473_,
                SoundSource.PLAYERS,
                0.55F,
                0.55F + level.f_46441_.m_188501_() * 0.15F
        );

        // The cooldown applies to the whole item type for 12 ticks, not only to this stack.
        player.m_36335_().m_41524_(stack.m_41720_(), THROW_COOLDOWN_TICKS);

        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    private static boolean isThrowableBrick(ItemStack stack) {
        return stack.m_150930_(Items.f_42460_) || stack.m_150930_(Items.f_42691_);
    }
}
