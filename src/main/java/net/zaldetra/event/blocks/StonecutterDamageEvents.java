/*
 * On each server-side player tick end, while the level's BMCModeSavedData has both realistic mode
 * and the stonecutter flag on, this counts consecutive ticks that the player's box touches a
 * Blocks.f_50679_ block. It deals damage each time the count reaches the interval. The per-player
 * count lives in a UUID-keyed map; breaking contact or failing any check removes the entry, which
 * restarts the count. A cleanup pass on each tick drops entries for UUIDs the server's player list
 * no longer returns.
 */
package net.zaldetra.event.blocks;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.zaldetra.world.data.BMCModeSavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "bmc",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class StonecutterDamageEvents {

    /**
     * At 20 ticks per second, continuous contact deals damage twice a second.
     */
    public static final int DAMAGE_INTERVAL_TICKS = 10;
    public static final float DAMAGE_AMOUNT = 1.0F;
    /**
     * While false, players whose f_35937_ ability flag is set are exempt.
     */
    public static final boolean DAMAGE_CREATIVE_PLAYERS = false;

    private static final Map<UUID, Integer> PLAYER_TICKS_ON_STONECUTTER = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        BMCModeSavedData data = BMCModeSavedData.get(level);

        // If either flag is off, that player's counter is reset.
        if (!(data.isRealisticMode() && data.isRlStonecutterDamage())) {
            PLAYER_TICKS_ON_STONECUTTER.remove(player.m_20148_());
            return;
        }

        tickPlayer(level, player);
        // Runs on every player tick, removing entries for players who went offline.
        cleanup(level);
    }

    private static void tickPlayer(ServerLevel level, ServerPlayer player) {
        UUID playerId = player.m_20148_();

        if (player.m_5833_()) {
            PLAYER_TICKS_ON_STONECUTTER.remove(playerId);
            return;
        }

        if (!DAMAGE_CREATIVE_PLAYERS && player.m_150110_().f_35937_) {
            PLAYER_TICKS_ON_STONECUTTER.remove(playerId);
            return;
        }

        if (!isTouchingStonecutter(level, player)) {
            PLAYER_TICKS_ON_STONECUTTER.remove(playerId);
            return;
        }

        // Stored values run from 1 to 9; at 10, damage is dealt and the count goes back to 0, so
        // the next hit needs another full 10 ticks.
        int ticks = PLAYER_TICKS_ON_STONECUTTER.getOrDefault(playerId, 0) + 1;

        if (ticks >= DAMAGE_INTERVAL_TICKS) {
            ticks = 0;
            player.m_6469_(level.m_269111_().m_269264_(), DAMAGE_AMOUNT);
        }

        PLAYER_TICKS_ON_STONECUTTER.put(playerId, ticks);
    }

    private static boolean isTouchingStonecutter(ServerLevel level, ServerPlayer player) {
        // The box grows by 0.05 on every side and extends 0.35 downward, so blocks beside the
        // player and under the feet are included.
        AABB box = player.m_20191_()
                .m_82400_(0.05)
                .m_82363_(0.0, -0.35, 0.0);

        BlockPos min = BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_);
        BlockPos max = BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_);

        // Every block in the inclusive range is checked, and the loop stops at the first match.
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            BlockState state = level.m_8055_(pos);

            if (state.m_60713_(Blocks.f_50679_)) {
                return true;
            }
        }

        return false;
    }

    private static void cleanup(ServerLevel level) {
        Iterator<Map.Entry<UUID, Integer>> iterator = PLAYER_TICKS_ON_STONECUTTER.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();

            // The lookup goes through the server's player list, not the level, so players in any
            // level are found.
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(entry.getKey());

            // A player in another level keeps the entry; that player's own tick counts it.
            if (player == null) {
                iterator.remove();
            }
        }
    }
}
