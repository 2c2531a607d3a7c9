/*
 * Fells a whole tree when a player breaks a log with an axe carrying TIMBER, then clears the
 * tree's loose leaves over later ticks. The break handler collects logs connected sideways and
 * upward and requires non-persistent leaves near them. It then cancels the normal break and breaks
 * each log itself, with loot drops and one point of tool wear per log. Leaves around the broken
 * logs go into the shared LEAF_DECAY_JOBS list with a random due time. The level-tick handler
 * drains due jobs, removing a leaf only if no log remains within six blocks.
 */
package net.zaldetra.event.quality_of_life;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.zaldetra.enchantment.ModEnchantments;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TimberEnchantmentEvents {
    /**
     * Upper bound on logs gathered by the search, and so on logs felled by one break.
     */
    private static final int MAX_LOGS = 160;
    /**
     * Cap on due leaf jobs handled per level tick; due jobs beyond it wait for a later tick.
     */
    private static final int MAX_LEAVES_PER_TICK = 96;
    /**
     * Half-width of the cube scanned around each broken log for leaves to queue; 7 gives a cube 15
     * blocks on a side.
     */
    private static final int LEAF_SEARCH_RADIUS = 7;
    /**
     * Half-width of the cube searched for leaves before felling; 5 gives a cube 11 blocks on a
     * side around each log.
     */
    private static final int TREE_LEAF_CHECK_RADIUS = 5;

    // Guards against re-entering the handler while the tree is being felled
    private static boolean breakingTree = false;
    /**
     * Pending leaf removals shared by every level. Each job stores a dimension hash, so a tick for
     * one level skips jobs meant for another.
     */
    private static final ArrayList<LeafDecayJob> LEAF_DECAY_JOBS = new ArrayList<>();

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (breakingTree) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.getPlayer();
        if (player == null || player.m_7500_() || player.m_5833_()) {
            return;
        }

        ItemStack tool = player.m_21205_();
        if (!(tool.m_41720_() instanceof AxeItem)) {
            return;
        }
        if (player.m_6144_()) {
            return;
        }

        // Zero means the axe lacks the enchantment; any positive level behaves the same, since the
        // value is not used further.
        int timberLevel = EnchantmentHelper.m_44843_(ModEnchantments.TIMBER.get(), tool);
        if (timberLevel <= 0) {
            return;
        }

        BlockPos origin = event.getPos();
        BlockState originState = event.getState();
        if (!isLog(originState)) {
            return;
        }

        // The first log is held to the same mining check as the rest, so if it fails here the
        // break proceeds normally.
        if (!canMine(player, originState)) {
            return;
        }

        List<BlockPos> logs = findConnectedLogs(level, origin);
        if (logs.isEmpty()) {
            return;
        }
        // Requiring non-persistent leaves near the logs keeps log structures that have no leaves,
        // or only persistent ones, from being felled whole.
        if (!hasLeavesNearTree(level, logs)) {
            return;
        }

        // The origin log is not broken by the cancelled event, so the loop below breaks it too; it
        // comes first in the list because the search starts there.
        event.setCanceled(true);
        breakingTree = true;
        // The finally block resets the flag even if breaking a log throws, so later breaks are not
        // ignored from then on.
        try {
            ArrayList<BlockPos> brokenLogs = new ArrayList<>();
            for (BlockPos pos : logs) {
                // Stops one point short of the tool breaking, so a worn axe fells only part of the
                // tree; the logs already broken still get their leaves queued.
                if (tool.m_41619_() || !hasEnoughDurability(tool)) {
                    break;
                }

                BlockState state = level.m_8055_(pos);
                // Each log is rechecked because the world may have changed since the search;
                // positions that fail are skipped without wearing the tool.
                if (!isLog(state) || !canMine(player, state)) {
                    continue;
                }

                breakLog(level, player, pos, state, tool);
                damageTool(player, tool);
                brokenLogs.add(pos.m_7949_());
            }

            queueNearbyLeaves(level, brokenLogs);
        } finally {
            breakingTree = false;
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs once per tick, in the END phase, and only for server levels.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.level instanceof ServerLevel level)) {
            return;
        }
        if (LEAF_DECAY_JOBS.isEmpty()) {
            return;
        }

        long gameTime = level.m_46467_();
        int processed = 0;
        Iterator<LeafDecayJob> iterator = LEAF_DECAY_JOBS.iterator();
        while (iterator.hasNext() && processed < MAX_LEAVES_PER_TICK) {
            LeafDecayJob job = iterator.next();
            // Jobs for other dimensions are skipped but kept, and they do not count toward the
            // per-tick cap.
            if (job.dimension != level.m_46472_().m_135782_().hashCode()) {
                continue;
            }
            // Jobs that are not yet due stay in the list; the list is walked from the start each
            // tick until the cap is reached.
            if (gameTime < job.decayTime) {
                continue;
            }
            // A due job is removed and counted before its checks, so a job whose leaf is gone,
            // persistent or still near a log is dropped, not retried.
            iterator.remove();
            processed++;

            BlockPos pos = job.pos;
            if (!level.m_46749_(pos)) {
                continue;
            }

            BlockState state = level.m_8055_(pos);
            if (!isLeaf(state) || isPersistentLeaf(state)) {
                continue;
            }
            // Leaves within 6 blocks of any remaining log stay, for example those of a
            // neighbouring tree caught inside the queue radius of 7.
            if (hasLogNearby(level, pos, 6)) {
                continue;
            }

            // Drops are spawned while the leaf is still in place, before it is replaced with air.
            Block.m_49950_(state, level, pos);
            level.m_46796_(2001, pos, Block.m_49956_(state));
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    /**
     * Drops are rolled before the block is cleared because the loot parameters read the block
     * entity at pos.
     */
    private static void breakLog(ServerLevel level, Player player, BlockPos pos, BlockState state, ItemStack tool) {
        List<ItemStack> drops = getDrops(level, player, pos, state, tool);
        level.m_46796_(2001, pos, Block.m_49956_(state));
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        for (ItemStack drop : drops) {
            spawnDrop(level, pos, drop);
        }
    }

    private static List<ItemStack> getDrops(ServerLevel level, Player player, BlockPos pos, BlockState state, ItemStack tool) {
        LootParams.Builder builder = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, pos.m_252807_())
                .m_287286_(LootContextParams.f_81463_, tool)
                .m_287289_(LootContextParams.f_81455_, player)
                .m_287289_(LootContextParams.f_81462_, level.m_7702_(pos));
        return state.m_287290_(builder);
    }

    /**
     * Spawns the stack at the block centre, 0.5 added to each coordinate, and skips empty stacks.
     */
    private static void spawnDrop(ServerLevel level, BlockPos pos, ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }
        ItemEntity itemEntity = new ItemEntity(
                level,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                stack
        );
        itemEntity.m_32060_();
        level.m_7967_(itemEntity);
    }

    /**
     * Tools without durability take no wear; otherwise one point is applied, and the break
     * callback names the player's used hand.
     */
    private static void damageTool(Player player, ItemStack tool) {
        if (!tool.m_41763_()) {
            return;
        }
        tool.m_41622_(1, player, entity -> entity.m_21190_(player.m_7655_()));
    }

    // Stops felling before the tool would break
    private static boolean hasEnoughDurability(ItemStack tool) {
        if (!tool.m_41763_()) {
            return true;
        }
        // With a maximum of 250, felling continues at damage 248 and stops at 249, which leaves
        // the tool one use from breaking.
        return tool.m_41773_() < tool.m_41776_() - 1;
    }

    private static boolean canMine(Player player, BlockState state) {
        return !state.m_60834_() || player.m_36298_(state);
    }

    private static boolean isLog(BlockState state) {
        return state.m_204336_(BlockTags.f_13106_);
    }

    private static boolean isLeaf(BlockState state) {
        return state.m_204336_(BlockTags.f_13035_);
    }

    /**
     * A state without this property counts as not persistent, so any block in the leaves tag that
     * lacks it can be queued and removed.
     */
    private static boolean isPersistentLeaf(BlockState state) {
        if (state.m_61138_(LeavesBlock.f_54419_)) {
            return state.m_61143_(LeavesBlock.f_54419_);
        }
        return false;
    }

    /**
     * Breadth-first search over the 17 neighbours on the same layer or one above (3 by 2 by 3,
     * minus the block itself). This follows diagonal branches but never goes below the origin's Y,
     * so logs under the cut stay.
     */
    private static List<BlockPos> findConnectedLogs(ServerLevel level, BlockPos origin) {
        ArrayList<BlockPos> result = new ArrayList<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        HashSet<BlockPos> visited = new HashSet<>();

        BlockPos start = origin.m_7949_();
        queue.add(start);
        visited.add(start);
        int minY = origin.m_123342_();

        // Only searches sideways and upwards from the broken log
        while (!queue.isEmpty() && result.size() < MAX_LOGS) {
            BlockPos current = queue.removeFirst();
            if (!level.m_46749_(current)) {
                continue;
            }
            if (current.m_123342_() < minY) {
                continue;
            }

            BlockState state = level.m_8055_(current);
            if (!isLog(state)) {
                continue;
            }

            // Non-log positions stay in visited, so each position is examined at most once; the
            // result stops at MAX_LOGS, for example 160 logs of a larger tree.
            result.add(current.m_7949_());
            for (int x = -1; x <= 1; x++) {
                for (int y = 0; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) {
                            continue;
                        }
                        BlockPos next = current.m_7918_(x, y, z).m_7949_();
                        if (next.m_123342_() < minY) {
                            continue;
                        }
                        if (visited.add(next)) {
                            queue.addLast(next);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns at the first non-persistent leaf; the worst case scans 1331 positions for each log.
     */
    private static boolean hasLeavesNearTree(ServerLevel level, List<BlockPos> logs) {
        for (BlockPos logPos : logs) {
            for (int x = -TREE_LEAF_CHECK_RADIUS; x <= TREE_LEAF_CHECK_RADIUS; x++) {
                for (int y = -TREE_LEAF_CHECK_RADIUS; y <= TREE_LEAF_CHECK_RADIUS; y++) {
                    for (int z = -TREE_LEAF_CHECK_RADIUS; z <= TREE_LEAF_CHECK_RADIUS; z++) {
                        BlockPos check = logPos.m_7918_(x, y, z);
                        if (!level.m_46749_(check)) {
                            continue;
                        }
                        BlockState state = level.m_8055_(check);
                        if (isLeaf(state) && !isPersistentLeaf(state)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scans the cube around each broken log; the queued set keeps overlapping cubes from adding
     * the same leaf twice within one felling.
     */
    private static void queueNearbyLeaves(ServerLevel level, List<BlockPos> logs) {
        if (logs.isEmpty()) {
            return;
        }
        RandomSource random = level.f_46441_;
        HashSet<BlockPos> queued = new HashSet<>();
        long gameTime = level.m_46467_();
        int dimension = level.m_46472_().m_135782_().hashCode();

        for (BlockPos logPos : logs) {
            for (int x = -LEAF_SEARCH_RADIUS; x <= LEAF_SEARCH_RADIUS; x++) {
                for (int y = -LEAF_SEARCH_RADIUS; y <= LEAF_SEARCH_RADIUS; y++) {
                    for (int z = -LEAF_SEARCH_RADIUS; z <= LEAF_SEARCH_RADIUS; z++) {
                        BlockPos check = logPos.m_7918_(x, y, z).m_7949_();
                        // A position is marked before the load and leaf checks, so it is skipped
                        // later whatever it held.
                        if (!queued.add(check)) {
                            continue;
                        }
                        if (!level.m_46749_(check)) {
                            continue;
                        }
                        BlockState state = level.m_8055_(check);
                        if (!isLeaf(state) || isPersistentLeaf(state)) {
                            continue;
                        }

                        // Five ticks plus a random offset bounded by 35, which spreads removals
                        // over several ticks instead of one.
                        long delay = 5L + random.m_188503_(35);
                        LEAF_DECAY_JOBS.add(new LeafDecayJob(dimension, check, gameTime + delay));
                    }
                }
            }
        }
    }

    /**
     * Checks a cube of side 2 × radius + 1; radius 6 means 2197 positions for each leaf processed.
     */
    private static boolean hasLogNearby(ServerLevel level, BlockPos pos, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos check = pos.m_7918_(x, y, z);
                    if (!level.m_46749_(check)) {
                        continue;
                    }
                    if (isLog(level.m_8055_(check))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A dimension hash, a block position and the game time from which the leaf may be removed.
     */
    private record LeafDecayJob(int dimension, BlockPos pos, long decayTime) {
    }
}
