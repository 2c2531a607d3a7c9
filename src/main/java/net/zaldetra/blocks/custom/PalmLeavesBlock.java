/*
 * Stops leaf decay while any palm log, palm wood or stripped variant lies within Manhattan
 * distance 7, by skipping the inherited m_213898_ and pinning the f_54418_ property to 1. Both
 * m_213897_ and m_7417_ set that value, and all three overrides hand states whose f_54419_ flag is
 * true straight to the parent logic. Each override calls hasNearbyPalmLog, so each of them pays
 * for a scan of up to 575 positions.
 */
package net.zaldetra.blocks.custom;

import net.zaldetra.blocks.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class PalmLeavesBlock extends LeavesBlock {

    /**
     * Manhattan radius, so the search covers a diamond of 575 positions inside the 15 by 15 by 15
     * cube that the loops walk.
     */
    private static final int PALM_LOG_SEARCH_RADIUS = 7;

    public PalmLeavesBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283915_)
                .m_60978_(0.2F)
                .m_60977_()
                .m_60955_()
                .m_60918_(SoundType.f_56740_)
                .m_278183_());
    }

    @Override
    public void m_213898_(
            BlockState state,
            ServerLevel world,
            BlockPos pos,
            RandomSource random
    ) {
        // States with f_54419_ set return early and never reach the parent logic here.
        if (state.m_61143_(f_54419_)) {
            return;
        }

        // Leaves near a palm log never decay
        if (hasNearbyPalmLog(world, pos)) {
            return;
        }

        // Reached only when f_54419_ is false and no palm log is in range.
        super.m_213898_(state, world, pos, random);
    }

    @Override
    public void m_213897_(
            BlockState state,
            ServerLevel world,
            BlockPos pos,
            RandomSource random
    ) {
        // The scheduled recompute keeps the f_54418_ of 1 that the neighbour update below forces
        // while a palm log is in range, so the two do not undo each other without end.
        if (!state.m_61143_(f_54419_) && hasNearbyPalmLog(world, pos)) {
            // Writes the state back with f_54418_ forced to 1 instead of letting the parent
            // recompute it.
            world.m_7731_(pos, state.m_61124_(f_54418_, 1), 3);
            return;
        }

        // Covers f_54419_ states and leaves with no palm log in range.
        super.m_213897_(state, world, pos, random);
    }

    @Override
    public BlockState m_7417_(
            BlockState state,
            Direction direction,
            BlockState neighborState,
            LevelAccessor world,
            BlockPos pos,
            BlockPos neighborPos
    ) {
        // The parent computes its result first, so its own changes are kept and only adjusted
        // below.
        BlockState updated = super.m_7417_(state, direction, neighborState, world, pos, neighborPos);

        if (updated.m_61143_(f_54419_)) {
            return updated;
        }

        if (hasNearbyPalmLog(world, pos)) {
            // For example, a leaf whose parent result carries f_54418_ of 7 comes back with 1 if a
            // palm log sits 5 blocks away.
            return updated.m_61124_(f_54418_, 1);
        }

        return updated;
    }

    /**
     * Returns on the first match, so the worst case of 575 block lookups happens only when no palm
     * log is in range.
     */
    private static boolean hasNearbyPalmLog(LevelAccessor world, BlockPos leafPos) {
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();

        for (int x = -PALM_LOG_SEARCH_RADIUS; x <= PALM_LOG_SEARCH_RADIUS; x++) {
            for (int y = -PALM_LOG_SEARCH_RADIUS; y <= PALM_LOG_SEARCH_RADIUS; y++) {
                for (int z = -PALM_LOG_SEARCH_RADIUS; z <= PALM_LOG_SEARCH_RADIUS; z++) {

                    // Only positions within the Manhattan radius are checked
                    if (Math.abs(x) + Math.abs(y) + Math.abs(z) > PALM_LOG_SEARCH_RADIUS) {
                        continue;
                    }

                    // One mutable position is reused for every offset instead of a new one per
                    // lookup.
                    checkPos.m_122178_(
                            leafPos.m_123341_() + x,
                            leafPos.m_123342_() + y,
                            leafPos.m_123343_() + z
                    );

                    if (isPalmLog(world.m_8055_(checkPos))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private static boolean isPalmLog(BlockState state) {
        // All four palm wood block types count as a log.
        return state.m_60713_(ModBlocks.PALM_LOG.get())
                || state.m_60713_(ModBlocks.PALM_WOOD.get())
                || state.m_60713_(ModBlocks.STRIPPED_PALM_LOG.get())
                || state.m_60713_(ModBlocks.STRIPPED_PALM_WOOD.get());
    }
}
