/*
 * Gives regeneration on the server to players who stay near a lit campfire. onPlayerTick checks
 * each player every tenth tick of that player's own tick count. The time spent near a campfire is
 * added up in a map keyed by UUID, and the entry is dropped as soon as a check finds no campfire.
 * Once the total reaches the threshold, every later check reapplies the effect.
 */
package net.zaldetra.event.quality_of_life;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CampfireRegenerationEvents {

    /**
     * The interval is measured against player.f_19797_, so each player's checks line up with that
     * player's own counter, not the server's.
     */
    private static final int CHECK_INTERVAL = 10;

    private static final int CAMPFIRE_RADIUS = 3;

    /**
     * Each check adds 10, so the sixth check in a row near a campfire reaches 60 and applies the
     * effect.
     */
    private static final int REQUIRED_STAY_TICKS = 60;

    /**
     * Each application lasts 100 ticks while checks come every 10, so the effect keeps being
     * refreshed while the player stays near the fire.
     */
    private static final int REGENERATION_DURATION_TICKS = 100;
    private static final int REGENERATION_AMPLIFIER = 0;

    private static final Map<UUID, Integer> CAMPFIRE_STAY_TIME = new HashMap<>();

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

        if (player.f_19797_ % CHECK_INTERVAL != 0) {
            return;
        }

        UUID playerId = player.m_20148_();

        // Leaving the radius for a single check resets the accumulated time completely.
        if (!isNearLitCampfire(level, player.m_20183_())) {
            CAMPFIRE_STAY_TIME.remove(playerId);
            return;
        }

        // The stay time keeps growing while the player stays near, and nothing caps it.
        int stayTime = CAMPFIRE_STAY_TIME.getOrDefault(playerId, 0) + CHECK_INTERVAL;
        CAMPFIRE_STAY_TIME.put(playerId, stayTime);

        if (stayTime < REQUIRED_STAY_TICKS) {
            return;
        }

        player.m_7292_(new MobEffectInstance(
                MobEffects.f_19605_,
                REGENERATION_DURATION_TICKS,
                REGENERATION_AMPLIFIER,
                false,
                true,
                true
        ));
    }

    /**
     * Scans a sphere of block offsets around the player's block position and returns on the first
     * lit campfire found. For example, (2,2,1) has squared length 9 and is kept, while (2,2,2) has
     * 12 and is skipped.
     */
    private static boolean isNearLitCampfire(ServerLevel level, BlockPos playerPos) {
        int radiusSquared = CAMPFIRE_RADIUS * CAMPFIRE_RADIUS;

        for (int x = -CAMPFIRE_RADIUS; x <= CAMPFIRE_RADIUS; x++) {
            for (int y = -CAMPFIRE_RADIUS; y <= CAMPFIRE_RADIUS; y++) {
                for (int z = -CAMPFIRE_RADIUS; z <= CAMPFIRE_RADIUS; z++) {
                    if ((x * x) + (y * y) + (z * z) > radiusSquared) {
                        continue;
                    }

                    BlockPos checkPos = playerPos.m_7918_(x, y, z);

                    // Positions for which m_46749_ is false are passed over without reading their
                    // state.
                    if (!level.m_46749_(checkPos)) {
                        continue;
                    }

                    BlockState state = level.m_8055_(checkPos);

                    if (isLitCampfire(state)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The property is checked for presence before it is read, and either of the two campfire
     * blocks qualifies only when that property is true.
     */
    private static boolean isLitCampfire(BlockState state) {
        return (state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_50684_))
                && state.m_61138_(CampfireBlock.f_51227_)
                && state.m_61143_(CampfireBlock.f_51227_);
    }
}
