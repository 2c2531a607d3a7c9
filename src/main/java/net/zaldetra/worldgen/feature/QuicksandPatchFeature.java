/*
 * Converts a patch of Blocks.f_49992_ near the feature origin into QUICKSAND. The patch is shaped
 * as the strongest of three elliptical blobs: a main one on the origin and two smaller, weaker
 * lobes set off along x and along z. Each column's strength, plus a little noise, decides whether
 * it is touched and how many blocks deep the conversion goes, up to a maxDepth of 3 or 4. Returns
 * true only if at least one block was written.
 */
package net.zaldetra.worldgen.feature;

import com.mojang.serialization.Codec;

import net.zaldetra.blocks.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class QuicksandPatchFeature extends Feature<NoneFeatureConfiguration> {

    public QuicksandPatchFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Scales the offset by the radii and returns (1 - dist) × weight inside the ellipse and 0 on
     * or beyond its edge. For example, dx 2 and dz 0 from a centre at 0 with rx 4 gives nx 0.5 and
     * dist 0.25, so the strength is 0.75 × weight.
     */
    private static float blobStrength(
            int dx,
            int dz,
            float cx,
            float cz,
            float rx,
            float rz,
            float weight
    ) {
        float nx = (dx - cx) / rx;
        float nz = (dz - cz) / rz;

        float dist = nx * nx + nz * nz;

        if (dist >= 1.0F) {
            return 0.0F;
        }

        return (1.0F - dist) * weight;
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();

        BlockState quicksand = ModBlocks.QUICKSAND.get().m_49966_();

        // Each radius is 3, 4 or 5, and maxDepth is 3 or 4.
        int mainRadiusX = 3 + random.m_188503_(3);
        int mainRadiusZ = 3 + random.m_188503_(3);

        int maxDepth = 3 + random.m_188503_(2);

        // Lobe 1 sits 2 to 4 blocks off in x with a random sign and -2 to 2 in z. Lobe 2 swaps the
        // roles of the axes.
        int lobe1X = random.m_188499_()
                ? 2 + random.m_188503_(3)
                : -(2 + random.m_188503_(3));

        int lobe1Z = random.m_188503_(5) - 2;

        int lobe2X = random.m_188503_(5) - 2;

        int lobe2Z = random.m_188499_()
                ? 2 + random.m_188503_(3)
                : -(2 + random.m_188503_(3));

        // A lobe centre is at most 4 away and a lobe radius is at most 0.75 × 5 = 3.75, so a lobe
        // reaches 7.75 at most, inside the bound of 9. With radius 3 it reaches 6.25 against a
        // bound of 7.
        int boundX = mainRadiusX + 4;
        int boundZ = mainRadiusZ + 4;

        boolean placedAny = false;

        for (int dx = -boundX; dx <= boundX; dx++) {
            for (int dz = -boundZ; dz <= boundZ; dz++) {
                float strengthMain = blobStrength(
                        dx,
                        dz,
                        0.0F,
                        0.0F,
                        mainRadiusX,
                        mainRadiusZ,
                        1.0F
                );

                float strength1 = blobStrength(
                        dx,
                        dz,
                        lobe1X,
                        lobe1Z,
                        mainRadiusX * 0.75F,
                        mainRadiusZ * 0.75F,
                        0.75F
                );

                float strength2 = blobStrength(
                        dx,
                        dz,
                        lobe2X,
                        lobe2Z,
                        mainRadiusX * 0.65F,
                        mainRadiusZ * 0.65F,
                        0.60F
                );

                // Taking the maximum means overlapping blobs do not add up, so strength tops out
                // at 1 before noise.
                float strength = Math.max(
                        strengthMain,
                        Math.max(
                                strength1,
                                strength2
                        )
                );

                // Noise lies within ±0.05 and is drawn for every column in the box. Because 0.05
                // stays under the 0.08 cut, a column outside all three blobs never passes.
                strength += (random.m_188501_() - 0.5F) * 0.10F;

                if (strength <= 0.08F) {
                    continue;
                }

                BlockPos surfacePos = level.m_5452_(
                        Heightmap.Types.WORLD_SURFACE_WG,
                        context.m_159777_().m_7918_(dx, 0, dz)
                ).m_7495_();

                if (!level.m_8055_(surfacePos).m_60713_(Blocks.f_49992_)) {
                    continue;
                }

                // The depth is 1 plus a whole part of strength × maxDepth, held by Mth.m_14045_
                // between 1 and maxDepth. Noise can push strength to 1.05, which would otherwise
                // give one extra block.
                int localDepth = 1 + Mth.m_14143_(strength * maxDepth);

                localDepth = Mth.m_14045_(
                        localDepth,
                        1,
                        maxDepth
                );

                // Columns near a blob centre get one more block with chance 0.45, still capped at
                // maxDepth.
                if (strength > 0.75F && random.m_188501_() < 0.45F) {
                    localDepth = Math.min(
                            localDepth + 1,
                            maxDepth
                    );
                }

                for (int d = 0; d < localDepth; d++) {
                    BlockPos placePos = surfacePos.m_6625_(d);

                    BlockState existing = level.m_8055_(placePos);

                    // Conversion stops at the first foreign block. QUICKSAND is accepted so that
                    // columns converted before do not halt the descent.
                    if (!existing.m_60713_(Blocks.f_49992_)
                            && !existing.m_60713_(ModBlocks.QUICKSAND.get())) {
                        break;
                    }

                    level.m_7731_(
                            placePos,
                            quicksand,
                            2
                    );

                    placedAny = true;
                }
            }
        }

        return placedAny;
    }
}
