/*
 * Reworks sand in the 25 by 25 columns around the origin in two passes. The first pass looks at
 * nine blocks around each column's WORLD_SURFACE_WG height minus one and rewrites each base sand
 * block to the full state HydratedSandBlock derives from its sand type and moisture. The second
 * pass finds each column's ground block and then sets, changes or clears the layer block above it.
 * That choice depends on the fluid there and on how many neighbouring sand columns stand higher.
 * Returns true if either pass wrote a block.
 */
package net.zaldetra.worldgen.feature;

import com.mojang.serialization.Codec;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.HydratedSandBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class SandSurfaceLayerFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Columns span dx and dz from -12 to 12, which is 625 columns per pass.
     */
    private static final int RADIUS = 12;

    public SandSurfaceLayerFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();

        boolean changed = false;

        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                BlockPos column = origin.m_7918_(dx, 0, dz);

                for (int yOffset = -4; yOffset <= 4; yOffset++) {
                    // surfaceY is recomputed for every yOffset from the same column, so the nine
                    // checked positions run from surfaceY - 4 to surfaceY + 4.
                    int surfaceY = level.m_6924_(
                            Heightmap.Types.WORLD_SURFACE_WG,
                            column.m_123341_(),
                            column.m_123343_()
                    ) - 1;

                    BlockPos pos = new BlockPos(
                            column.m_123341_(),
                            surfaceY + yOffset,
                            column.m_123343_()
                    );

                    // Positions whose y is below level.m_141937_() or above level.m_151558_() are
                    // skipped.
                    if (pos.m_123342_() < level.m_141937_() || pos.m_123342_() > level.m_151558_()) {
                        continue;
                    }

                    if (hydrateWorldgenSand(level, pos)) {
                        changed = true;
                    }
                }
            }
        }

        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                BlockPos column = origin.m_7918_(dx, 0, dz);

                int y = level.m_6924_(
                        Heightmap.Types.WORLD_SURFACE_WG,
                        column.m_123341_(),
                        column.m_123343_()
                ) - 1;

                // A layer placed before sits on the ground; the ground is the block below it.
                if (HydratedSandBlock.isAnyLayer(
                        level.m_8055_(new BlockPos(column.m_123341_(), y, column.m_123343_())))) {
                    y--;
                }

                // A column whose ground would fall below level.m_141937_() is left alone.
                if (y < level.m_141937_()) {
                    continue;
                }

                BlockPos groundPos = new BlockPos(
                        column.m_123341_(),
                        y,
                        column.m_123343_()
                );

                if (placeDuneLayer(level, groundPos)) {
                    changed = true;
                }
            }
        }

        return changed;
    }

    /**
     * Returns true only when it writes. A base sand block that already equals its computed full
     * state is left untouched.
     */
    private static boolean hydrateWorldgenSand(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);

        if (!isBaseSand(state)) {
            return false;
        }

        HydratedSandBlock.SandType type = HydratedSandBlock.getSandType(state);
        HydratedSandBlock.Moisture moisture = HydratedSandBlock.getMoisture(level, pos);
        BlockState correctState = HydratedSandBlock.getFullState(type, moisture);

        if (!state.equals(correctState)) {
            level.m_7731_(pos, correctState, 2);
            return true;
        }

        return false;
    }

    /**
     * Returns false unless the ground is base sand. If FluidTags.f_13131_ fluid sits one or two
     * blocks up, any existing layer is replaced with the default state of Blocks.f_50016_ and
     * nothing is added. Otherwise the spot above must pass m_60795_() or already be a layer. A
     * zero layer count clears an existing layer. A positive count writes a layer state built from
     * the ground's type, the ground's moisture and that count.
     */
    private static boolean placeDuneLayer(WorldGenLevel level, BlockPos groundPos) {
        BlockState groundState = level.m_8055_(groundPos);

        if (!isBaseSand(groundState)) {
            return false;
        }

        BlockPos abovePos = groundPos.m_7494_();
        BlockState aboveState = level.m_8055_(abovePos);

        if (level.m_6425_(abovePos).m_205070_(FluidTags.f_13131_)
                || level.m_6425_(abovePos.m_7494_()).m_205070_(FluidTags.f_13131_)) {
            if (HydratedSandBlock.isAnyLayer(aboveState)) {
                level.m_7731_(abovePos, Blocks.f_50016_.m_49966_(), 2);
                return true;
            }

            return false;
        }

        if (!aboveState.m_60795_() && !HydratedSandBlock.isAnyLayer(aboveState)) {
            return false;
        }

        int layers = getLowerDuneStepLayers(level, groundPos);

        if (layers <= 0) {
            if (HydratedSandBlock.isAnyLayer(aboveState)) {
                level.m_7731_(abovePos, Blocks.f_50016_.m_49966_(), 2);
                return true;
            }
            return false;
        }

        HydratedSandBlock.SandType type = HydratedSandBlock.getSandType(groundState);
        HydratedSandBlock.Moisture moisture = HydratedSandBlock.getMoisture(level, groundPos);
        BlockState layerState = HydratedSandBlock.getLayerState(type, moisture, layers);

        if (!aboveState.equals(layerState)) {
            level.m_7731_(abovePos, layerState, 2);
            return true;
        }

        return false;
    }

    /**
     * Finds each horizontal neighbour's ground the same way the second pass does and counts
     * neighbours 1 to 4 blocks higher and those level with this one. Neighbours that are not base
     * sand, or more than 4 higher, count as neither. For example, neighbours at +1, +3, 0 and -2
     * give two higher, one level and highestDiff 3, which returns 3.
     */
    private static int getLowerDuneStepLayers(WorldGenLevel level, BlockPos groundPos) {
        int currentY = groundPos.m_123342_();

        int higherSandNeighbors = 0;
        int sameSandNeighbors = 0;
        int highestDiff = 0;

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos sideColumn = groundPos.m_121945_(direction);

            int sideY = level.m_6924_(
                    Heightmap.Types.WORLD_SURFACE_WG,
                    sideColumn.m_123341_(),
                    sideColumn.m_123343_()
            ) - 1;

            if (HydratedSandBlock.isAnyLayer(
                    level.m_8055_(new BlockPos(sideColumn.m_123341_(), sideY, sideColumn.m_123343_())))) {
                sideY--;
            }

            if (sideY < level.m_141937_()) {
                continue;
            }

            BlockPos sideGround = new BlockPos(
                    sideColumn.m_123341_(),
                    sideY,
                    sideColumn.m_123343_()
            );

            BlockState sideState = level.m_8055_(sideGround);

            if (!isBaseSand(sideState)) {
                continue;
            }

            int diff = sideY - currentY;

            if (diff > 0 && diff <= 4) {
                higherSandNeighbors++;
                highestDiff = Math.max(highestDiff, diff);
            }

            if (diff == 0) {
                sameSandNeighbors++;
            }
        }

        if (higherSandNeighbors <= 0) {
            return 0;
        }

        // A lone higher neighbour with no level neighbour yields no layer.
        if (higherSandNeighbors == 1 && sameSandNeighbors == 0) {
            return 0;
        }

        // highestDiff is between 1 and 4 here, so default only handles 4. Bigger steps get thinner
        // layers: 1 or 2 give 4 layers, 3 gives 3, and 4 gives 2.
        return switch (Math.min(highestDiff, 4)) {
            case 1 -> 4;
            case 2 -> 4;
            case 3 -> 3;
            default -> 2;
        };
    }

    /**
     * Eight solid blocks count as base sand: two vanilla blocks and the moist, wet and soaked
     * versions of the sand and red sand. Layer blocks are not among them, so a layer is never
     * treated as ground.
     */
    private static boolean isBaseSand(BlockState state) {
        Block block = state.m_60734_();

        return block == Blocks.f_49992_
                || block == Blocks.f_49993_
                || block == ModBlocks.MOIST_SAND.get()
                || block == ModBlocks.WET_SAND.get()
                || block == ModBlocks.SOAKED_SAND.get()
                || block == ModBlocks.MOIST_RED_SAND.get()
                || block == ModBlocks.WET_RED_SAND.get()
                || block == ModBlocks.SOAKED_RED_SAND.get();
    }
}
