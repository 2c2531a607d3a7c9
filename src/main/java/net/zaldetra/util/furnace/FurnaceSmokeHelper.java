/*
 * Spawns furnace smoke particles from the top of a lit furnace or of the chimney above it. Both
 * the number of puffs and how fast they rise increase over the first 60 lit ticks. findSmokeSource
 * finds the emitting point and findCeilingY decides whether that point is indoors.
 * spawnFurnaceSmoke then emits rising puffs, blown by getWind when outdoors, and indoors also an
 * expanding ring under the ceiling. Wind and the ring's phase depend only on game time, so every
 * source sees the same values at a given tick. The helper keeps no mutable state: randomness comes
 * from the RandomSource passed in or from a hash seeded by game time.
 */
package net.zaldetra.util.furnace;

import net.zaldetra.particle.ModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec2;

public class FurnaceSmokeHelper {

    public static final int CHECK_RADIUS = 48;
    public static final int CHECK_VERTICAL_RADIUS = 18;

    public static final int CHECK_INTERVAL_TICKS = 4;
    public static final int FURNACE_SCAN_INTERVAL_TICKS = 40;

    /**
     * Allows the chimney block directly above the furnace plus up to 15 more.
     */
    public static final int MAX_CHIMNEY_HEIGHT = 16;
    public static final int MAX_SMOKE_HEIGHT = 15;

    // Bis zu dieser Höhe nach Decke suchen.
    public static final int ROOM_CEILING_CHECK_HEIGHT = 15;

    /**
     * Ticks over which intensity rises from 0 to 1. At 30 lit ticks the intensity is 0.5.
     */
    private static final int RAMP_UP_TICKS = 60;

    /**
     * Each start/full pair is blended by intensity. At intensity 0.5 the spread is 0.0225 and the
     * upward speed ranges from 0.0675 to 0.085.
     */
    private static final double SPAWN_SPREAD_START = 0.010D;
    private static final double SPAWN_SPREAD_FULL = 0.035D;

    private static final double UP_SPEED_START_MIN = 0.060D;
    private static final double UP_SPEED_START_MAX = 0.075D;

    private static final double UP_SPEED_FULL_MIN = 0.075D;
    private static final double UP_SPEED_FULL_MAX = 0.095D;

    private FurnaceSmokeHelper() {}

    /**
     * True only for AbstractFurnaceBlock states that carry BlockStateProperties.f_61443_ with the
     * value true.
     */
    public static boolean isLitFurnace(BlockState state) {
        return state.m_60734_() instanceof AbstractFurnaceBlock
                && state.m_61138_(BlockStateProperties.f_61443_)
                && state.m_61143_(BlockStateProperties.f_61443_);
    }

