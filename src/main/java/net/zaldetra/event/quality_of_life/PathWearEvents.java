/*
 * Accumulates wear on the ground under moving players and turns worn ground blocks into other
 * blocks in two stages. Once every ten END-phase server ticks, every level's players are visited.
 * Players with m_5833_ or the f_35935_ ability flag have their tracking dropped. The rest have
 * their horizontal position compared with the one stored at the previous check. When a player has
 * moved, wear is added through PathWearSavedData, either at the block under the player or, when
 * m_20202_ is non-null, at five points under that entity's box. Positions live in a static map
 * keyed by player UUID and shared by all levels.
 */
package net.zaldetra.event.quality_of_life;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.zaldetra.world.data.PathWearSavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PathWearEvents {

    private static final int CHECK_INTERVAL_TICKS = 10;
    /**
     * Squared horizontal distance, so about 0.032 blocks of travel between two checks counts as
     * movement.
     */
    private static final double MIN_MOVE_DISTANCE_SQR = 0.001D;

    private static final int WALK_WEAR_AMOUNT = 1;
    /**
     * Applied to each of the five sample points when m_20202_ is non-null; samples landing on the
     * same block add up, so one small ridden entity can put up to 20 on one block per check.
     */
    private static final int RIDE_WEAR_AMOUNT = 4;

    /**
     * Wear at which an isNaturalGround block is replaced by Blocks.f_50546_; at 1 per check this
     * takes 80 checks in which the player moved.
     */
    private static final int FIRST_STAGE_WEAR = 80;
    /**
     * Checked first in applyWearStage, and because stage one resets the count, an f_50546_ block
     * needs a further 170 wear before becoming Blocks.f_152481_.
     */
    private static final int SECOND_STAGE_WEAR = 170;

    private static final int MAX_SAVED_WEAR_ENTRIES = 12000;

    /**
     * Counts END-phase ticks since the last check and is shared by every level.
     */
    private static int tickCounter = 0;

    /**
     * The map is private and only clearPlayer removes entries, so a player who stops being visited
     * keeps their last position here.
     */
    private static final Map<UUID, LastMoveData> LAST_MOVE_DATA = new HashMap<>();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        tickCounter++;

        // The counter goes 1 to 9 returning early; the tenth tick runs the check and resets it to
        // 0.
        if (tickCounter < CHECK_INTERVAL_TICKS) {
            return;
        }

        tickCounter = 0;

        for (ServerLevel level : event.getServer().m_129785_()) {
            tickLevel(level);
        }
    }

    private static void tickLevel(ServerLevel level) {
        PathWearSavedData pathData = PathWearSavedData.get(level);

        for (ServerPlayer player : level.m_6907_()) {
            tickPlayer(level, pathData, player);
        }

        // Runs once per level per check, after that level's players have added their wear.
        pathData.cleanupLowWear(MAX_SAVED_WEAR_ENTRIES);
    }

    private static void tickPlayer(ServerLevel level, PathWearSavedData pathData, ServerPlayer player) {
        // Dropping the stored position means the first check after becoming eligible again only
        // records a position and adds no wear.
        if (player.m_5833_()) {
            clearPlayer(player);
            return;
        }

        if (player.m_150110_().f_35935_) {
            clearPlayer(player);
            return;
        }

        // Distance is measured on the m_20202_ entity when present, but the stored entry stays
        // keyed by the player's UUID, so the first check after switching compares positions of
        // different entities.
        Entity movementEntity = player.m_20202_() != null ? player.m_20202_() : player;

        if (!hasMovedEnough(player, movementEntity)) {
            return;
        }

        if (player.m_20202_() != null) {
            wearGroundUnderEntity(level, pathData, movementEntity, RIDE_WEAR_AMOUNT);
        } else {
            BlockPos groundPos = findGroundPosUnderEntity(level, movementEntity);

            if (groundPos != null) {
                wearGroundAt(level, pathData, groundPos, WALK_WEAR_AMOUNT);
            }
        }
    }

    /**
     * Returns whether the entity moved far enough horizontally since this player's previous check,
     * storing the current x and z either way; the first call for a player only stores and returns
     * false. Example: stored (10.0, 5.0), now (10.02, 5.02) gives 0.0004 + 0.0004 = 0.0008, below
     * 0.001, so no wear. Vertical motion is ignored.
     */
    private static boolean hasMovedEnough(ServerPlayer player, Entity entity) {
        UUID playerId = player.m_20148_();
        LastMoveData lastMoveData = LAST_MOVE_DATA.get(playerId);

        double x = entity.m_20185_();
        double z = entity.m_20189_();

        if (lastMoveData == null) {
            LAST_MOVE_DATA.put(playerId, new LastMoveData(x, z));
            return false;
        }

        double dx = x - lastMoveData.x();
        double dz = z - lastMoveData.z();

        // Storing before the comparison means slow drift below the threshold never adds up across
        // checks.
        LAST_MOVE_DATA.put(playerId, new LastMoveData(x, z));

        return dx * dx + dz * dz >= MIN_MOVE_DISTANCE_SQR;
    }

    private static void clearPlayer(ServerPlayer player) {
        LAST_MOVE_DATA.remove(player.m_20148_());
    }

    /**
     * Samples the box centre and four corners inset 0.15 from the box edges, all 0.08 below the
     * box bottom. Each sample is resolved to ground through findGroundFromBase and worn
     * separately, so a block hit by several samples gets the wear once per sample.
     */
    private static void wearGroundUnderEntity(
            ServerLevel level,
            PathWearSavedData pathData,
            Entity entity,
            int wearAmount
    ) {
        AABB box = entity.m_20191_();

        // Going 0.08 below the box bottom puts a standing entity's sample in the block beneath its
        // feet rather than the block its feet occupy.
        double y = box.f_82289_ - 0.08D;

        BlockPos center = BlockPos.m_274561_(entity.m_20185_(), y, entity.m_20189_());

        BlockPos frontLeft = BlockPos.m_274561_(box.f_82288_ + 0.15D, y, box.f_82290_ + 0.15D);
        BlockPos frontRight = BlockPos.m_274561_(box.f_82291_ - 0.15D, y, box.f_82290_ + 0.15D);
        BlockPos backLeft = BlockPos.m_274561_(box.f_82288_ + 0.15D, y, box.f_82293_ - 0.15D);
        BlockPos backRight = BlockPos.m_274561_(box.f_82291_ - 0.15D, y, box.f_82293_ - 0.15D);

        wearGroundAt(level, pathData, findGroundFromBase(level, center), wearAmount);
        wearGroundAt(level, pathData, findGroundFromBase(level, frontLeft), wearAmount);
        wearGroundAt(level, pathData, findGroundFromBase(level, frontRight), wearAmount);
        wearGroundAt(level, pathData, findGroundFromBase(level, backLeft), wearAmount);
        wearGroundAt(level, pathData, findGroundFromBase(level, backRight), wearAmount);
    }

    private static BlockPos findGroundPosUnderEntity(ServerLevel level, Entity entity) {
        BlockPos basePos = BlockPos.m_274561_(
                entity.m_20185_(),
                entity.m_20191_().f_82289_ - 0.08D,
                entity.m_20189_()
        );

        return findGroundFromBase(level, basePos);
    }

    /**
     * Tries the base position and the two below it, returning the first whose state has m_60795_
     * false, or null when all three have it true.
     */
    private static BlockPos findGroundFromBase(ServerLevel level, BlockPos basePos) {
        for (int yOffset = 0; yOffset >= -2; yOffset--) {
            BlockPos pos = basePos.m_7918_(0, yOffset, 0);

            if (!level.m_8055_(pos).m_60795_()) {
                return pos;
            }
        }

        return null;
    }

    private static void wearGroundAt(
            ServerLevel level,
            PathWearSavedData pathData,
            BlockPos groundPos,
            int wearAmount
    ) {
        if (groundPos == null) return;

        BlockState groundState = level.m_8055_(groundPos);

        // A position whose block does not qualify loses any stored count, so a block that stops
        // qualifying cannot carry old wear forward.
        if (!canBecomePath(groundState)) {
            pathData.resetWear(groundPos);
            return;
        }

        // The value returned by addWear is taken as the position's new total.
        int wear = pathData.addWear(groundPos, wearAmount);

        applyWearStage(level, pathData, groundPos, groundState, wear);
    }

    private static void applyWearStage(
            ServerLevel level,
            PathWearSavedData pathData,
            BlockPos pos,
            BlockState state,
            int wear
    ) {
        // Wear is reset even when the block is already f_152481_, so such a block just counts up
        // again.
        if (wear >= SECOND_STAGE_WEAR) {
            if (!state.m_60713_(Blocks.f_152481_)) {
                level.m_46597_(pos, Blocks.f_152481_.m_49966_());
            }

            pathData.resetWear(pos);
            return;
        }

        // Only isNaturalGround blocks take stage one, so an f_50546_ block keeps accumulating
        // toward 170.
        if (wear >= FIRST_STAGE_WEAR && isNaturalGround(state)) {
            level.m_46597_(pos, Blocks.f_50546_.m_49966_());
            pathData.resetWear(pos);
        }
    }

    private static boolean canBecomePath(BlockState state) {
        return isNaturalGround(state)
                || state.m_60713_(Blocks.f_50546_)
                || state.m_60713_(Blocks.f_152481_);
    }

    private static boolean isNaturalGround(BlockState state) {
        return state.m_60713_(Blocks.f_50440_)
                || state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_50599_)
                || state.m_60713_(Blocks.f_50195_)
                || state.m_60713_(Blocks.f_152549_);
    }

    /**
     * Only x and z are kept, matching the horizontal-only distance test.
     */
    private record LastMoveData(double x, double z) {}
}
