/*
 * Decides, for each server level and each player in it, whether the player is breathing furnace
 * smoke, and applies a mob effect once enough exposure has built up. serverTick reads the level's
 * saved mode flags. When either flag is off it clears stored exposure; otherwise it runs
 * tickPlayer for each player. A player is in danger in two cases: when standing in the vertical
 * smoke column above a lit furnace or above its wall-block chimney, or when a flood fill from the
 * player reaches a lit furnace inside a closed air space and no reached furnace can vent. Exposure
 * counters live in one static map keyed by player UUID, and every level passed to serverTick
 * shares that map.
 */
package net.zaldetra.util.furnace;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.zaldetra.world.data.BMCModeSavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FurnacePoisonHelper {

    // Radius der Rauchsäule in x/z-Richtung.
    public static final double SMOKE_COLUMN_HORIZONTAL_RADIUS = 0.75;

    // Höhe der Rauchsäule über der Quelle.
    public static final int SMOKE_COLUMN_HEIGHT = 4;

    // Grenzen des Raum-Scans.
    public static final int ROOM_SCAN_RADIUS_XZ = 10;
    public static final int ROOM_SCAN_RADIUS_Y = 6;
    /**
     * Counts positions polled from the flood-fill queue. After this many, the room is treated as
     * open, so the room test reports no danger.
     */
    public static final int MAX_ROOM_BLOCK_CHECKS = 700;

    /**
     * Number of stacked walls followed above a furnace. With 12 or more walls, the exit block is
     * 13 above the furnace.
     */
    public static final int MAX_CHIMNEY_HEIGHT = 12;

    // Ab dieser gesammelten Belastung wird Gift vergeben.
    public static final int EXPOSURE_REQUIRED_TICKS = 5;

    public static final int POISON_DURATION_TICKS = 100;
    public static final int POISON_AMPLIFIER = 0;

    /**
     * Added to a player's counter on each dangerous check. With the required 5, the first
     * dangerous check already reaches the threshold.
     */
    public static final int CHECK_INTERVAL_TICKS = 10;

    public static final boolean SHOW_POISON_PARTICLES = true;
    public static final boolean SHOW_POISON_ICON = true;

    /**
     * Shared by every level. An entry is removed when a check finds no danger, or by
     * clearPlayersInLevel.
     */
    private static final Map<UUID, Integer> EXPOSURE_TICKS = new HashMap<>();

    private FurnacePoisonHelper() {}

    public static void serverTick(ServerLevel level) {
        BMCModeSavedData data = BMCModeSavedData.get(level);

        // With either flag off, nobody is checked. Stored exposure is dropped for players of this
        // level and for offline players.
        if (!data.isRealisticMode() || !data.isRlFurnacePoison()) {
            clearPlayersInLevel(level);
            return;
        }

        // Only players returned by level.m_6907_ are checked; counters of players elsewhere are
        // not touched here.
        for (ServerPlayer player : level.m_6907_()) {
            tickPlayer(level, player);
        }
    }

    /**
     * Because of the short-circuit ||, the costlier room flood fill runs only when the player is
     * outside every smoke column.
     */
    private static void tickPlayer(ServerLevel level, ServerPlayer player) {
        boolean danger =
                isStandingInSmokeColumn(level, player)
                        || isInClosedRoomWithBurningFurnace(level, player);

        UUID id = player.m_20148_();

        // Leaving danger deletes the counter instead of lowering it, so exposure has to be
        // uninterrupted to build up.
        if (!danger) {
            EXPOSURE_TICKS.remove(id);
            return;
        }

        // Example: the first dangerous check gives 0 + 10 = 10, which is not below 5, so the
        // effect is built on that same check and on every later dangerous check.
        int current = EXPOSURE_TICKS.getOrDefault(id, 0) + CHECK_INTERVAL_TICKS;
        EXPOSURE_TICKS.put(id, current);

        if (current < EXPOSURE_REQUIRED_TICKS) {
            return;
        }

        // Builds the effect with duration 100, amplifier 0, ambient false and visibility taken
        // from the two flags, then hands it to player.m_7292_.
        player.m_7292_(new MobEffectInstance(
                MobEffects.f_19614_,
                POISON_DURATION_TICKS,
                POISON_AMPLIFIER,
                false,
                SHOW_POISON_PARTICLES,
                SHOW_POISON_ICON
        ));
    }

    /**
     * The box reaches 17 blocks down: 12 walls, plus 1 exit block, plus a 4-block column. That is
     * how far below the player a furnace can be and still have its column reach the player. The
     * method returns true at the first lit furnace whose column holds the player.
     */
    private static boolean isStandingInSmokeColumn(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();

        // Scans the full 21x24x21 box (about 10,600 block reads) per player per call, independent
        // of the room scan's 700-check limit; it reaches down to a furnace under the tallest
        // chimney whose smoke column the player stands in.
        for (BlockPos nearby : BlockPos.m_121940_(
                playerPos.m_7918_(
                        -ROOM_SCAN_RADIUS_XZ,
                        -(MAX_CHIMNEY_HEIGHT + 1 + SMOKE_COLUMN_HEIGHT),
                        -ROOM_SCAN_RADIUS_XZ
                ),
                playerPos.m_7918_(ROOM_SCAN_RADIUS_XZ, ROOM_SCAN_RADIUS_Y, ROOM_SCAN_RADIUS_XZ)
        )) {
            BlockState state = level.m_8055_(nearby);

            if (!isLitFurnace(state)) {
                continue;
            }

            // A furnace with a wall chimney yields its exit block. A blocked exit yields null, and
            // that furnace is skipped.
            BlockPos poisonSourcePos = getPoisonSourcePos(level, nearby);
            if (poisonSourcePos == null) {
                continue;
            }

            if (isPlayerStandingInSmokeColumn(player, poisonSourcePos)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The column is a vertical cylinder of radius 0.75 around the source block's center. It runs
     * from the source block's y up to 4 above it, and both ends are inclusive.
     */
    private static boolean isPlayerStandingInSmokeColumn(ServerPlayer player, BlockPos poisonSourcePos) {
        double centerX = poisonSourcePos.m_123341_() + 0.5D;
        double centerZ = poisonSourcePos.m_123343_() + 0.5D;

        double dx = player.m_20185_() - centerX;
        double dz = player.m_20189_() - centerZ;

        double horizontalDistanceSqr = dx * dx + dz * dz;
        double maxHorizontalDistanceSqr = SMOKE_COLUMN_HORIZONTAL_RADIUS * SMOKE_COLUMN_HORIZONTAL_RADIUS;

        // Compared squared to avoid a root. Example: source at x 10, z 20 and player at x 11.0, z
        // 20.9 gives 0.25 + 0.16 = 0.41, which is within 0.5625, so the player is inside
        // horizontally.
        if (horizontalDistanceSqr > maxHorizontalDistanceSqr) {
            return false;
        }

        double playerY = player.m_20186_();
        double topOfSourceY = poisonSourcePos.m_123342_();
        double topOfSmokeColumn = topOfSourceY + SMOKE_COLUMN_HEIGHT;

        return playerY >= topOfSourceY && playerY <= topOfSmokeColumn;
    }

    private static boolean isInClosedRoomWithBurningFurnace(ServerLevel level, ServerPlayer player) {
        // Falls back to the block above the player's position. If smoke can pass neither block,
        // the room test reports no danger.
        BlockPos playerStart = getValidAirStart(level, player.m_20183_());
        if (playerStart == null) {
            return false;
        }

        RoomScanResult result = scanRoom(level, playerStart);

        // An open room, a room with no reached furnace, or any reached furnace that can vent each
        // clears the danger.
        return result.closedRoom
                && result.hasLitFurnaceInRoom
                && !result.hasWorkingFurnaceEscape;
    }

    private static BlockPos getValidAirStart(ServerLevel level, BlockPos playerStart) {
        if (canSmokeMoveThrough(level, playerStart)) {
            return playerStart;
        }

        BlockPos above = playerStart.m_7494_();
        if (canSmokeMoveThrough(level, above)) {
            return above;
        }

        return null;
    }

    // Flood-Fill durch alle Blöcke, durch die Rauch ziehen kann.
    private static RoomScanResult scanRoom(ServerLevel level, BlockPos start) {
        RoomScanResult result = new RoomScanResult();

        Queue<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();

        // Marking the start visited before the loop keeps it from being queued again.
        queue.add(start);
        visited.add(start);

        int checked = 0;

        while (!queue.isEmpty()) {
            // The post-increment lets 700 positions through. Polling a 701st aborts with
            // closedRoom false, so partial furnace flags cannot produce danger.
            if (checked++ >= MAX_ROOM_BLOCK_CHECKS) {
                result.closedRoom = false;
                return result;
            }

            BlockPos current = queue.poll();

            // A cell where level.m_45527_ holds marks the room open. The fill continues, but
            // closedRoom is never set back to true.
            if (level.m_45527_(current)) {
                result.closedRoom = false;
            }

            // A cell exactly at the radius also counts as open, so a closed room must fit strictly
            // inside the ±10 / ±6 box.
            if (isAtRoomScanBoundary(start, current)) {
                result.closedRoom = false;
            }

            for (Direction direction : Direction.values()) {
                BlockPos next = current.m_121945_(direction);

                if (visited.contains(next)) {
                    continue;
                }

                // Neighbours beyond the box mark the room open and are never read.
                if (isOutsideRoomScan(start, next)) {
                    result.closedRoom = false;
                    continue;
                }

                BlockState nextState = level.m_8055_(next);

                // Lit furnaces are recorded but not entered. The check runs before visited, so a
                // furnace next to several cells is checked again each time, with the same result.
                if (isLitFurnace(nextState)) {
                    result.hasLitFurnaceInRoom = true;

                    if (hasWorkingChimneyOrOpenTop(level, next)) {
                        result.hasWorkingFurnaceEscape = true;
                    }

                    continue;
                }

                // Only passable cells are marked visited and queued. Solid cells stay unvisited
                // and may be read again from another side.
                if (canSmokeMoveThrough(level, next)) {
                    visited.add(next);
                    queue.add(next);
                }
            }
        }

        return result;
    }

    private static BlockPos getPoisonSourcePos(ServerLevel level, BlockPos litFurnacePos) {
        if (!hasWallChimney(level, litFurnacePos)) {
            return litFurnacePos;
        }

        BlockPos chimneyTop = getChimneyExitPos(level, litFurnacePos);
        if (chimneyTop == null) {
            return null;
        }

        return chimneyTop;
    }

    /**
     * With a wall chimney, the furnace vents when an exit exists and smoke can pass it. Without
     * one, the block above must be passable and level.m_45527_ must hold there.
     */
    private static boolean hasWorkingChimneyOrOpenTop(ServerLevel level, BlockPos litFurnacePos) {
        if (hasWallChimney(level, litFurnacePos)) {
            BlockPos chimneyTop = getChimneyExitPos(level, litFurnacePos);
            return chimneyTop != null && canSmokeMoveThrough(level, chimneyTop);
        }

        BlockPos above = litFurnacePos.m_7494_();
        return canSmokeMoveThrough(level, above) && level.m_45527_(above);
    }

    /**
     * Example: walls at +1..+3 and air at +4 returns +4. With 12 or more walls the loop stops at
     * +13 without testing it for a wall, and returns it only if smoke can pass.
     */
    private static BlockPos getChimneyExitPos(ServerLevel level, BlockPos litFurnacePos) {
        BlockPos current = litFurnacePos.m_7494_();

        if (!isWallBlock(level.m_8055_(current))) {
            return null;
        }

        for (int i = 0; i < MAX_CHIMNEY_HEIGHT; i++) {
            BlockState state = level.m_8055_(current);

            if (!isWallBlock(state)) {
                break;
            }

            current = current.m_7494_();
        }

        if (canSmokeMoveThrough(level, current)) {
            return current;
        }

        return null;
    }

    private static boolean hasWallChimney(ServerLevel level, BlockPos furnacePos) {
        return isWallBlock(level.m_8055_(furnacePos.m_7494_()));
    }

    private static boolean isLitFurnace(BlockState state) {
        return state.m_60734_() instanceof AbstractFurnaceBlock
                && state.m_61138_(AbstractFurnaceBlock.f_48684_)
                && state.m_61143_(AbstractFurnaceBlock.f_48684_);
    }

    /**
     * States where m_60795_ holds pass. Any other state passes only when both m_280555_ and
     * m_60804_ are false at that position.
     */
    private static boolean canSmokeMoveThrough(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);

        if (state.m_60795_()) {
            return true;
        }

        return !state.m_280555_() && !state.m_60804_(level, pos);
    }

    private static boolean isWallBlock(BlockState state) {
        return state.m_60734_() instanceof WallBlock;
    }

    /**
     * Axis-wise box around the scan start: x and z within 10, y within 6.
     */
    private static boolean isOutsideRoomScan(BlockPos start, BlockPos pos) {
        return Math.abs(pos.m_123341_() - start.m_123341_()) > ROOM_SCAN_RADIUS_XZ
                || Math.abs(pos.m_123342_() - start.m_123342_()) > ROOM_SCAN_RADIUS_Y
                || Math.abs(pos.m_123343_() - start.m_123343_()) > ROOM_SCAN_RADIUS_XZ;
    }

    /**
     * True when any single axis sits exactly at its radius, even if the other axes are well
     * inside.
     */
    private static boolean isAtRoomScanBoundary(BlockPos start, BlockPos pos) {
        return Math.abs(pos.m_123341_() - start.m_123341_()) == ROOM_SCAN_RADIUS_XZ
                || Math.abs(pos.m_123342_() - start.m_123342_()) == ROOM_SCAN_RADIUS_Y
                || Math.abs(pos.m_123343_() - start.m_123343_()) == ROOM_SCAN_RADIUS_XZ;
    }

    // Entfernt Einträge von Spielern in diesem Level oder von Spielern, die nicht mehr online sind.
    private static void clearPlayersInLevel(ServerLevel level) {
        Iterator<Map.Entry<UUID, Integer>> iterator = EXPOSURE_TICKS.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            // Each UUID is looked up in the server's player list, and a null result means the
            // player is offline. Entries of online players in another level are kept.
            ServerPlayer loadedPlayer = level.m_7654_().m_6846_().m_11259_(entry.getKey());

            if (loadedPlayer == null || loadedPlayer.m_9236_() == level) {
                // Removing through the iterator lets the map shrink during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * closedRoom starts true and the scan only ever clears it; the two furnace flags start false
     * and are only ever set.
     */
    private static class RoomScanResult {
        private boolean closedRoom = true;
        private boolean hasLitFurnaceInRoom = false;
        private boolean hasWorkingFurnaceEscape = false;
    }
}
