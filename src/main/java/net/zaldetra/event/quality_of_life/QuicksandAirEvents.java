/*
 * Damages a server-side player by 1.0 every tenth of the player's own ticks while the space just
 * below eye height is inside a QuicksandBlock. The check runs at the END phase of each player tick
 * and skips players with m_5833_ or the f_35937_ ability flag.
 */
package net.zaldetra.event.quality_of_life;

import net.zaldetra.blocks.custom.QuicksandBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class QuicksandAirEvents {

    private static final float QUICKSAND_DAMAGE = 1.0F;
    private static final int DAMAGE_INTERVAL_TICKS = 10;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        Level level = player.m_9236_();

        if (level.f_46443_) return;

        if (!(player instanceof ServerPlayer serverPlayer)) return;

        if (serverPlayer.m_5833_()) return;
        if (serverPlayer.m_150110_().f_35937_) return;

        if (!isHeadInsideQuicksand(level, serverPlayer)) return;

        // Timing follows each player's own f_19797_, so damage lands on its multiples of 10, e.g.
        // 10, 20 and 30, not on a shared clock.
        if (serverPlayer.f_19797_ % DAMAGE_INTERVAL_TICKS != 0) return;

        serverPlayer.m_6469_(level.m_269111_().m_269318_(), QUICKSAND_DAMAGE);
    }

    /**
     * Tests the blocks 0.15 and 0.45 below eye height at the player's x and z; either one being a
     * QuicksandBlock counts.
     */
    private static boolean isHeadInsideQuicksand(Level level, Player player) {
        BlockPos eyePos = BlockPos.m_274561_(
                player.m_20185_(),
                player.m_20188_() - 0.15D,
                player.m_20189_()
        );

        BlockPos mouthPos = BlockPos.m_274561_(
                player.m_20185_(),
                player.m_20188_() - 0.45D,
                player.m_20189_()
        );

        return level.m_8055_(eyePos).m_60734_() instanceof QuicksandBlock
                || level.m_8055_(mouthPos).m_60734_() instanceof QuicksandBlock;
    }
}
