/*
 * Puts out burning arrows near players on the server when the arrow's block holds a fluid or
 * passes the level's m_46758_ test, then plays a short sound at the arrow. onLevelTick counts
 * end-phase ticks per level and runs a check on every second one. A check gathers the arrows in a
 * box around each player and hands each to tickArrow, which filters and extinguishes them using
 * isInWaterOrRain. The two static collections are shared across all levels and are only touched
 * from level ticks.
 */
package net.zaldetra.event.quality_of_life;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ArrowExtinguishEvents {
    /**
     * Each level's counter climbs 1, 2; at 2 a check runs and the counter resets to 0, so checks
     * fall on every second end-phase tick of that level.
     */
    private static final int CHECK_INTERVAL_TICKS = 2;
    /**
     * The player's bounding box is grown by this amount on every side, giving a box roughly 192
     * blocks across plus the player's own size.
     */
    private static final double PLAYER_SEARCH_RADIUS = 96.0;

    /**
     * One counter per server level, so each level's own ticks make up its interval.
     */
    private static final Map<ResourceKey<Level>, Integer> TICK_COUNTERS = new HashMap<>();

    // Arrows already handled in the current check, so overlapping player areas don't process one twice.
    private static final Set<UUID> RECENTLY_EXTINGUISHED = new HashSet<>();

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {

        // Filtering to one phase makes each level tick count once toward the interval.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.level instanceof ServerLevel level)) {
            return;
        }

        // merge stores 1 on a level's first tick and otherwise adds 1 and returns the sum, so the
        // first tick returns early and the second passes.
        int tickCounter = TICK_COUNTERS.merge(level.m_46472_(), 1, Integer::sum);
        if (tickCounter < CHECK_INTERVAL_TICKS) {
            return;
        }
        TICK_COUNTERS.put(level.m_46472_(), 0);

        // The set is emptied at the start of every check, so an arrow is only deduplicated within
        // one check, not across checks.
        RECENTLY_EXTINGUISHED.clear();

        // An arrow within range of several players is returned by several of these queries; the
        // shared set keeps tickArrow from handling it more than once.
        level.m_6907_().forEach(player -> {
            AABB area = player.m_20191_().m_82400_(PLAYER_SEARCH_RADIUS);

            List<AbstractArrow> arrows = level.m_45976_(
                    AbstractArrow.class,
                    area
            );

            for (AbstractArrow arrow : arrows) {
                tickArrow(level, arrow);
            }
        });
    }

    private static void tickArrow(ServerLevel level, AbstractArrow arrow) {
        if (!arrow.m_6084_()) {
            return;
        }

        // Only extinguish arrows that are actually burning.
        if (!arrow.m_6060_()) {
            return;
        }

        // Avoid handling the same arrow more than once in the same check.
        if (!RECENTLY_EXTINGUISHED.add(arrow.m_20148_())) {
            return;
        }

        if (!isInWaterOrRain(level, arrow)) {
            return;
        }

        // Put the fire out.
        arrow.m_7311_(0);

        // Volume is fixed at 0.35, and the pitch is 1.7 plus a quarter of a value drawn from the
        // level's random source.
        level.m_6263_(
                null,
                arrow.m_20185_(),
                arrow.m_20186_(),
                arrow.m_20189_(),
                SoundEvents.f_11937_,
                SoundSource.NEUTRAL,
                0.35F,
                1.7F + level.f_46441_.m_188501_() * 0.25F
        );
    }

    /**
     * Any position whose fluid state fails m_76178_ counts, whatever the fluid's type; otherwise
     * the answer is m_46758_ at the same block position.
     */
    private static boolean isInWaterOrRain(ServerLevel level, AbstractArrow arrow) {
        BlockPos arrowPos = arrow.m_20183_();
        FluidState fluidState = level.m_6425_(arrowPos);

        if (!fluidState.m_76178_()) {
            return true;
        }

        return level.m_46758_(arrowPos);
    }
}
