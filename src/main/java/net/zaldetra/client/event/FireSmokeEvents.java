/*
 * On every fifth end-phase client tick, scans a box around the player for two block types and
 * spawns smoke above each match whose block above passes a state check. Drift comes from a wind
 * vector that getWindX and getWindZ derive from game time through stableRandom. The vector changes
 * every 280 ticks, so every match in one pass shares the same base wind plus small per-particle
 * jitter.
 */
package net.zaldetra.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FireSmokeEvents {

    private static final int CHECK_INTERVAL_TICKS = 5;
    /**
     * With these radii the box is 49 by 21 by 49 blocks, so each scan checks 50,421 positions.
     */
    private static final int CHECK_RADIUS = 24;
    private static final int CHECK_VERTICAL_RADIUS = 10;

    /**
     * Counts only ticks that pass the phase and null checks. It is not reset when they fail, so it
     * resumes where it stopped.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.m_91104_()) {
            return;
        }

        tickCounter++;

        if (tickCounter < CHECK_INTERVAL_TICKS) {
            return;
        }

        tickCounter = 0;

        Level level = minecraft.f_91073_;
        BlockPos playerPos = minecraft.f_91074_.m_20183_();

        spawnFireSmokeAroundPlayer(level, playerPos);
    }

    private static void spawnFireSmokeAroundPlayer(Level level, BlockPos playerPos) {
        RandomSource random = level.f_46441_;

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int x = -CHECK_RADIUS; x <= CHECK_RADIUS; x++) {
            for (int y = -CHECK_VERTICAL_RADIUS; y <= CHECK_VERTICAL_RADIUS; y++) {
                for (int z = -CHECK_RADIUS; z <= CHECK_RADIUS; z++) {
                    mutablePos.m_122178_(
                            playerPos.m_123341_() + x,
                            playerPos.m_123342_() + y,
                            playerPos.m_123343_() + z
                    );

                    if (!level.m_46749_(mutablePos)) {
                        continue;
                    }

                    // The state is read once per compared block, so up to twice per position.
                    if (level.m_8055_(mutablePos).m_60713_(Blocks.f_50083_)
                            || level.m_8055_(mutablePos).m_60713_(Blocks.f_50084_)) {
                        spawnSmoke(level, mutablePos.m_7949_(), random);
                    }
                }
            }
        }
    }

    private static void spawnSmoke(Level level, BlockPos firePos, RandomSource random) {
        // No particles spawn unless the state directly above the block passes this check.
        if (!level.m_8055_(firePos.m_7494_()).m_60795_()) {
            return;
        }

        // The spawn point is the block centre ±0.25 horizontally and 0.45 ±0.08 above the block's
        // base.
        double x = firePos.m_123341_() + 0.5D + randomOffset(random, 0.25D);
        double y = firePos.m_123342_() + 0.45D + randomOffset(random, 0.08D);
        double z = firePos.m_123343_() + 0.5D + randomOffset(random, 0.25D);

        // Both axes take the shared wind plus independent jitter of ±0.003. Vertical speed is
        // 0.035 to 0.06.
        double windX = getWindX(level) + randomOffset(random, 0.003D);
        double windZ = getWindZ(level) + randomOffset(random, 0.003D);

        level.m_7106_(
                ParticleTypes.f_123762_,
                x,
                y,
                z,
                windX,
                0.035D + random.m_188500_() * 0.025D,
                windZ
        );

        // When the draw with bound 5 returns 0, a second particle is added 0.12 higher, with the
        // wind scaled by 1.2 and vertical speed 0.035 to 0.055.
        if (random.m_188503_(5) == 0) {
            level.m_7106_(
                    ParticleTypes.f_123755_,
                    x + randomOffset(random, 0.08D),
                    y + 0.12D,
                    z + randomOffset(random, 0.08D),
                    windX * 1.2D,
                    0.035D + random.m_188500_() * 0.02D,
                    windZ * 1.2D
            );
        }
    }

    /**
     * Game time divided by 280 gives a step that changes every 280 ticks. The angle hashes the
     * step and the strength hashes step + 11, so strength ranges from 0.004 to 0.016; a hash of
     * 0.5 gives 0.01.
     */
    private static double getWindX(Level level) {
        long step = level.m_46467_() / 280L;
        double angle = stableRandom(step) * Math.PI * 2.0D;
        double strength = 0.004D + stableRandom(step + 11L) * 0.012D;

        return Math.cos(angle) * strength;
    }

    /**
     * Must stay in step with getWindX, using the same step, angle and strength but taking the
     * sine, so that the two together form one vector of that strength.
     */
    private static double getWindZ(Level level) {
        long step = level.m_46467_() / 280L;
        double angle = stableRandom(step) * Math.PI * 2.0D;
        double strength = 0.004D + stableRandom(step + 11L) * 0.012D;

        return Math.sin(angle) * strength;
    }

    // Deterministic xorshift hash of the seed, mapped to [0, 1).
    private static double stableRandom(long seed) {
        // A zero seed stays zero through all three shifts, so for game times 0 to 279 the angle is
        // 0 and the wind blows along +X.
        seed ^= (seed << 21);
        seed ^= (seed >>> 35);
        seed ^= (seed << 4);

        // Clearing the sign bit keeps the remainder non-negative, so results run from 0.0 to
        // 0.9999 in steps of 0.0001.
        long positive = seed & Long.MAX_VALUE;

        return (positive % 10_000L) / 10_000.0D;
    }

    /**
     * Maps a draw in [0, 1) to [-amount, amount); for example, 0.75 with amount 0.25 gives 0.125.
     */
    private static double randomOffset(RandomSource random, double amount) {
        return (random.m_188500_() - 0.5D) * 2.0D * amount;
    }
}
