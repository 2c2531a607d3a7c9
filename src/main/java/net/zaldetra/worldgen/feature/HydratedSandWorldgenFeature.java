/*
 * Turns plain sand and red sand into wetter variants during world generation, depending on how
 * close water is. The place method scans a square of columns around the origin and walks each
 * column from the top down. Sand with water one or two blocks above becomes soaked. Other sand is
 * graded by the horizontal distance to the nearest water, found by getNearestWaterDistance and
 * mapped by getHydratedState. Place returns true if any block was replaced.
 */
package net.zaldetra.worldgen.feature;

import com.mojang.serialization.Codec;

import net.zaldetra.blocks.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class HydratedSandWorldgenFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Eight columns each way gives 17 × 17 = 289 columns per placement.
     */
    private static final int SCAN_RADIUS = 8; // columns
    private static final int WATER_SEARCH_RADIUS = 6; // blocks around sand

    public HydratedSandWorldgenFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        BlockPos origin = ctx.m_159777_();
        ctx.m_225041_();

        boolean changed = false;

        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
            for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                int x = origin.m_123341_() + dx;
                int z = origin.m_123343_() + dz;

                int top = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                int ocean = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);

                // Scans from just above the surface to four below the ocean floor; for example, a
                // top of 70 and a floor of 62 scan y from 71 down to 58.
                int minY = ocean - 4;
                int maxY = top + 1;

                // The result does not depend on scan order, because each check reads only fluid
                // states and the block's own state, neither of which an earlier replacement
                // changes.
                for (int y = maxY; y >= minY; y--) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (!isPlainSand(state)) {
                        continue;
                    }

                    BlockState hydrated = null;
                    if (isUnderWater(level, pos)) {
                        hydrated = getSoakedState(state);
                    } else {
                        int d = getNearestWaterDistance(level, pos);
                        if (d < 0) {
                            continue; // no nearby water
                        }
                        hydrated = getHydratedState(state, d);
                    }

                    if (hydrated != null) {
                        // Flag 2 sends the change to clients without triggering neighbour updates.
                        level.m_7731_(pos, hydrated, 2);
                        changed = true;
                    }
                }
            }
        }

        return changed;
    }

    private static boolean isUnderWater(WorldGenLevel level, BlockPos sandPos) {
        BlockPos up = sandPos.m_7494_();
        if (level.m_6425_(up).m_205070_(FluidTags.f_13131_)) return true;
        BlockPos up2 = sandPos.m_6630_(2);
        return level.m_6425_(up2).m_205070_(FluidTags.f_13131_);
    }

    /**
     * Searches a diamond of 85 columns (Manhattan radius 6) with 7 heights each, so 595 fluid
     * reads per sand block. It returns the smallest horizontal distance found, ignoring height, or
     * -1 when no water is found; for example, water at offset (2, -1, 1) counts as 3.
     */
    private static int getNearestWaterDistance(WorldGenLevel level, BlockPos sandPos) {
        int best = Integer.MAX_VALUE;
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (int x = -WATER_SEARCH_RADIUS; x <= WATER_SEARCH_RADIUS; x++) {
            for (int z = -WATER_SEARCH_RADIUS; z <= WATER_SEARCH_RADIUS; z++) {
                // Water directly above or below counts as distance 0, which gives the soaked
                // state.
                int horizontalDist = Math.abs(x) + Math.abs(z);
                if (horizontalDist > WATER_SEARCH_RADIUS) continue;
                for (int y = -3; y <= 3; y++) {
                    m.m_122178_(sandPos.m_123341_() + x, sandPos.m_123342_() + y, sandPos.m_123343_() + z);
                    if (level.m_6425_(m).m_205070_(FluidTags.f_13131_)) {
                        best = Math.min(best, horizontalDist);
                    }
                }
            }
        }
        return best == Integer.MAX_VALUE ? -1 : best;
    }

    private static BlockState getHydratedState(BlockState sand, int waterDistance) {
        // Any block that is not red sand is treated as normal sand; callers pass only the two
        // plain sands.
        boolean red = sand.m_60713_(Blocks.f_49993_);
        // Distances 0–1 give soaked, 2–3 give wet, and 4–6 give moist; for example, a distance of
        // 3 gives wet.
        if (waterDistance <= 1) {
            return red ? ModBlocks.SOAKED_RED_SAND.get().m_49966_() : ModBlocks.SOAKED_SAND.get().m_49966_();
        } else if (waterDistance <= 3) {
            return red ? ModBlocks.WET_RED_SAND.get().m_49966_() : ModBlocks.WET_SAND.get().m_49966_();
        } else {
            return red ? ModBlocks.MOIST_RED_SAND.get().m_49966_() : ModBlocks.MOIST_SAND.get().m_49966_();
        }
    }

    private static BlockState getSoakedState(BlockState sand) {
        if (sand.m_60713_(Blocks.f_49993_)) return ModBlocks.SOAKED_RED_SAND.get().m_49966_();
        if (sand.m_60713_(Blocks.f_49992_)) return ModBlocks.SOAKED_SAND.get().m_49966_();
        // The caller reaches this only for plain sand, so the null result (which the caller skips)
        // does not occur there.
        return null;
    }

    private static boolean isPlainSand(BlockState state) {
        return state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_);
    }
}
