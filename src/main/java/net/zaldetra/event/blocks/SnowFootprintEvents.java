/*
 * Every second server tick, this looks under each player in each level, or under the entity the
 * player rides, for snow layer blocks, and lowers the layer count of snow the player has newly
 * stepped onto while moving. Two maps keyed by player UUID keep state between checks. One holds
 * the last horizontal position, used to tell movement from standing still. The other holds the
 * packed positions of the snow under the player at the last check, so a block is flattened once
 * when stepped onto rather than on every check while standing on it.
 */
package net.zaldetra.event.blocks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "bmc",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class SnowFootprintEvents {

    /**
     * With the counter reset in onServerTick, the work runs on every second END-phase tick.
     */
    private static final int CHECK_INTERVAL_TICKS = 2;
    /**
     * This is a squared horizontal distance per check, so the threshold is sqrt(0.0008), about
     * 0.028 blocks, and no square root is needed.
     */
    private static final double MIN_MOVE_DISTANCE_SQR = 0.0008;
    /**
     * Layers removed per newly touched block; for example, 5 layers drop to 4 when walking and to
     * 3 when riding.
     */
    private static final int WALK_LAYER_DAMAGE = 1;
    private static final int RIDE_LAYER_DAMAGE = 2;

    /**
     * One static counter is shared by all levels, so every level is scanned on the same tick.
     */
    private static int tickCounter = 0;

    /**
     * Entries are removed only in the early-return branches of tickPlayer.
     */
    private static final Map<UUID, LastMoveData> LAST_MOVE_DATA = new HashMap<>();
    private static final Map<UUID, Set<Long>> PLAYER_CURRENT_SNOW_BLOCKS = new HashMap<>();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so the counter advances once per server tick.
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
        for (ServerPlayer player : level.m_6907_()) {
            tickPlayer(level, player);
        }
    }

    private static void tickPlayer(ServerLevel level, ServerPlayer player) {
        UUID playerId = player.m_20148_();

        // Dropping both entries means the next check after this starts fresh: hasMovedEnough
        // returns false once, and all snow under the player counts as already touched.
        if (player.m_5833_() || player.m_150110_().f_35935_) {
            LAST_MOVE_DATA.remove(playerId);
            PLAYER_CURRENT_SNOW_BLOCKS.remove(playerId);
            return;
        }

        // While m_20202_ returns an entity, that entity's position and bounding box are sampled
        // instead of the player's.
        Entity movementEntity = player.m_20202_() != null ? player.m_20202_() : player;
        boolean riding = player.m_20202_() != null;

        Set<BlockPos> snowPositions = getSnowPositionsUnderEntity(level, movementEntity);

        // Clearing the set makes the next snow step count as new, and the position is still
        // recorded so movement is measured from here.
        if (snowPositions.isEmpty()) {
            PLAYER_CURRENT_SNOW_BLOCKS.remove(playerId);
            updateLastMove(player, movementEntity);
            return;
        }

        // Refreshing the set while standing still marks the snow underfoot as touched, so starting
        // to walk does not flatten the block already stood on.
        if (!hasMovedEnough(player, movementEntity)) {
            updateCurrentSnowBlocks(playerId, snowPositions);
            return;
        }

        Set<Long> alreadyTouched = PLAYER_CURRENT_SNOW_BLOCKS.computeIfAbsent(
                playerId,
                uuid -> new HashSet<>()
        );

        int layerDamage = riding ? RIDE_LAYER_DAMAGE : WALK_LAYER_DAMAGE;

        // Only flatten snow blocks that were not already under the player last check
        for (BlockPos snowPos : snowPositions) {
            // Packed longs match the keys written by updateCurrentSnowBlocks.
            long key = snowPos.m_121878_();

            if (alreadyTouched.contains(key)) {
                continue;
            }

            flattenSnowAt(level, snowPos, layerDamage);
        }

        // The set is replaced, not extended, so a block stepped off and onto again is flattened
        // again.
        updateCurrentSnowBlocks(playerId, snowPositions);
    }

    /**
     * The position is overwritten on every call, so distance is measured between consecutive
     * checks, not from a fixed anchor; for example, dx = 0.02 and dz = 0.02 give 0.0008, which is
     * enough. The first call only stores the position and returns false.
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

        LAST_MOVE_DATA.put(playerId, new LastMoveData(x, z));

        return dx * dx + dz * dz >= MIN_MOVE_DISTANCE_SQR;
    }

    private static void updateLastMove(ServerPlayer player, Entity entity) {
        LAST_MOVE_DATA.put(
                player.m_20148_(),
                new LastMoveData(entity.m_20185_(), entity.m_20189_())
        );
    }

    /**
     * The existing set is cleared and refilled in place, so the map keeps the same set object.
     */
    private static void updateCurrentSnowBlocks(UUID playerId, Set<BlockPos> snowPositions) {
        Set<Long> current = PLAYER_CURRENT_SNOW_BLOCKS.computeIfAbsent(
                playerId,
                uuid -> new HashSet<>()
        );

        current.clear();

        for (BlockPos pos : snowPositions) {
            current.add(pos.m_121878_());
        }
    }

    // Samples the center and the four bottom corners of the entity's bounding box
    private static Set<BlockPos> getSnowPositionsUnderEntity(ServerLevel level, Entity entity) {
        Set<BlockPos> positions = new HashSet<>();
        AABB box = entity.m_20191_();

        // Sampling 0.03 below the box bottom lands inside the block the feet rest in or on.
        double y = box.f_82289_ - 0.03;

        addSnowPosIfValid(level, positions, entity.m_20185_(), y, entity.m_20189_());

        // The 0.05 inset keeps corner samples inside the footprint: a box edge at exactly x = 11.0
        // would otherwise resolve to block 11 while the entity covers only block 10.
        addSnowPosIfValid(level, positions, box.f_82288_ + 0.05, y, box.f_82290_ + 0.05);
        addSnowPosIfValid(level, positions, box.f_82288_ + 0.05, y, box.f_82293_ - 0.05);
        addSnowPosIfValid(level, positions, box.f_82291_ - 0.05, y, box.f_82290_ + 0.05);
        addSnowPosIfValid(level, positions, box.f_82291_ - 0.05, y, box.f_82293_ - 0.05);

        // Being a set, blocks shared by several samples appear once, giving at most five
        // positions.
        return positions;
    }

    private static void addSnowPosIfValid(ServerLevel level, Set<BlockPos> positions, double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);

        // If the sample block is not snow, the block directly below is tried, so snow one block
        // lower is also found.
        if (isSnowLayer(level, pos)) {
            positions.add(pos);
            return;
        }

        BlockPos below = pos.m_7495_();
        if (isSnowLayer(level, below)) {
            positions.add(below);
        }
    }

    private static boolean isSnowLayer(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);

        // Both the block type and the presence of the layers property must hold before the layer
        // count is read.
        return state.m_60713_(Blocks.f_50125_) && state.m_61138_(SnowLayerBlock.f_56581_);
    }

    /**
     * The state is read and checked again because it may have changed since sampling.
     */
    private static void flattenSnowAt(ServerLevel level, BlockPos pos, int layerDamage) {
        BlockState state = level.m_8055_(pos);

        if (!state.m_60713_(Blocks.f_50125_)) {
            return;
        }

        if (!state.m_61138_(SnowLayerBlock.f_56581_)) {
            return;
        }

        int layers = state.m_61143_(SnowLayerBlock.f_56581_);

        int newLayers = layers - layerDamage;

        // Clamping at 1 keeps the block in place; for example, 1 layer ridden gives -1, which
        // becomes 1.
        if (newLayers < 1) {
            newLayers = 1;
        }

        level.m_46597_(
                pos,
                state.m_61124_(SnowLayerBlock.f_56581_, newLayers)
        );
    }

    /**
     * Only x and z are stored, so vertical movement alone never counts as moving.
     */
    private record LastMoveData(double x, double z) {
    }
}