    public static void spawnFurnaceSmoke(Level level, BlockPos furnacePos, RandomSource random, int litTicks) {
        SmokeSource source = findSmokeSource(level, furnacePos);

        if (source == null) {
            return;
        }

        // litTicks of 0 gives 0, 30 gives 0.5, and 60 or more is capped at 1. A negative count
        // gives a negative value, which lands in the lowest band.
        double intensity = Math.min(1.0D, litTicks / (double) RAMP_UP_TICKS);

        int puffs;

        // Below 0.20, one puff appears only when m_188503_(4) returns 0. From 0.20 to under 0.55
        // there is exactly one puff. At 0.55 and above there is one puff, or two when m_188503_(3)
        // returns 0.
        if (intensity < 0.20D) {
            puffs = random.m_188503_(4) == 0 ? 1 : 0;
        } else if (intensity < 0.55D) {
            puffs = 1;
        } else {
            puffs = random.m_188503_(3) == 0 ? 2 : 1;
        }

        if (puffs <= 0) {
            return;
        }

        // Any smoke-blocking block within 15 above the source counts as a ceiling and makes the
        // source indoors.
        Integer ceilingY = findCeilingY(level, source, ROOM_CEILING_CHECK_HEIGHT);
        boolean indoors = ceilingY != null;

        // Wind nur draußen.
        Vec2 wind = indoors ? new Vec2(0.0F, 0.0F) : getWind(level);

        double spread = lerp(SPAWN_SPREAD_START, SPAWN_SPREAD_FULL, intensity);
        double minUp = lerp(UP_SPEED_START_MIN, UP_SPEED_FULL_MIN, intensity);
        double maxUp = lerp(UP_SPEED_START_MAX, UP_SPEED_FULL_MAX, intensity);

        for (int i = 0; i < puffs; i++) {
            // Horizontal jitter uses the blended spread and vertical jitter a fixed ±0.018.
            // Velocity is the wind's two components plus an upward speed between minUp and maxUp.
            double x = source.x() + randomOffset(random, spread);
            double y = source.y() + randomOffset(random, 0.018D);
            double z = source.z() + randomOffset(random, spread);

            double xd = wind.f_82470_;
            double yd = randomRange(random, minUp, maxUp);
            double zd = wind.f_82471_;

            level.m_7106_(
                    ModParticleTypes.FURNACE_SMOKE.get(),
                    x,
                    y,
                    z,
                    xd,
                    yd,
                    zd
            );
        }

        // Rauch unter der Decke nur drinnen und bei ausreichender Intensität.
        if (indoors && intensity > 0.55D) {
            // ceilingY is only unboxed when indoors is true, so it is not null here. Intensity
            // exactly 0.55 gets puffs but no ceiling smoke.
            spawnCeilingSmoke(level, source, ceilingY, random, intensity);
        }
    }

    private static void spawnCeilingSmoke(
            Level level,
            SmokeSource source,
            int ceilingY,
            RandomSource random,
            double intensity
    ) {
        // Example: at gameTime 40, lap is 0.5, ring radius is 1.325 and outward speed is 0.015. At
        // every 80-tick wrap the ring jumps back to 0.15. The base angle advances 0.045 rad per
        // tick, about 140 ticks per full turn.
        long gameTime = level.m_46467_();

        // Kreislauf-Fortschritt von 0.0 bis 1.0.
        double lap = (gameTime % 80L) / 80.0D;

        // Radius wächst nach außen und beginnt nach jedem Durchlauf von vorn.
        double circleRadius = 0.15D + (lap * 2.35D);

        // Grundwinkel rotiert über die Zeit.
        double baseAngle = (gameTime * 0.045D) % (Math.PI * 2.0D);

        // A second particle is added only above 0.85 intensity, placed half a turn from the first.
        int count = intensity > 0.85D ? 2 : 1;

        for (int i = 0; i < count; i++) {
            // Zwei gegenüberliegende Stellen kreisen gleichzeitig.
            double angle = baseAngle + (i * Math.PI) + randomOffset(random, 0.38D);

            double radius = circleRadius + randomOffset(random, 0.12D);

            double dirX = Math.cos(angle);
            double dirZ = Math.sin(angle);

            double x = source.x() + (dirX * radius);
            // ceilingY is the y of the blocking block, so particles sit 0.16 below its lower face,
            // give or take 0.025.
            double y = ceilingY - 0.16D + randomOffset(random, 0.025D);
            double z = source.z() + (dirZ * radius);

            // Bewegungsrichtung zeigt vom Zentrum nach außen.
            double outwardSpeed = 0.006D + (lap * 0.018D);

            // Velocity points the same way as the particle's offset from the center, so smoke
            // drifts outward, faster later in each lap; yd adds a slight lift.
            double xd = dirX * outwardSpeed;
            double yd = 0.002D;
            double zd = dirZ * outwardSpeed;

            level.m_7106_(
                    ModParticleTypes.FURNACE_SMOKE.get(),
                    x,
                    y,
                    z,
                    xd,
                    yd,
                    zd
            );
        }
    }

