/*
 * Lets a player put a held sponge straight into water instead of using the item normally. Two
 * highest-priority handlers cover the two ways the click arrives. An air click ray-traces the
 * player's view for a water source. A block click takes the clicked block or the one beside the
 * clicked face. Each handler cancels the event, reports success and hands off to
 * placeSpongeInWater, which sets the block, drains nearby water breadth-first and uses up one
 * item.
 */
package net.zaldetra.event.quality_of_life;

import java.util.ArrayDeque;
import java.util.HashSet;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.KelpPlantBlock;
import net.minecraft.world.level.block.SeagrassBlock;
import net.minecraft.world.level.block.TallSeagrassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpongePlaceInWaterEvents {
    /**
     * Cap on water blocks removed per placement; the search stops as soon as this many are
     * drained, even if queued positions remain.
     */
    private static final int MAX_WATER_ABSORB = 64;
    /**
     * Greatest number of face steps from the sponge at which water is still drained; positions at
     * this depth are drained but not expanded.
     */
    private static final int MAX_DISTANCE = 6;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Only the server level acts; on any other level the event is left untouched and nothing
        // is placed.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.getEntity();
        if (player == null || player.m_5833_()) {
            return;
        }

        InteractionHand hand = event.getHand();
        ItemStack stack = event.getItemStack();
        if (!stack.m_150930_(Items.f_41902_)) {
            return;
        }

        // An air click carries no target block, so one is found by a trace that stops at water
        // sources as well as at block outlines.
        BlockHitResult hitResult = getWaterHitResult(player);
        if (hitResult.m_6662_() != HitResult.Type.BLOCK) {
            return;
        }

        BlockPos placePos = hitResult.m_82425_();
        if (!level.m_46749_(placePos)) {
            return;
        }

        // Only water that a block may be placed into counts, so a waterlogged block is never
        // replaced by the sponge.
        if (!level.m_6425_(placePos).m_205070_(FluidTags.f_13131_) || !level.m_8055_(placePos).m_247087_()) {
            return;
        }

        // As with a bucket, the player must be allowed to act at the spot and to build there.
        if (!level.m_7966_(player, placePos) || !player.m_36204_(placePos, hitResult.m_82434_(), stack)) {
            return;
        }

        // Cancelling with a success result means the item's own use does not also run for this
        // click.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        placeSpongeInWater(level, player, hand, stack, placePos);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.getEntity();
        if (player == null || player.m_5833_()) {
            return;
        }

        InteractionHand hand = event.getHand();
        ItemStack stack = event.getItemStack();
        if (!stack.m_150930_(Items.f_41902_)) {
            return;
        }

        BlockPos clickedPos = event.getPos();
        if (!level.m_46749_(clickedPos)) {
            return;
        }

        // Use the clicked block if it holds water and may be replaced, otherwise the block next to
        // the clicked face
        BlockPos placePos = null;
        if (level.m_6425_(clickedPos).m_205070_(FluidTags.f_13131_) && level.m_8055_(clickedPos).m_247087_()) {
            placePos = clickedPos;
        } else {
            BlockPos sidePos = clickedPos.m_121945_(event.getFace());
            // The side position needs only water, not replaceability; for example, clicking the
            // top face of a block under a water source picks the water above it.
            if (level.m_46749_(sidePos) && level.m_6425_(sidePos).m_205070_(FluidTags.f_13131_)) {
                placePos = sidePos;
            }
        }

        if (placePos == null || !player.m_36204_(placePos, event.getFace(), stack)) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        placeSpongeInWater(level, player, hand, stack, placePos);
    }

    /**
     * Traces from the eye position along the look vector for the player's block reach; a miss
     * gives a result whose type is not BLOCK, which the caller rejects.
     */
    private static BlockHitResult getWaterHitResult(Player player) {
        return player.m_9236_().m_45547_(new ClipContext(
                player.m_146892_(),
                player.m_146892_().m_82549_(player.m_20154_().m_82490_(player.getBlockReach())),
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.SOURCE_ONLY,
                player
        ));
    }

    /**
     * The sponge is placed before draining so the search starts from its position, and it is
     * swapped for Blocks.f_50057_ only if at least one water block was taken. One item is used
     * unless the player's f_35937_ ability flag is set. Pitch is 0.9 plus up to 0.2 of a random
     * value.
     */
    private static void placeSpongeInWater(ServerLevel level, Player player, InteractionHand hand, ItemStack stack, BlockPos placePos) {
        level.m_7731_(placePos, Blocks.f_50056_.m_49966_(), 3);

        boolean absorbedWater = absorbWater(level, placePos);
        if (absorbedWater) {
            level.m_7731_(placePos, Blocks.f_50057_.m_49966_(), 3);
        }

        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        level.m_5594_(null, placePos, SoundEvents.f_11991_, SoundSource.BLOCKS, 1.0F, 0.9F + level.f_46441_.m_188501_() * 0.2F);
        player.m_21011_(hand, true);
    }

    /**
     * Breadth-first flood from the sponge over face-adjacent positions. Each SearchNode carries
     * its depth, so a node's distance equals the steps taken to reach it. Returns true when at
     * least one water block was drained.
     */
    private static boolean absorbWater(ServerLevel level, BlockPos spongePos) {
        ArrayDeque<SearchNode> queue = new ArrayDeque<>();
        HashSet<BlockPos> visited = new HashSet<>();
        queue.add(new SearchNode(spongePos, 0));
        visited.add(spongePos);

        int removedWater = 0;
        // Either limit ends the loop: with MAX_WATER_ABSORB at 64, a 65th water block found within
        // range is left in place.
        while (!queue.isEmpty() && removedWater < MAX_WATER_ABSORB) {
            SearchNode node = queue.removeFirst();
            BlockPos currentPos = node.pos();
            if (node.distance() > MAX_DISTANCE || !level.m_46749_(currentPos)) {
                continue;
            }

            if (level.m_6425_(currentPos).m_205070_(FluidTags.f_13131_)) {
                BlockState currentState = level.m_8055_(currentPos);
                // Water plants are broken with drops instead of being replaced silently, and the
                // water they leave is taken too
                if (currentState.m_60734_() instanceof KelpBlock
                        || currentState.m_60734_() instanceof KelpPlantBlock
                        || currentState.m_60734_() instanceof SeagrassBlock
                        || currentState.m_60734_() instanceof TallSeagrassBlock) {
                    level.m_46961_(currentPos, true);
                    level.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
                } else if (currentState.m_61138_(BlockStateProperties.f_61362_)) {
                    // A waterlogged block stays and only loses its water
                    level.m_7731_(currentPos, currentState.m_61124_(BlockStateProperties.f_61362_, false), 3);
                } else {
                    level.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
                }
                // Each drained block counts once toward the cap, whichever of the three branches
                // removed it.
                removedWater++;
            }

            // With MAX_DISTANCE at 6, the reach is a diamond of six face steps around the sponge.
            if (node.distance() >= MAX_DISTANCE) {
                continue;
            }

            for (Direction direction : Direction.values()) {
                BlockPos nextPos = currentPos.m_121945_(direction).m_7949_();
                // visited.add returns false for a position already seen, so each position is
                // queued at most once. Positions are queued whether or not they hold water, so the
                // search also passes through dry blocks.
                if (visited.add(nextPos)) {
                    queue.addLast(new SearchNode(nextPos, node.distance() + 1));
                }
            }
        }

        return removedWater > 0;
    }

    /**
     * A position paired with its step count from the sponge.
     */
    private record SearchNode(BlockPos pos, int distance) {
    }
}
