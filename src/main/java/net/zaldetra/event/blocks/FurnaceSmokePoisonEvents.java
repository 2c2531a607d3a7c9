/*
 * Applies an effect to players standing in the smoke of lit furnaces, every eighth server tick, in
 * each level whose saved mode data enables both realistic mode and furnace poison. For each player
 * it scans a box of positions for lit furnaces and asks FurnaceSmokeHelper for the smoke source
 * and the ceiling above it. It then tests the player's slightly grown hitbox against one of two
 * shapes. Indoors that is a column up to the ceiling plus a wide layer beneath it; outdoors it is
 * a plume bent by the wind. The first hit applies the effect and ends that player's scan.
 */
package net.zaldetra.event.blocks;

import net.zaldetra.util.furnace.FurnaceSmokeHelper;
import net.zaldetra.world.data.BMCModeSavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FurnaceSmokePoisonEvents {

    /**
     * With the 80-tick duration, 80 / 8 = 10 checks fall within one application, so a player who
     * stays in smoke keeps being re-hit before the effect runs out.
     */
    private static final int CHECK_INTERVAL_TICKS = 8;

    /**
     * Half-sizes of the scan box: 49 x 37 x 49 = 88,837 positions per player per check.
     */
    private static final int SEARCH_RADIUS = 24;
    private static final int SEARCH_VERTICAL_RADIUS = 18;

    private static final double OUTDOOR_BASE_RADIUS = 0.95D;
    private static final double OUTDOOR_TOP_RADIUS = 2.65D;

    private static final double INDOOR_COLUMN_RADIUS = 1.15D;
    private static final double CEILING_SMOKE_RADIUS = 5.75D;
    private static final double CEILING_SMOKE_DEPTH = 2.35D;

    private static final double WIND_POISON_STRENGTH = 26.0D;

    private static final int POISON_DURATION_TICKS = 80;
    private static final int POISON_AMPLIFIER = 0;

    /**
     * One counter for the whole server, so all levels are checked on the same tick.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        tickCounter++;

        if (tickCounter < CHECK_INTERVAL_TICKS) {
            return;
        }

        tickCounter = 0;

        for (ServerLevel level : event.getServer().m_129785_()) {
            tickLevel(level);
        }
    }

    private static void tickLevel(ServerLevel level) {
        BMCModeSavedData data = BMCModeSavedData.get(level);

        if (!data.isRealisticMode()) {
            return;
        }

        if (!data.isRlFurnacePoison()) {
            return;
        }

        for (ServerPlayer player : level.m_6907_()) {
            tickPlayer(level, player);
        }
    }

    private static void tickPlayer(ServerLevel level, ServerPlayer player) {
        if (player.m_5833_()) {
            return;
        }

        if (player.m_150110_().f_35937_) {
            return;
        }

        BlockPos playerPos = player.m_20183_();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -SEARCH_VERTICAL_RADIUS; y <= SEARCH_VERTICAL_RADIUS; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    mutablePos.m_122178_(
                            playerPos.m_123341_() + x,
                            playerPos.m_123342_() + y,
                            playerPos.m_123343_() + z
                    );

                    if (!level.m_46749_(mutablePos)) {
                        continue;
                    }

                    BlockState state = level.m_8055_(mutablePos);

                    if (!FurnaceSmokeHelper.isLitFurnace(state)) {
                        continue;
                    }

                    // Returns after the first furnace whose smoke reaches the player, so the
                    // effect is applied at most once per player per check, however many furnaces
                    // are near.
                    if (isPlayerTouchingSmoke(level, mutablePos.m_7949_(), player)) {
                        applySmokePoison(player);
                        return;
                    }
                }
            }
        }
    }

    /**
     * No smoke source means no smoke. A ceiling found within ROOM_CEILING_CHECK_HEIGHT selects the
     * indoor shape; otherwise the outdoor plume is used. The hitbox is grown by 0.2 on each side,
     * so smoke just short of the player still counts.
     */
    private static boolean isPlayerTouchingSmoke(ServerLevel level, BlockPos furnacePos, ServerPlayer player) {
        FurnaceSmokeHelper.SmokeSource source = FurnaceSmokeHelper.findSmokeSource(level, furnacePos);

        if (source == null) {
            return false;
        }

        AABB playerBox = player.m_20191_().m_82400_(0.2D);
        Integer ceilingY = FurnaceSmokeHelper.findCeilingY(level, source, FurnaceSmokeHelper.ROOM_CEILING_CHECK_HEIGHT);

        if (ceilingY != null) {
            return isPlayerTouchingIndoorSmoke(playerBox, source, ceilingY);
        }

        return isPlayerTouchingOutdoorWindSmoke(level, playerBox, source);
    }

    private static boolean isPlayerTouchingOutdoorWindSmoke(
            ServerLevel level,
            AABB playerBox,
            FurnaceSmokeHelper.SmokeSource source
    ) {
        // The plume spans 15 blocks above the source, and a hitbox wholly below or above that span
        // is rejected before any sampling.
        double smokeBottomY = source.y();
        double smokeTopY = source.y() + 15.0D;

        if (playerBox.f_82292_ < smokeBottomY || playerBox.f_82289_ > smokeTopY) {
            return false;
        }

        Vec2 wind = FurnaceSmokeHelper.getWind(level);
        int checks = 14;

        // Sample points along the smoke plume, which drifts further with the wind and widens as it rises
        for (int i = 0; i <= checks; i++) {
            // Gives 15 samples, t = 0, 1/14, ..., 1. Each band of plus or minus 1.15 is wider than
            // the 15/14 ≈ 1.07 step, so neighbouring bands overlap and no height between them is
            // missed.
            double t = i / (double) checks;

            double y = smokeBottomY + 15.0D * t;

            if (playerBox.f_82292_ < y - 1.15D || playerBox.f_82289_ > y + 1.15D) {
                continue;
            }

            // Drift grows with t squared, so the plume curves: at t = 0.5 it is offset by 6.5
            // times the wind vector, at the top by 26 times. The radius goes linearly from 0.95 to
            // 2.65, which is 1.8 at t = 0.5.
            double windOffsetPower = t * t * WIND_POISON_STRENGTH;
            double smokeX = source.x() + wind.f_82470_ * windOffsetPower;
            double smokeZ = source.z() + wind.f_82471_ * windOffsetPower;
            double radius = Mth.m_14139_(t, OUTDOOR_BASE_RADIUS, OUTDOOR_TOP_RADIUS);

            if (distanceToPointSqr(playerBox, smokeX, y, smokeZ) <= radius * radius) {
                return true;
            }
        }

        return false;
    }

    /**
     * Hit if the box overlaps the height from the source to the ceiling and comes within 1.15
     * horizontally of the source, or overlaps the ceiling layer and comes within 5.75. Example: a
     * ceiling at y 70 gives a layer from 67.65 to 70.25.
     */
    private static boolean isPlayerTouchingIndoorSmoke(
            AABB playerBox,
            FurnaceSmokeHelper.SmokeSource source,
            int ceilingY
    ) {
        double smokeBottomY = source.y();
        double smokeTopY = ceilingY;

        if (
                playerBox.f_82292_ >= smokeBottomY &&
                        playerBox.f_82289_ <= smokeTopY &&
                        distanceToColumnSqr(playerBox, source.x(), source.z()) <= INDOOR_COLUMN_RADIUS * INDOOR_COLUMN_RADIUS
        ) {
            return true;
        }

        // Smoke spreads out in a layer under the ceiling
        double ceilingSmokeMinY = ceilingY - CEILING_SMOKE_DEPTH;
        double ceilingSmokeMaxY = ceilingY + 0.25D;

        if (playerBox.f_82292_ < ceilingSmokeMinY || playerBox.f_82289_ > ceilingSmokeMaxY) {
            return false;
        }

        return distanceToColumnSqr(playerBox, source.x(), source.z()) <= CEILING_SMOKE_RADIUS * CEILING_SMOKE_RADIUS;
    }

    /**
     * Clamps x and z into the box to find its nearest point, so the result is zero when the axis
     * passes through the box. Example: box x 0 to 1, axis at x 2.5, z inside, gives 1.5 squared =
     * 2.25.
     */
    private static double distanceToColumnSqr(AABB box, double x, double z) {
        double closestX = Mth.m_14008_(x, box.f_82288_, box.f_82291_);
        double closestZ = Mth.m_14008_(z, box.f_82290_, box.f_82293_);

        double dx = x - closestX;
        double dz = z - closestZ;

        return dx * dx + dz * dz;
    }

    /**
     * Same clamping on three axes, giving the squared distance from a point to the box; callers
     * compare it with radius squared, so no square root is taken.
     */
    private static double distanceToPointSqr(AABB box, double x, double y, double z) {
        double closestX = Mth.m_14008_(x, box.f_82288_, box.f_82291_);
        double closestY = Mth.m_14008_(y, box.f_82289_, box.f_82292_);
        double closestZ = Mth.m_14008_(z, box.f_82290_, box.f_82293_);

        double dx = x - closestX;
        double dy = y - closestY;
        double dz = z - closestZ;

        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Applies the effect for 80 ticks at amplifier 0, the lowest level, not ambient, with
     * particles and icon shown.
     */
    private static void applySmokePoison(ServerPlayer player) {
        player.m_7292_(
                new MobEffectInstance(
                        MobEffects.f_19614_,
                        POISON_DURATION_TICKS,
                        POISON_AMPLIFIER,
                        false,
                        true,
                        true
                )
        );
    }
}