    /**
     * Returns null when the smoke has nowhere to leave. That happens when the chimney is capped by
     * a block that is neither air nor soft-passable, or, with no chimney, when such a block sits
     * directly above the furnace.
     */
    public static SmokeSource findSmokeSource(Level level, BlockPos furnacePos) {
        BlockPos above = furnacePos.m_7494_();
        BlockState aboveState = level.m_8055_(above);

        if (isChimneyBlock(aboveState)) {
            BlockPos chimneyPos = above;

            // Example: furnace at y 64, chimney blocks at 65 and 66, air at 67. The climb stops at
            // 66 and the source y is 67.05.
            for (int i = 1; i < MAX_CHIMNEY_HEIGHT; i++) {
                BlockPos next = chimneyPos.m_7494_();
                BlockState nextState = level.m_8055_(next);

                if (!isChimneyBlock(nextState)) {
                    if (nextState.m_60795_() || isSoftPassable(nextState)) {
                        break;
                    }

                    return null;
                }

                chimneyPos = next;
            }

            // After 16 chimney blocks the loop ends without reading the block above the last one,
            // and smoke still comes out 1.05 above it.
            return new SmokeSource(
                    chimneyPos.m_123341_() + 0.5D,
                    chimneyPos.m_123342_() + 1.05D,
                    chimneyPos.m_123343_() + 0.5D
            );
        }

        if (aboveState.m_60795_() || isSoftPassable(aboveState)) {
            return new SmokeSource(
                    furnacePos.m_123341_() + 0.5D,
                    furnacePos.m_123342_() + 1.05D,
                    furnacePos.m_123343_() + 0.5D
            );
        }

        return null;
    }

    /**
     * Starts one block above floor(source y), so the block holding the source is skipped. Example:
     * source y 67.05 checks y 68 to 82 when maxHeight is 15.
     */
    public static Integer findCeilingY(Level level, SmokeSource source, int maxHeight) {
        int baseY = (int) Math.floor(source.y());

        for (int i = 1; i <= maxHeight; i++) {
            BlockPos checkPos = BlockPos.m_274561_(
                    source.x(),
                    baseY + i,
                    source.z()
            );

            BlockState state = level.m_8055_(checkPos);

            if (blocksSmoke(state)) {
                return checkPos.m_123342_();
            }
        }

        return null;
    }

    private static boolean blocksSmoke(BlockState state) {
        if (state.m_60795_()) {
            return false;
        }

        // A state whose m_60819_().m_76178_() is false blocks before the chimney and soft checks
        // run, so a fence holding fluid still counts as a ceiling.
        if (!state.m_60819_().m_76178_()) {
            return true;
        }

        if (isChimneyBlock(state)) {
            return false;
        }

        if (isSoftPassable(state)) {
            return false;
        }

        return state.m_60815_();
    }

    /**
     * These types let smoke through in both the chimney climb and the ceiling search.
     */
    private static boolean isChimneyBlock(BlockState state) {
        Block block = state.m_60734_();

        return block instanceof WallBlock
                || block instanceof FenceBlock
                || block instanceof FenceGateBlock
                || block instanceof IronBarsBlock;
    }

    /**
     * Besides the listed block types, any state where m_60815_ is false counts as soft. A state
     * whose fluid check fails never does.
     */
    private static boolean isSoftPassable(BlockState state) {
        if (state.m_60795_()) {
            return true;
        }

        if (!state.m_60819_().m_76178_()) {
            return false;
        }

        Block block = state.m_60734_();

        return block instanceof TrapDoorBlock
                || block instanceof SlabBlock
                || block instanceof StairBlock
                || block instanceof LeavesBlock
                || block instanceof SignBlock
                || !state.m_60815_();
    }

