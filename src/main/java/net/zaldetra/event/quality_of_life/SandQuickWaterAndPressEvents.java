/*
 * Turns sand blocks near water into moist, wet and soaked tiers and dries them back one tier at a
 * time, and lets a shovel right-click press sand down by one layer. Block-change notifications and
 * shovel presses scan a box around the position and push delayed cells onto two static queues, one
 * for hydration and one for drying. Each server level's end-of-tick handler then drains a capped
 * number of due cells. Both queues and their key sets are shared by every level, so each cell
 * records its dimension and only the matching level runs it. The changingSand flag is raised
 * around each block change made here so those changes do not start new waves through the neighbor
 * handler.
 */
package net.zaldetra.event.quality_of_life;

import java.util.ArrayDeque;
import java.util.HashSet;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.HydratedSandLayerBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SandQuickWaterAndPressEvents {

    /**
     * Half-width of the scan box in x and z. With the vertical radius the box is 13 by 7 by 13, so
     * each wave examines 1183 positions and runs a water search for each sand block found.
     */
    private static final int WATER_SCAN_RADIUS = 6;
    private static final int WATER_SCAN_VERTICAL_RADIUS = 3;
    /**
     * Largest water distance that still counts as near water; distances 1, 2 and 3 map to soaked,
     * wet and moist.
     */
    private static final int MAX_WATER_DISTANCE = 3;

    /**
     * Ticks added per step of water distance when hydrating: distance 1 runs at once, 2 after 4
     * ticks, 3 after 8.
     */
    private static final int HYDRATION_WAVE_DELAY = 4;

    /**
     * Gap in ticks between the three drying phases queued for one cell, and also the extra wait
     * added when an interior cell must wait for an edge.
     */
    private static final int DRYING_WAVE_DELAY = 10;
    /**
     * Upper end of the random ticks added per cell, so a patch does not dry all at once.
     */
    private static final int DRYING_RANDOM_SPREAD = 18;

    /**
     * Caps on cells actually run in one level tick; cells rotated back for being early or
     * belonging to another dimension do not count toward them.
     */
    private static final int MAX_HYDRATION_CELLS_PER_TICK = 128;
    private static final int MAX_DRYING_CELLS_PER_TICK = 32;

    /**
     * Pending hydration cells in insertion order. HYDRATION_KEYS holds the key of every cell still
     * queued, so a position is queued at most once until it runs.
     */
    private static final ArrayDeque<HydrationCell> HYDRATION_QUEUE = new ArrayDeque<>();
    private static final HashSet<String> HYDRATION_KEYS = new HashSet<>();

    /**
     * Drying keys include the phase, so one position can hold up to three pending cells, one per
     * phase.
     */
    private static final ArrayDeque<DryingCell> DRYING_QUEUE = new ArrayDeque<>();
    private static final HashSet<String> DRYING_KEYS = new HashSet<>();

    /**
     * True only while this class is setting a block; onNeighborNotify returns early then, so its
     * own changes do not queue further waves.
     */
    private static boolean changingSand = false;

    @SubscribeEvent
    public static void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {
        // Without this guard every tier change made here would trigger a fresh scan of the box
        // around it.
        if (changingSand) {
            return;
        }

        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockPos pos = event.getPos();
        // Positions failing the m_46749_ check are left alone, as in every other handler here.
        if (!serverLevel.m_46749_(pos)) {
            return;
        }

        // Tagged fluid at or beside the position takes precedence: a change there only queues
        // hydration, and the drying check below runs only when no such fluid is adjacent.
        if (isWaterHereOrNearby(serverLevel, pos)) {
            queueHydrationWave(serverLevel, pos);
            return;
        }

        // Otherwise sand at or beside the position starts a drying wave, so removing water next to
        // wet sand lets the patch dry.
        if (isSandHereOrNearby(serverLevel, pos)) {
            queueDryingWave(serverLevel, pos);
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Running only in the END phase means each level drains the queues once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.level instanceof ServerLevel serverLevel)) {
            return;
        }

        // Every server level drains both shared queues; cells for other dimensions are rotated
        // back inside the loops.
        processHydrationQueue(serverLevel);
        processDryingQueue(serverLevel);
    }

    /**
     * Highest priority so the press is handled and the event cancelled before lower-priority
     * handlers see the click.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickSand(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Only the main-hand event is handled, which keeps one click from pressing twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Player player = event.getEntity();
        // Players for whom m_5833_ is true are ignored.
        if (player == null || player.m_5833_()) {
            return;
        }

        ItemStack held = player.m_21205_();
        if (!(held.m_41720_() instanceof ShovelItem)) {
            return;
        }

        BlockPos pos = event.getPos();
        if (!serverLevel.m_46749_(pos)) {
            return;
        }

        BlockState oldState = serverLevel.m_8055_(pos);
        // Null means the block is not a pressable sand type, so the click falls through untouched.
        BlockState newState = getPressedDownState(oldState);

        if (newState == null) {
            return;
        }

        // A player who may not build here, such as one in adventure mode, leaves the sand as it is.
        if (!player.m_36204_(pos.m_121945_(event.getFace()), event.getFace(), held)) {
            return;
        }

        // Cancelling with SUCCESS stops the block's own use action and reports the click as
        // handled.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        // The flag is reset in finally so a failing set cannot leave neighbor notifications muted.
        changingSand = true;
        try {
            serverLevel.m_7731_(pos, newState, 18);
        } finally {
            changingSand = false;
        }

        // Durability is taken only when the f_35937_ ability flag is false; the callback receives
        // the player and passes the hand to m_21190_.
        if (!player.m_150110_().f_35937_) {
            held.m_41622_(1, player, p -> p.m_21190_(event.getHand()));
        }

        // Pitch is 0.85 plus up to 0.2 scaled by a random float from the level's random source.
        serverLevel.m_5594_(
                null,
                pos,
                SoundEvents.f_12406_,
                SoundSource.BLOCKS,
                0.8F,
                0.85F + serverLevel.f_46441_.m_188501_() * 0.2F
        );

        // Pressing removes material, so both waves rerun around the position: remaining sand may
        // now sit at a new water distance, and wet sand that lost its link may start drying.
        queueHydrationWave(serverLevel, pos);
        queueDryingWave(serverLevel, pos);
    }

    /**
     * Drains due hydration cells in one pass. The size is read once, so each cell present at the
     * start is looked at no more than once per call and cells queued during this pass wait for the
     * next tick. The loop stops early once 128 cells have run.
     */
    private static void processHydrationQueue(ServerLevel level) {
        int processed = 0;
        int checked = 0;
        int size = HYDRATION_QUEUE.size();

        long gameTime = level.m_46467_();

        while (!HYDRATION_QUEUE.isEmpty() && checked < size && processed < MAX_HYDRATION_CELLS_PER_TICK) {
            HydrationCell cell = HYDRATION_QUEUE.pollFirst();
            checked++;

            // Cells not yet due go to the back without counting as processed, so they do not use
            // up the per-tick cap.
            if (cell.runAt() > gameTime) {
                HYDRATION_QUEUE.addLast(cell);
                continue;
            }

            if (!cell.dimension().equals(level.m_46472_().m_135782_().toString())) {
                // Belongs to another dimension; keep it for that level's tick.
                HYDRATION_QUEUE.addLast(cell);
                continue;
            }

            // The key is freed before hydrateCell runs, so hydrateCell and later events can queue
            // this position again.
            HYDRATION_KEYS.remove(cell.key());

            // Cells at positions failing m_46749_ are dropped rather than retried, and still count
            // toward the cap.
            if (!level.m_46749_(cell.pos())) {
                processed++;
                continue;
            }

            hydrateCell(level, cell.pos());
            processed++;
        }
    }

    /**
     * Uses the same single-pass scheme as processHydrationQueue, capped at 32 cells per tick. The
     * phase carried by the cell is handed to dryCell, which ignores it if the block's tier has
     * moved on.
     */
    private static void processDryingQueue(ServerLevel level) {
        int processed = 0;
        int checked = 0;
        int size = DRYING_QUEUE.size();

        long gameTime = level.m_46467_();

        while (!DRYING_QUEUE.isEmpty() && checked < size && processed < MAX_DRYING_CELLS_PER_TICK) {
            DryingCell cell = DRYING_QUEUE.pollFirst();
            checked++;

            if (cell.runAt() > gameTime) {
                /*
                 * Drying waves can leave many future cells in the queue.
                 * Re-adding checked future cells keeps them pending without processing them early.
                 */
                DRYING_QUEUE.addLast(cell);
                continue;
            }

            if (!cell.dimension().equals(level.m_46472_().m_135782_().toString())) {
                // Belongs to another dimension; keep it for that level's tick.
                DRYING_QUEUE.addLast(cell);
                continue;
            }

            // Only the key for this phase is freed; cells for the other phases of the same
            // position stay deduplicated.
            DRYING_KEYS.remove(cell.key());

            if (!level.m_46749_(cell.pos())) {
                processed++;
                continue;
            }

            dryCell(level, cell.pos(), cell.center(), cell.phase());
            processed++;
        }
    }

    /**
     * Queues every sand block in the box that is connected to water within three steps. Example:
     * sand whose search reaches a block beside water after two steps gets distance 3 and runs
     * after (3 - 1) * 4 = 8 ticks, so the nearest cells change first and the tiers appear to
     * spread outward.
     */
    private static void queueHydrationWave(ServerLevel level, BlockPos center) {
        BlockPos from = center.m_7918_(-WATER_SCAN_RADIUS, -WATER_SCAN_VERTICAL_RADIUS, -WATER_SCAN_RADIUS);
        BlockPos to = center.m_7918_(WATER_SCAN_RADIUS, WATER_SCAN_VERTICAL_RADIUS, WATER_SCAN_RADIUS);

        // m_121940_ walks the whole closed box around center.
        for (BlockPos rawPos : BlockPos.m_121940_(from, to)) {
            BlockPos pos = rawPos.m_7949_();

            if (!level.m_46749_(pos)) {
                continue;
            }

            BlockState state = level.m_8055_(pos);
            // Plain sand counts too, so a wave can wet fresh sand as well as change the tier of
            // already wet sand.
            if (!isAnySandFamily(state)) {
                continue;
            }

            /*
             * Must match hydrateCell().
             */
            HydratedSandLayerBlock.SandType sandType =
                    isRedSandFamily(state) ? HydratedSandLayerBlock.SandType.RED : HydratedSandLayerBlock.SandType.NORMAL;

            int waterDistance = getConnectedWaterDistance(level, pos, MAX_WATER_DISTANCE, sandType);

            // A result of -1 means no water within reach. A result of 4 comes back when water
            // touches a node at depth 3, and is rejected here.
            if (waterDistance <= 0 || waterDistance > MAX_WATER_DISTANCE) {
                continue;
            }

            int delay = (waterDistance - 1) * HYDRATION_WAVE_DELAY;
            queueHydrationCell(level, pos, delay);
        }
    }

    /*
     * Drying schedule:
     * Each wet cell gets a biome-based delay plus a random spread, then the
     * three drying phases are queued DRYING_WAVE_DELAY ticks apart.
     */
    private static void queueDryingWave(ServerLevel level, BlockPos center) {
        // Only blocks already holding moisture are scheduled; plain sand is skipped.
        BlockPos from = center.m_7918_(-WATER_SCAN_RADIUS, -WATER_SCAN_VERTICAL_RADIUS, -WATER_SCAN_RADIUS);
        BlockPos to = center.m_7918_(WATER_SCAN_RADIUS, WATER_SCAN_VERTICAL_RADIUS, WATER_SCAN_RADIUS);

        for (BlockPos rawPos : BlockPos.m_121940_(from, to)) {
            BlockPos pos = rawPos.m_7949_();

            if (!level.m_46749_(pos)) {
                continue;
            }

            BlockState state = level.m_8055_(pos);
            if (!isWetSandFamily(state)) {
                continue;
            }

            /*
             * Must match dryCell().
             */
            HydratedSandLayerBlock.SandType sandType =
                    isRedSandFamily(state) ? HydratedSandLayerBlock.SandType.RED : HydratedSandLayerBlock.SandType.NORMAL;

            int waterDistance = getConnectedWaterDistance(level, pos, MAX_WATER_DISTANCE, sandType);

            // A wet cell still linked to water is sent to hydration with no delay instead, so the
            // wave keeps near-water sand at its tier.
            if (waterDistance > 0 && waterDistance <= MAX_WATER_DISTANCE) {
                queueHydrationCell(level, pos, 0);
                continue;
            }

            // Example: at a temperature of 0.8 with no rain the base is 200; with a random spread
            // of 5 the phase cells run at 205, 215 and 225 ticks. Only the cell whose phase equals
            // the block's current tier acts, so a soaked block dries at 225 and dryCell discards
            // the other two.
            int baseDelay = getDryDelayTicks(level, pos);
            // The spread is drawn once, so all three phases of this cell share the same offset.
            int randomSpread = level.f_46441_.m_188503_(DRYING_RANDOM_SPREAD + 1);

            queueDryingCell(level, pos, center, 1, baseDelay + randomSpread);
            queueDryingCell(level, pos, center, 2, baseDelay + DRYING_WAVE_DELAY + randomSpread);
            queueDryingCell(level, pos, center, 3, baseDelay + (DRYING_WAVE_DELAY * 2) + randomSpread);
        }
    }

    /**
     * Sets the cell to the moisture tier for its current water distance and then always arms a
     * phase-1 drying check; a cell whose water is gone gets one for the phase of its tier.
     */
    private static void hydrateCell(ServerLevel level, BlockPos pos) {
        // The block is read again at run time because it may have changed since the cell was
        // queued; anything not in either sand color stops here.
        BlockState state = level.m_8055_(pos);

        if (!isAnySandFamily(state)) {
            return;
        }

        HydratedSandLayerBlock.SandType sandType =
                isRedSandFamily(state) ? HydratedSandLayerBlock.SandType.RED : HydratedSandLayerBlock.SandType.NORMAL;

        // Distance is recomputed rather than taken from the wave, so water removed while the cell
        // waited is noticed.
        int waterDistance = getConnectedWaterDistance(level, pos, MAX_WATER_DISTANCE, sandType);

        if (waterDistance <= 0 || waterDistance > MAX_WATER_DISTANCE) {
            /*
             * Water was removed or is no longer close enough. Instead of stopping forever,
             * switch this patch over to the drying queue, at the phase of its current tier.
             */
            queueDryingCell(level, pos, pos, getDryPhase(state), getDryDelayTicks(level, pos));
            return;
        }

        // Example: distance 2 gives WET. For a layer block getStateForMoisture keeps the layer
        // count; for a full block it picks the wet full block of the same color.
        HydratedSandLayerBlock.MoistureLevel moisture = getMoistureFromDistance(waterDistance);
        BlockState targetState = getStateForMoisture(state, sandType, moisture);

        // A null target leaves the block unchanged and arms no drying.
        if (targetState == null) {
            return;
        }

        // Copies the layer count and the f_61362_ value from the old state when both states have
        // them.
        targetState = preserveCommonProperties(state, targetState);

        // Comparing full states, properties included, means an unchanged block is not rewritten
        // and causes no notification.
        if (state.equals(targetState)) {
            /*
             * Already at the target tier. Re-arm drying anyway.
             */
            queueDryingCell(level, pos, pos, 1, getDryDelayTicks(level, pos));
            return;
        }

        changingSand = true;
        try {
            level.m_7731_(pos, targetState, 18);
        } finally {
            changingSand = false;
        }

        /*
         * Re-arm drying after hydration. If water is still nearby when the drying cell
         * runs, hydration is queued again instead. If water disappears later, the patch
         * can begin drying.
         */
        queueDryingCell(level, pos, pos, 1, getDryDelayTicks(level, pos));
    }

    /**
     * Lowers a wet block by one tier only when the cell's phase matches the block's current tier,
     * the block has lost its water link, and it borders a drier side. Each successful step starts
     * a new drying wave around the block, so its neighbors and its own next tier are scheduled.
     */
    private static void dryCell(ServerLevel level, BlockPos pos, BlockPos center, int phase) {
        BlockState state = level.m_8055_(pos);

        if (!isWetSandFamily(state)) {
            return;
        }

        HydratedSandLayerBlock.SandType sandType =
                isRedSandFamily(state) ? HydratedSandLayerBlock.SandType.RED : HydratedSandLayerBlock.SandType.NORMAL;

        int waterDistance = getConnectedWaterDistance(level, pos, MAX_WATER_DISTANCE, sandType);

        // Water came back, so hydration is queued with the same distance-based delay as a wave.
        if (waterDistance > 0 && waterDistance <= MAX_WATER_DISTANCE) {
            queueHydrationCell(level, pos, (waterDistance - 1) * HYDRATION_WAVE_DELAY);
            return;
        }

        int currentPhase = getDryPhase(state);

        // Stale phases are dropped silently; the drying wave after each step queues fresh ones.
        if (currentPhase != phase) {
            return;
        }

        /*
         * Drying should gradually work from the edge inward.
         * Interior patches wait until at least one exposed side has dried.
         */
        if (!canDryFromEdge(level, pos, sandType, currentPhase)) {
            // A blocked cell retries the same phase after a full biome delay plus 10 ticks, so
            // interior blocks keep polling until an edge neighbor dries.
            queueDryingCell(level, pos, center, phase, getDryDelayTicks(level, pos) + DRYING_WAVE_DELAY);
            return;
        }

        // Returns null for any block outside the twelve wet types, such as sand that is already
        // dry.
        BlockState targetState = getOneStepDryerState(state);
        if (targetState == null) {
            return;
        }

        targetState = preserveCommonProperties(state, targetState);

        if (state.equals(targetState)) {
            return;
        }

        changingSand = true;
        try {
            level.m_7731_(pos, targetState, 18);
        } finally {
            changingSand = false;
        }

        // The wave is centered on the dried block, so its lower tier gets new phase cells and
        // nearby wet blocks are rescheduled.
        queueDryingWave(level, pos);
    }

    /**
     * Decides by the first horizontal neighbor that settles the question, in the order
     * Direction.Plane.HORIZONTAL yields them. Tagged fluid there returns false; a block outside
     * this sand color returns true; a same-color neighbor with a lower tier returns true; a
     * same-color neighbor at an equal or higher tier moves on to the next side. Example: a wet
     * block (tier 2) beside plain sand of its color (tier 0) may dry, while one surrounded by wet
     * and soaked sand may not.
     */
    private static boolean canDryFromEdge(ServerLevel level, BlockPos pos, HydratedSandLayerBlock.SandType sandType, int currentPhase) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos checkPos = pos.m_121945_(direction);
            BlockState checkState = level.m_8055_(checkPos);

            if (level.m_6425_(checkPos).m_205070_(FluidTags.f_13131_)) {
                return false;
            }

            if (!isSameSandFamily(checkState, sandType)) {
                return true;
            }

            int neighborPhase = getDryPhase(checkState);
            if (neighborPhase < currentPhase) {
                return true;
            }
        }

        return false;
    }

    /**
     * Hydration keys are the dimension plus the position's m_121878_ value, with no delay part, so
     * a second request for a queued position is ignored even if it asks for an earlier time.
     */
    private static void queueHydrationCell(ServerLevel level, BlockPos pos, int delay) {
        String dimension = level.m_46472_().m_135782_().toString();
        BlockPos immutablePos = pos.m_7949_();
        String key = dimension + ":" + immutablePos.m_121878_();

        if (!HYDRATION_KEYS.add(key)) {
            return;
        }

        // Negative delays are clamped to zero; runAt is an absolute game time taken from m_46467_.
        HYDRATION_QUEUE.addLast(new HydrationCell(dimension, immutablePos, key, level.m_46467_() + Math.max(0, delay)));
    }

    /**
     * Works like queueHydrationCell but is keyed per phase, and carries the center, which dryCell
     * only passes on when it requeues.
     */
    private static void queueDryingCell(ServerLevel level, BlockPos pos, BlockPos center, int phase, int delay) {
        String dimension = level.m_46472_().m_135782_().toString();
        BlockPos immutablePos = pos.m_7949_();
        BlockPos immutableCenter = center.m_7949_();

        String key = dimension + ":" + immutablePos.m_121878_() + ":" + phase;

        if (!DRYING_KEYS.add(key)) {
            return;
        }

        DRYING_QUEUE.addLast(new DryingCell(dimension, immutablePos, immutableCenter, phase, key, level.m_46467_() + Math.max(0, delay)));
    }

    /**
     * Returns a base of 80 to 560 ticks chosen by the biome's temperature value at pos, plus 500
     * when m_46758_ is true for the block above. Example: a temperature of 0.5 gives 340 ticks, or
     * 840 with the extra.
     */
    private static int getDryDelayTicks(ServerLevel level, BlockPos pos) {
        float temperature = level.m_204166_(pos).m_203334_().m_47554_();

        /*
         * Minecraft ticks are 20 per second.
         * Warmer biomes dry faster.
         */
        int baseTicks;

        if (temperature >= 1.5F) {
            baseTicks = 80; // ~4 seconds
        } else if (temperature >= 1.0F) {
            baseTicks = 130; // ~6.5 seconds
        } else if (temperature >= 0.7F) {
            baseTicks = 200; // ~10 seconds
        } else if (temperature >= 0.3F) {
            baseTicks = 340; // ~17 seconds
        } else {
            baseTicks = 560; // ~28 seconds
        }

        /*
         * Rain falling on the cell adds extra delay.
         */
        if (level.m_46758_(pos.m_7494_())) {
            baseTicks += 500;
        }

        return baseTicks;
    }

    /**
     * Tier number used both to match drying cells and to compare neighbors: moist 1, wet 2, soaked
     * 3, and 0 for everything else, including plain sand and blocks that are not sand.
     */
    private static int getDryPhase(BlockState state) {
        if (
                state.m_60713_(ModBlocks.MOIST_SAND.get())
                        || state.m_60713_(ModBlocks.MOIST_RED_SAND.get())
                        || state.m_60713_(ModBlocks.MOIST_SAND_LAYER.get())
                        || state.m_60713_(ModBlocks.MOIST_RED_SAND_LAYER.get())
        ) {
            return 1;
        }

        if (
                state.m_60713_(ModBlocks.WET_SAND.get())
                        || state.m_60713_(ModBlocks.WET_RED_SAND.get())
                        || state.m_60713_(ModBlocks.WET_SAND_LAYER.get())
                        || state.m_60713_(ModBlocks.WET_RED_SAND_LAYER.get())
        ) {
            return 2;
        }

        if (
                state.m_60713_(ModBlocks.SOAKED_SAND.get())
                        || state.m_60713_(ModBlocks.SOAKED_RED_SAND.get())
                        || state.m_60713_(ModBlocks.SOAKED_SAND_LAYER.get())
                        || state.m_60713_(ModBlocks.SOAKED_RED_SAND_LAYER.get())
        ) {
            return 3;
        }

        return 0;
    }

    /**
     * A distance of 1 or less gives SOAKED, exactly 2 gives WET, and anything else gives MOIST;
     * callers only pass 1 to 3.
     */
    private static HydratedSandLayerBlock.MoistureLevel getMoistureFromDistance(int distance) {
        if (distance <= 1) {
            return HydratedSandLayerBlock.MoistureLevel.SOAKED;
        }

        if (distance == 2) {
            return HydratedSandLayerBlock.MoistureLevel.WET;
        }

        return HydratedSandLayerBlock.MoistureLevel.MOIST;
    }

    /**
     * Layer blocks keep their layer count, defaulting to 1 if the property is missing, and go
     * through HydratedSandLayerBlock.getLayerStateFor. Full blocks map to the matching full block
     * of the given color, with DRY giving the plain Blocks entry.
     */
    private static BlockState getStateForMoisture(BlockState oldState, HydratedSandLayerBlock.SandType sandType, HydratedSandLayerBlock.MoistureLevel moisture) {
        if (isAnySandLayer(oldState)) {
            int layers = oldState.m_61138_(BlockStateProperties.f_61417_) ? oldState.m_61143_(BlockStateProperties.f_61417_) : 1;
            return HydratedSandLayerBlock.getLayerStateFor(sandType, moisture, layers);
        }

        if (sandType == HydratedSandLayerBlock.SandType.RED) {
            return switch (moisture) {
                case MOIST -> ModBlocks.MOIST_RED_SAND.get().m_49966_();
                case WET -> ModBlocks.WET_RED_SAND.get().m_49966_();
                case SOAKED -> ModBlocks.SOAKED_RED_SAND.get().m_49966_();
                case DRY -> Blocks.f_49993_.m_49966_();
            };
        }

        return switch (moisture) {
            case MOIST -> ModBlocks.MOIST_SAND.get().m_49966_();
            case WET -> ModBlocks.WET_SAND.get().m_49966_();
            case SOAKED -> ModBlocks.SOAKED_SAND.get().m_49966_();
            case DRY -> Blocks.f_49992_.m_49966_();
        };
    }

    private static BlockState getOneStepDryerState(BlockState state) {
        // The count defaults to 8 when the state has no such property; only the layer branches use
        // it, so full blocks are unaffected.
        int layers = state.m_61138_(BlockStateProperties.f_61417_) ? state.m_61143_(BlockStateProperties.f_61417_) : 8;

        // Full blocks step from soaked to wet to moist to the plain Blocks entry. Layer blocks
        // step the same way down to the plain layer block, keeping their layer count.
        if (state.m_60713_(ModBlocks.SOAKED_SAND.get())) {
            return ModBlocks.WET_SAND.get().m_49966_();
        }

        if (state.m_60713_(ModBlocks.WET_SAND.get())) {
            return ModBlocks.MOIST_SAND.get().m_49966_();
        }

        if (state.m_60713_(ModBlocks.MOIST_SAND.get())) {
            return Blocks.f_49992_.m_49966_();
        }

        if (state.m_60713_(ModBlocks.SOAKED_RED_SAND.get())) {
            return ModBlocks.WET_RED_SAND.get().m_49966_();
        }

        if (state.m_60713_(ModBlocks.WET_RED_SAND.get())) {
            return ModBlocks.MOIST_RED_SAND.get().m_49966_();
        }

        if (state.m_60713_(ModBlocks.MOIST_RED_SAND.get())) {
            return Blocks.f_49993_.m_49966_();
        }

        if (state.m_60713_(ModBlocks.SOAKED_SAND_LAYER.get())) {
            return ModBlocks.WET_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, layers);
        }

        if (state.m_60713_(ModBlocks.WET_SAND_LAYER.get())) {
            return ModBlocks.MOIST_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, layers);
        }

        if (state.m_60713_(ModBlocks.MOIST_SAND_LAYER.get())) {
            return ModBlocks.SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, layers);
        }

        if (state.m_60713_(ModBlocks.SOAKED_RED_SAND_LAYER.get())) {
            return ModBlocks.WET_RED_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, layers);
        }

        if (state.m_60713_(ModBlocks.WET_RED_SAND_LAYER.get())) {
            return ModBlocks.MOIST_RED_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, layers);
        }

        if (state.m_60713_(ModBlocks.MOIST_RED_SAND_LAYER.get())) {
            return ModBlocks.RED_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, layers);
        }

        return null;
    }

    /**
     * Layer blocks lose one layer, and a single layer becomes Blocks.f_50016_. Full blocks of any
     * tier become the layer block of the same tier and color with 7 layers. Example: a 3-layer wet
     * layer becomes 2 layers, still wet.
     */
    private static BlockState getPressedDownState(BlockState state) {
        if (isAnySandLayer(state)) {
            int layers = state.m_61143_(BlockStateProperties.f_61417_);

            if (layers > 1) {
                return state.m_61124_(BlockStateProperties.f_61417_, layers - 1);
            }

            return Blocks.f_50016_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_49992_)) {
            return ModBlocks.SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, 7);
        }

        if (state.m_60713_(Blocks.f_49993_)) {
            return ModBlocks.RED_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, 7);
        }

        if (state.m_60713_(ModBlocks.MOIST_SAND.get())) {
            return ModBlocks.MOIST_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, 7);
        }

        if (state.m_60713_(ModBlocks.WET_SAND.get())) {
            return ModBlocks.WET_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, 7);
        }

        if (state.m_60713_(ModBlocks.SOAKED_SAND.get())) {
            return ModBlocks.SOAKED_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, 7);
        }

        if (state.m_60713_(ModBlocks.MOIST_RED_SAND.get())) {
            return ModBlocks.MOIST_RED_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, 7);
        }

        if (state.m_60713_(ModBlocks.WET_RED_SAND.get())) {
            return ModBlocks.WET_RED_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, 7);
        }

        if (state.m_60713_(ModBlocks.SOAKED_RED_SAND.get())) {
            return ModBlocks.SOAKED_RED_SAND_LAYER.get().m_49966_().m_61124_(BlockStateProperties.f_61417_, 7);
        }

        return null;
    }

    /**
     * Only copies properties present on both states, so moving between full blocks and layer
     * blocks never sets a property the target lacks.
     */
    private static BlockState preserveCommonProperties(BlockState oldState, BlockState newState) {
        if (oldState.m_61138_(BlockStateProperties.f_61417_) && newState.m_61138_(BlockStateProperties.f_61417_)) {
            newState = newState.m_61124_(BlockStateProperties.f_61417_, oldState.m_61143_(BlockStateProperties.f_61417_));
        }

        if (oldState.m_61138_(BlockStateProperties.f_61362_) && newState.m_61138_(BlockStateProperties.f_61362_)) {
            newState = newState.m_61124_(BlockStateProperties.f_61362_, oldState.m_61143_(BlockStateProperties.f_61362_));
        }

        return newState;
    }

    /**
     * Breadth-first search from start through blocks of the given sand color. It returns one more
     * than the depth of the first node that has tagged fluid in it or on any of its six sides, or
     * -1 if none does. Neighbors are the four horizontal sides at one below, level and one above,
     * plus straight up and down. Nodes at maxDistance are tested for fluid but not expanded, so
     * results run from 1 to maxDistance + 1. Example: sand beside water returns 1, and sand whose
     * neighbor sits beside water returns 2.
     */
    private static int getConnectedWaterDistance(BlockGetter level, BlockPos start, int maxDistance, HydratedSandLayerBlock.SandType sandType) {
        ArrayDeque<SearchNode> queue = new ArrayDeque<>();
        HashSet<BlockPos> visited = new HashSet<>();

        // The start is not checked for sand color; only the positions the search spreads to are.
        BlockPos startPos = start.m_7949_();
        queue.add(new SearchNode(startPos, 0));
        visited.add(startPos);

        while (!queue.isEmpty()) {
            SearchNode current = queue.removeFirst();

            // Because the search is breadth-first, the first hit is the shallowest, so the result
            // is the shortest connected distance.
            if (touchesWater(level, current.pos())) {
                return current.distance() + 1;
            }

            if (current.distance() >= maxDistance) {
                continue;
            }

            for (Direction direction : Direction.Plane.HORIZONTAL) {
                for (int y = -1; y <= 1; y++) {
                    BlockPos next = current.pos().m_121945_(direction).m_7918_(0, y, 0).m_7949_();

                    if (!isSameSandFamily(level.m_8055_(next), sandType)) {
                        continue;
                    }

                    // visited.add both records and tests the position, so each position is queued
                    // once.
                    if (visited.add(next)) {
                        queue.addLast(new SearchNode(next, current.distance() + 1));
                    }
                }
            }

            // Straight up and down are added separately because the loop above only moves
            // sideways.
            BlockPos above = current.pos().m_7494_().m_7949_();
            if (isSameSandFamily(level.m_8055_(above), sandType) && visited.add(above)) {
                queue.addLast(new SearchNode(above, current.distance() + 1));
            }

            BlockPos below = current.pos().m_7495_().m_7949_();
            if (isSameSandFamily(level.m_8055_(below), sandType) && visited.add(below)) {
                queue.addLast(new SearchNode(below, current.distance() + 1));
            }
        }

        return -1;
    }

    /**
     * True when the position itself or any of its six neighbors has fluid in the f_13131_ tag.
     */
    private static boolean touchesWater(BlockGetter level, BlockPos pos) {
        if (level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            return true;
        }

        for (Direction direction : Direction.values()) {
            if (level.m_6425_(pos.m_121945_(direction)).m_205070_(FluidTags.f_13131_)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs the same test as touchesWater on a ServerLevel; its result decides whether a
     * notification starts hydration.
     */
    private static boolean isWaterHereOrNearby(ServerLevel level, BlockPos pos) {
        if (level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            return true;
        }

        for (Direction direction : Direction.values()) {
            if (level.m_6425_(pos.m_121945_(direction)).m_205070_(FluidTags.f_13131_)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the position or any of its six neighbors is in either sand color, dry or wet, full
     * or layer.
     */
    private static boolean isSandHereOrNearby(ServerLevel level, BlockPos pos) {
        if (isAnySandFamily(level.m_8055_(pos))) {
            return true;
        }

        for (Direction direction : Direction.values()) {
            if (isAnySandFamily(level.m_8055_(pos.m_121945_(direction)))) {
                return true;
            }
        }

        return false;
    }

    private static boolean isAnySandFamily(BlockState state) {
        return isNormalSandFamily(state) || isRedSandFamily(state);
    }

    /**
     * Covers the twelve moist, wet and soaked types across both colors and both shapes; plain sand
     * and plain layers are excluded.
     */
    private static boolean isWetSandFamily(BlockState state) {
        return state.m_60713_(ModBlocks.MOIST_SAND.get())
                || state.m_60713_(ModBlocks.WET_SAND.get())
                || state.m_60713_(ModBlocks.SOAKED_SAND.get())
                || state.m_60713_(ModBlocks.MOIST_RED_SAND.get())
                || state.m_60713_(ModBlocks.WET_RED_SAND.get())
                || state.m_60713_(ModBlocks.SOAKED_RED_SAND.get())
                || state.m_60713_(ModBlocks.MOIST_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.WET_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.SOAKED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.MOIST_RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.WET_RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.SOAKED_RED_SAND_LAYER.get());
    }

    /**
     * Any type other than RED is treated as the normal color.
     */
    private static boolean isSameSandFamily(BlockState state, HydratedSandLayerBlock.SandType sandType) {
        if (sandType == HydratedSandLayerBlock.SandType.RED) {
            return isRedSandFamily(state);
        }

        return isNormalSandFamily(state);
    }

    /**
     * Covers all eight types of the normal color: Blocks.f_49992_, its three wet tiers, the plain
     * layer and the three wet layers.
     */
    private static boolean isNormalSandFamily(BlockState state) {
        return state.m_60713_(Blocks.f_49992_)
                || state.m_60713_(ModBlocks.MOIST_SAND.get())
                || state.m_60713_(ModBlocks.WET_SAND.get())
                || state.m_60713_(ModBlocks.SOAKED_SAND.get())
                || state.m_60713_(ModBlocks.SAND_LAYER.get())
                || state.m_60713_(ModBlocks.MOIST_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.WET_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.SOAKED_SAND_LAYER.get());
    }

    private static boolean isRedSandFamily(BlockState state) {
        return state.m_60713_(Blocks.f_49993_)
                || state.m_60713_(ModBlocks.MOIST_RED_SAND.get())
                || state.m_60713_(ModBlocks.WET_RED_SAND.get())
                || state.m_60713_(ModBlocks.SOAKED_RED_SAND.get())
                || state.m_60713_(ModBlocks.RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.MOIST_RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.WET_RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.SOAKED_RED_SAND_LAYER.get());
    }

    /**
     * Covers the eight layer types, in both colors and every tier including dry.
     */
    private static boolean isAnySandLayer(BlockState state) {
        return state.m_60713_(ModBlocks.SAND_LAYER.get())
                || state.m_60713_(ModBlocks.MOIST_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.WET_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.SOAKED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.MOIST_RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.WET_RED_SAND_LAYER.get())
                || state.m_60713_(ModBlocks.SOAKED_RED_SAND_LAYER.get());
    }

    /**
     * distance is the number of search steps from the start.
     */
    private record SearchNode(BlockPos pos, int distance) {
    }

    /**
     * runAt is the absolute game time at which the cell becomes due; key equals the entry kept in
     * HYDRATION_KEYS.
     */
    private record HydrationCell(String dimension, BlockPos pos, String key, long runAt) {
    }

    /**
     * phase is the tier, 1 to 3, that the block must still have when the cell runs.
     */
    private record DryingCell(String dimension, BlockPos pos, BlockPos center, int phase, String key, long runAt) {
    }
}
