/*
 * Grows a palm tree at the feature origin, but only after three checks pass. The block at
 * origin.m_7495_() must satisfy canGrowOn. A Blocks.f_49990_ block must lie within a 15 by 15 by 6
 * box around the origin. An 11 by 11 box rising height + 6 layers must hold only blocks canReplace
 * accepts. It then stacks PALM_LOG blocks into a trunk that may step toward one random horizontal
 * bendDirection, and uses the last trunk position as the anchor for the PALM_LEAVES crown and the
 * COCONUT blocks. Every helper draws from the one RandomSource of the context, so the order of
 * calls fixes the tree for a given seed.
 */
package net.zaldetra.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.CoconutCropBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class PalmTreeFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Inclusive bounds on the trunk height. The draw uses MAX_HEIGHT - MIN_HEIGHT + 1 = 5 as its
     * bound, so both 6 and 10 can occur.
     */
    private static final int MIN_HEIGHT = 6;
    private static final int MAX_HEIGHT = 10;

    public PalmTreeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns false without placing anything when the soil, water or space check fails. Once the
     * trunk is complete it returns true, even when roots, leaves or coconuts were dropped because
     * their spots were taken.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // This check reads a single block, while the water and space checks each scan more than a
        // thousand positions.
        if (!canGrowOn(level.m_8055_(origin.m_7495_()))) {
            return false;
        }

        if (!hasNearbyWater(level, origin)) {
            return false;
        }

        // The height is drawn before the space check because the checked box grows with it. For a
        // height of 8, hasEnoughSpace scans 14 layers.
        int height = MIN_HEIGHT + random.m_188503_(MAX_HEIGHT - MIN_HEIGHT + 1);
        // The same bendDirection is passed to both the trunk and the roots, so the side roots sit
        // relative to the lean.
        Direction bendDirection = Direction.Plane.HORIZONTAL.m_235690_(random);

        if (!hasEnoughSpace(level, origin, height)) {
            return false;
        }

        List<BlockPos> trunkPositions = generateCurvedTrunk(level, origin, height, bendDirection, random);

        // An empty list means some trunk position held a block that canReplace rejects.
        if (trunkPositions.isEmpty()) {
            return false;
        }

        // Positions are appended as y rises, so the last entry is the highest log. The crown and
        // the coconuts are both built around it.
        BlockPos topTrunk = trunkPositions.get(trunkPositions.size() - 1);

        // Coconuts go last because each one needs a PALM_LEAVES block at m_7494_() of its spot,
        // and only the crown puts those there.
        generateRoots(level, origin, bendDirection, random);
        generateConnectedPalmCrown(level, topTrunk, random);
        generateCoconuts(level, topTrunk, random);

        return true;
    }

    /**
     * Scans x and z from -7 to 7 and y from -3 to 2, which is 15 × 15 × 6 = 1350 reads at most. It
     * returns at the first Blocks.f_49990_ block it finds.
     */
    private static boolean hasNearbyWater(WorldGenLevel level, BlockPos origin) {
        int radius = 7;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = -3; y <= 2; y++) {
                    BlockPos checkPos = origin.m_7918_(x, y, z);

                    if (level.m_8055_(checkPos).m_60713_(Blocks.f_49990_)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Places one Y-axis log for each y from 0 to height - 1 at the current offset and returns the
     * positions lowest first. It returns an empty list as soon as a position fails canReplace.
     */
    private static List<BlockPos> generateCurvedTrunk(
            WorldGenLevel level,
            BlockPos origin,
            int height,
            Direction bendDirection,
            RandomSource random
    ) {
        List<BlockPos> placedLogs = new ArrayList<>();

        int xOffset = 0;
        int zOffset = 0;

        // These are the rows where the trunk may shift. For height 9 they are rows 3, 4 and 5. For
        // height 6 they are 2, 3 and 2, so only two rows get a chance, because the OR test draws
        // once per row.
        int firstBend = height / 3;
        int secondBend = height / 2;
        int thirdBend = height - 4;

        for (int y = 0; y < height; y++) {
            // The && draws a random float only on bend rows, so the number of draws per trunk
            // depends on the height.
            if ((y == firstBend || y == secondBend || y == thirdBend) && random.m_188501_() < 0.75F) {
                xOffset += bendDirection.m_122429_();
                zOffset += bendDirection.m_122431_();

                // Each bend moves each axis by at most one block, so three bends reach ±3 at most,
                // which is the range kept here.
                xOffset = clamp(xOffset, -3, 3);
                zOffset = clamp(zOffset, -3, 3);
            }

            BlockPos logPos = origin.m_7918_(xOffset, y, zOffset);
            BlockState current = level.m_8055_(logPos);

            // Any rejected block stops the trunk at once. The caller then treats the whole tree as
            // failed.
            if (!canReplace(current)) {
                return Collections.emptyList();
            }

            level.m_7731_(logPos, palmLog(Direction.Axis.Y), 3);
            placedLogs.add(logPos);
        }

        return placedLogs;
    }

    /**
     * Sets two logs beside the origin, at bendDirection.m_122427_() and m_122428_(), each laid
     * along its own axis. With chance 0.65 it sets a third at bendDirection.m_122424_(), laid
     * along bendDirection's axis. A spot that canReplace rejects is skipped rather than failing
     * the tree.
     */
    private static void generateRoots(
            WorldGenLevel level,
            BlockPos origin,
            Direction bendDirection,
            RandomSource random
    ) {
        Direction sideA = bendDirection.m_122427_();
        Direction sideB = bendDirection.m_122428_();

        placeRootLog(level, origin.m_121945_(sideA), sideA.m_122434_());
        placeRootLog(level, origin.m_121945_(sideB), sideB.m_122434_());

        if (random.m_188501_() < 0.65F) {
            placeRootLog(level, origin.m_121945_(bendDirection.m_122424_()), bendDirection.m_122434_());
        }
    }

    /**
     * Checks canReplace and then writes silently, so it never overwrites a trunk log or a solid
     * block.
     */
    private static void placeRootLog(WorldGenLevel level, BlockPos pos, Direction.Axis axis) {
        BlockState current = level.m_8055_(pos);

        if (!canReplace(current)) {
            return;
        }

        level.m_7731_(pos, palmLog(axis), 3);
    }

    /**
     * Builds the crown around center, which is topTrunk.m_7494_(). It places a 3 by 3 pad of nine
     * leaves, four main fronds that consume random draws, four fixed diagonal fronds, and four
     * corner leaves at 0.55 chance each.
     */
    private static void generateConnectedPalmCrown(
            WorldGenLevel level,
            BlockPos topTrunk,
            RandomSource random
    ) {
        BlockState leaves = palmLeaves();
        BlockPos center = topTrunk.m_7494_();

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                placeLeaf(level, center.m_7918_(x, 0, z), leaves);
            }
        }

        // The fronds are drawn in the order NORTH, SOUTH, EAST, WEST. Each call consumes three
        // draws, so swapping calls changes every later result.
        placeMainFrond(level, center, Direction.NORTH, leaves, random);
        placeMainFrond(level, center, Direction.SOUTH, leaves, random);
        placeMainFrond(level, center, Direction.EAST, leaves, random);
        placeMainFrond(level, center, Direction.WEST, leaves, random);

        placeDiagonalFrond(level, center, Direction.NORTH, Direction.EAST, leaves);
        placeDiagonalFrond(level, center, Direction.NORTH, Direction.WEST, leaves);
        placeDiagonalFrond(level, center, Direction.SOUTH, Direction.EAST, leaves);
        placeDiagonalFrond(level, center, Direction.SOUTH, Direction.WEST, leaves);

        maybePlaceLeaf(level, center.m_122012_().m_122029_().m_7495_(), leaves, random, 0.55F);
        maybePlaceLeaf(level, center.m_122012_().m_122024_().m_7495_(), leaves, random, 0.55F);
        maybePlaceLeaf(level, center.m_122019_().m_122029_().m_7495_(), leaves, random, 0.55F);
        maybePlaceLeaf(level, center.m_122019_().m_122024_().m_7495_(), leaves, random, 0.55F);
    }

    /**
     * Places eight fixed leaves: p1 to p4 at distances 1 to 4, both sides of p1, one side of p2,
     * and p3.m_7495_(). Up to two more come from chance draws, so a frond has 8 to 10 leaves. p3
     * and p4 take an m_7495_() step, so the frond changes level after its second block.
     */
    private static void placeMainFrond(
            WorldGenLevel level,
            BlockPos center,
            Direction direction,
            BlockState leaves,
            RandomSource random
    ) {
        Direction left = direction.m_122428_();
        Direction right = direction.m_122427_();

        BlockPos p1 = center.m_121945_(direction);
        BlockPos p2 = center.m_5484_(direction, 2);
        BlockPos p3 = center.m_5484_(direction, 3).m_7495_();
        BlockPos p4 = center.m_5484_(direction, 4).m_7495_();

        placeLeaf(level, p1, leaves);
        placeLeaf(level, p2, leaves);
        placeLeaf(level, p3, leaves);
        placeLeaf(level, p4, leaves);

        placeLeaf(level, p1.m_121945_(left), leaves);
        placeLeaf(level, p1.m_121945_(right), leaves);

        // Exactly one side of p2 gets a leaf, chosen by a boolean draw.
        if (random.m_188499_()) {
            placeLeaf(level, p2.m_121945_(left), leaves);
        } else {
            placeLeaf(level, p2.m_121945_(right), leaves);
        }

        placeLeaf(level, p3.m_7495_(), leaves);

        // The 0.8 and 0.45 draws happen even when placeLeaf later rejects the spot.
        if (random.m_188501_() < 0.8F) {
            placeLeaf(level, p4.m_7495_(), leaves);
        }

        if (random.m_188501_() < 0.45F) {
            placeLeaf(level, p4.m_6625_(2), leaves);
        }
    }

    /**
     * Three leaves with no randomness: p1 one step along each direction, p2 two steps along each
     * plus one m_7495_() step, and one more below p2.
     */
    private static void placeDiagonalFrond(
            WorldGenLevel level,
            BlockPos center,
            Direction directionA,
            Direction directionB,
            BlockState leaves
    ) {
        BlockPos p1 = center.m_121945_(directionA).m_121945_(directionB);
        BlockPos p2 = center.m_5484_(directionA, 2).m_5484_(directionB, 2).m_7495_();

        placeLeaf(level, p1, leaves);
        placeLeaf(level, p2, leaves);
        placeLeaf(level, p2.m_7495_(), leaves);
    }

    /**
     * The chance draw is consumed whether or not placeLeaf accepts the spot.
     */
    private static void maybePlaceLeaf(
            WorldGenLevel level,
            BlockPos pos,
            BlockState leaves,
            RandomSource random,
            float chance
    ) {
        if (random.m_188501_() < chance) {
            placeLeaf(level, pos, leaves);
        }
    }

    /**
     * Collects eight candidate spots, one m_7495_() step from each horizontal neighbour of center,
     * and shuffles them. It then fills the first few that pass the m_60795_() test and have a
     * PALM_LEAVES block at m_7494_().
     */
    private static void generateCoconuts(
            WorldGenLevel level,
            BlockPos topTrunk,
            RandomSource random
    ) {
        BlockPos center = topTrunk.m_7494_();
        List<BlockPos> candidates = new ArrayList<>();

        candidates.add(center.m_122012_().m_7495_());
        candidates.add(center.m_122019_().m_7495_());
        candidates.add(center.m_122029_().m_7495_());
        candidates.add(center.m_122024_().m_7495_());
        candidates.add(center.m_122012_().m_122029_().m_7495_());
        candidates.add(center.m_122012_().m_122024_().m_7495_());
        candidates.add(center.m_122019_().m_122029_().m_7495_());
        candidates.add(center.m_122019_().m_122024_().m_7495_());

        // Collections.shuffle needs a java.util.Random. Seeding it from random.m_188505_() keeps
        // the order tied to the feature's own random source.
        Collections.shuffle(candidates, new Random(random.m_188505_()));

        // The bound 3 yields a target of 2, 3 or 4 coconuts. Fewer are placed if the candidates
        // run out before the checks pass.
        int coconutCount = 2 + random.m_188503_(3);
        int placed = 0;

        for (BlockPos coconutPos : candidates) {
            if (placed >= coconutCount) {
                break;
            }

            if (!level.m_8055_(coconutPos).m_60795_()) {
                continue;
            }

            if (!level.m_8055_(coconutPos.m_7494_()).m_60713_(ModBlocks.PALM_LEAVES.get())) {
                continue;
            }

            // Each coconut gets AGE 1 or 2 from a boolean draw and PLACED set to false.
            BlockState coconutState = ModBlocks.COCONUT.get()
                    .m_49966_()
                    .m_61124_(CoconutCropBlock.AGE, random.m_188499_() ? 1 : 2)
                    .m_61124_(CoconutCropBlock.PLACED, false);

            level.m_7731_(coconutPos, coconutState, 3);
            placed++;
        }
    }

    /**
     * Each of the two properties is set only when m_61138_ reports that the leaves state has it.
     * If either is absent, the default state passes through unchanged.
     */
    private static BlockState palmLeaves() {
        BlockState state = ModBlocks.PALM_LEAVES.get().m_49966_();

        if (state.m_61138_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61447_)) {
            state = state.m_61124_(
                    net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61447_,
                    false
            );
        }

        if (state.m_61138_(net.minecraft.world.level.block.LeavesBlock.f_54418_)) {
            state = state.m_61124_(
                    net.minecraft.world.level.block.LeavesBlock.f_54418_,
                    1
            );
        }

        return state;
    }

    private static BlockState palmLog(Direction.Axis axis) {
        return ModBlocks.PALM_LOG.get()
                .m_49966_()
                .m_61124_(RotatedPillarBlock.f_55923_, axis);
    }

    /**
     * PALM_LOG is not in canReplace, so a leaf aimed at a trunk or root log is dropped.
     */
    private static void placeLeaf(WorldGenLevel level, BlockPos pos, BlockState leaves) {
        BlockState currentState = level.m_8055_(pos);

        if (canReplace(currentState) || currentState.m_60713_(ModBlocks.PALM_LEAVES.get())) {
            level.m_7731_(pos, leaves, 3);
        }
    }

    /**
     * Scans y from 0 to height + 5 and x, z from -5 to 5, which is 121 reads per layer. The y = 0
     * layer includes the origin itself, which must pass canReplace too. It stops at the first
     * rejection.
     */
    private static boolean hasEnoughSpace(WorldGenLevel level, BlockPos origin, int height) {
        for (int y = 0; y <= height + 5; y++) {
            for (int x = -5; x <= 5; x++) {
                for (int z = -5; z <= 5; z++) {
                    BlockPos checkPos = origin.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);

                    if (!canReplace(state)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Accepts a block passing m_60795_() or m_247087_(), five listed vanilla blocks, and the mod's
     * PALM_SEEDLING, PALM_LEAVES and COCONUT. A PALM_SEEDLING at the origin therefore does not
     * fail the space check.
     */
    private static boolean canReplace(BlockState state) {
        return state.m_60795_()
                || state.m_247087_()
                || state.m_60713_(Blocks.f_49990_)
                || state.m_60713_(Blocks.f_50034_)
                || state.m_60713_(Blocks.f_50359_)
                || state.m_60713_(Blocks.f_50035_)
                || state.m_60713_(Blocks.f_50036_)
                || state.m_60713_(ModBlocks.PALM_SEEDLING.get())
                || state.m_60713_(ModBlocks.PALM_LEAVES.get())
                || state.m_60713_(ModBlocks.COCONUT.get());
    }

    private static boolean canGrowOn(BlockState state) {
        return state.m_60713_(Blocks.f_49992_)
                || state.m_60713_(Blocks.f_49993_)
                || state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_50440_)
                || state.m_60713_(Blocks.f_50546_)
                || state.m_60713_(Blocks.f_50599_);
    }

    /**
     * Pins value into min..max, for example clamp(4, -3, 3) is 3 and clamp(-5, -3, 3) is -3.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