    public static Vec2 getWind(Level level) {
        long gameTime = level.m_46467_();

        // Wind targets change every 280 ticks. Example: gameTime 630 is step 2 with x = 70/280 =
        // 0.25, which smooths to 0.15625.
        int shiftTime = 280;

        // Statt zufälliger Werte pro Abschnitt werden feste Wind-Ziele erzeugt
        // und sanft zwischen ihnen gemischt.
        long currentStep = gameTime / shiftTime;
        long nextStep = currentStep + 1L;

        // The next step's target is computed as well, so the blend arrives at it exactly when the
        // step changes and the wind never jumps.
        double currentAngle = getStableWindAngle(currentStep);
        double nextAngle = getStableWindAngle(nextStep);

        double currentStrength = getStableWindStrength(currentStep);
        double nextStrength = getStableWindStrength(nextStep);

        // x von 0.0 bis 1.0 innerhalb des aktuellen Wind-Abschnitts.
        double x = (gameTime % shiftTime) / (double) shiftTime;

        // Glättet den Übergang zwischen zwei Wind-Zielen.
        x = smoothStep(x);

        // Richtung sanft mitten durch statt plötzlich umspringen.
        double angle = lerpAngle(currentAngle, nextAngle, x);

        // Stärke sanft ramp-up / ramp-down.
        double strength = lerp(currentStrength, nextStrength, x);

        double windX = Math.cos(angle) * strength;
        double windZ = Math.sin(angle) * strength;

        return new Vec2((float) windX, (float) windZ);
    }

    private static double getStableWindAngle(long step) {
        // Seeds are linear in the step. Java long multiplication wraps on overflow, so each step
        // still maps to one fixed angle.
        long seed = step * 341873128712L + 132897987541L;

        return pseudoRandom(seed) * Math.PI * 2.0D;
    }

    private static double getStableWindStrength(long step) {
        long seed = step * 132897987541L + 42317861L;

        double random = pseudoRandom(seed);

        double minStrength = 0.0020D;
        double maxStrength = 0.0450D;

        // Ranges from 0.002 up to about 0.044996, because pseudoRandom tops out at 0.9999.
        return minStrength + ((maxStrength - minStrength) * random);
    }

    // Deterministischer Wert von 0.0 bis unter 1.0 aus dem Seed (Xorshift).
    private static double pseudoRandom(long seed) {
        seed ^= seed << 21;
        seed ^= seed >>> 35;
        seed ^= seed << 4;

        // Clearing the sign bit keeps the remainder non-negative. Taking % 10000 then gives values
        // from 0.0 to 0.9999 in steps of 0.0001.
        long positive = seed & Long.MAX_VALUE;

        return (positive % 10000L) / 10000.0D;
    }

    /**
     * Computes 3x² − 2x³: 0 maps to 0, 0.5 to 0.5 and 1 to 1, with zero slope at both ends so
     * blends start and stop gently.
     */
    private static double smoothStep(double value) {
        return value * value * (3.0D - 2.0D * value);
    }

    private static double lerp(double start, double end, double alpha) {
        return start + ((end - start) * alpha);
    }

    /**
     * Turns the shorter way around the circle. Example: from 0.1 to 6.2, the difference 6.1 wraps
     * to about −0.183, and alpha 0.5 gives about 0.008. The result may fall outside 0..2π, which
     * is harmless for cos and sin.
     */
    private static double lerpAngle(double start, double end, double alpha) {
        double difference = end - start;

        while (difference < -Math.PI) {
            difference += Math.PI * 2.0D;
        }

        while (difference > Math.PI) {
            difference -= Math.PI * 2.0D;
        }

        return start + (difference * alpha);
    }

    private static double randomOffset(RandomSource random, double amount) {
        // Maps a draw d from m_188500_ to (d − 0.5) · 2 · amount, so draws in [0, 1) give offsets
        // in [−amount, amount).
        return (random.m_188500_() - 0.5D) * 2.0D * amount;
    }

    private static double randomRange(RandomSource random, double min, double max) {
        return min + ((max - min) * random.m_188500_());
    }

    /**
     * World coordinates of the emitting point: the block's center in x and z, and 1.05 above the
     * bottom of the block the smoke leaves.
     */
    public record SmokeSource(double x, double y, double z) {}
}
