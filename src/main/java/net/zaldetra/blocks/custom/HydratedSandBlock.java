/*
 * Classifies vanilla sand and red sand plus the mod's moist, wet and soaked full and layer blocks,
 * and swaps them between moisture stages. Moisture is not a block property but is derived:
 * getConnectedWaterDistance walks through adjacent sand-family blocks and counts the steps to one
 * that touches water. getMoisture then maps 0, 1 and 2 steps to SOAKED, WET and MOIST, and
 * anything else to DRY. hydrateAt and dryOneStepAt feed that result to setMoisture, which replaces
 * the block with the variant of the same sand type and form, keeping the layer count. Each
 * instance also holds a fixed sand type and moisture level, exposed by getters.
 */
package net.zaldetra.blocks.custom;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.zaldetra.blocks.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * BMC sand family.
 *
 * <ul>
 *     <li>Normal sand and red sand each have DRY / MOIST / WET / SOAKED full blocks.</li>
 *     <li>The layer variants are separate blocks using {@link HydratedSandLayerBlock}.</li>
 *     <li>Moisture follows the distance, through connected sand, to the nearest water.</li>
 * </ul>
 */
public class HydratedSandBlock extends FallingBlock {
    public enum SandType {
        NORMAL,
        RED
    }

    /**
     * Moisture and MoistureLevel list the same four stages. The private converters map them by
     * name, and the switch expressions have no default, so a constant added to one enum must be
     * added to the other and to both converters.
     */
    public enum Moisture {
        DRY,
        MOIST,
        WET,
        SOAKED
    }

    public enum MoistureLevel {
        DRY,
        MOIST,
        WET,
        SOAKED
    }

    /**
     * Only the six face neighbours connect; edge- and corner-adjacent sand does not join the
     * search.
     */
    private static final Direction[] CONNECT_DIRECTIONS = new Direction[] {
            Direction.NORTH,
            Direction.SOUTH,
            Direction.WEST,
            Direction.EAST,
            Direction.UP,
            Direction.DOWN
    };

    // How many sand blocks away from water moisture still reaches
    private static final int MAX_CONNECTION_DISTANCE = 2;

    /**
     * Set once by the constructor. The static helpers ignore these fields and decide everything
     * from which block a state belongs to.
     */
    private final SandType sandType;
    private final MoistureLevel moistureLevel;

    /**
     * The one-argument form yields a NORMAL, DRY instance.
     */
    public HydratedSandBlock(BlockBehaviour.Properties properties) {
        this(properties, SandType.NORMAL, MoistureLevel.DRY);
    }

    public HydratedSandBlock(BlockBehaviour.Properties properties, SandType sandType, MoistureLevel moistureLevel) {
        super(properties);
        this.sandType = sandType;
        this.moistureLevel = moistureLevel;
    }

    public SandType getSandType() {
        return this.sandType;
    }

    public MoistureLevel getMoistureLevel() {
        return this.moistureLevel;
    }

    /**
     * Every writing helper returns early unless this holds, so non-sand positions are never
     * changed.
     */
    public static boolean isAnySandFamily(BlockState state) {
        return isAnyFullSand(state) || isAnyLayer(state);
    }

    /**
     * Vanilla sand and red sand (Blocks.f_49992_, f_49993_) are the dry full blocks of this
     * family.
     */
    public static boolean isAnyFullSand(BlockState state) {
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

    public static boolean isAnyLayer(BlockState state) {
        Block block = state.m_60734_();
        return block == ModBlocks.SAND_LAYER.get()
                || block == ModBlocks.RED_SAND_LAYER.get()
                || block == ModBlocks.MOIST_SAND_LAYER.get()
                || block == ModBlocks.WET_SAND_LAYER.get()
                || block == ModBlocks.SOAKED_SAND_LAYER.get()
                || block == ModBlocks.MOIST_RED_SAND_LAYER.get()
                || block == ModBlocks.WET_RED_SAND_LAYER.get()
                || block == ModBlocks.SOAKED_RED_SAND_LAYER.get();
    }

    /**
     * Anything not in the red list, including states outside the family, reports NORMAL.
     */
    public static SandType getSandType(BlockState state) {
        Block block = state.m_60734_();

        if (block == Blocks.f_49993_
                || block == ModBlocks.RED_SAND_LAYER.get()
                || block == ModBlocks.MOIST_RED_SAND.get()
                || block == ModBlocks.WET_RED_SAND.get()
                || block == ModBlocks.SOAKED_RED_SAND.get()
                || block == ModBlocks.MOIST_RED_SAND_LAYER.get()
                || block == ModBlocks.WET_RED_SAND_LAYER.get()
                || block == ModBlocks.SOAKED_RED_SAND_LAYER.get()) {
            return SandType.RED;
        }

        return SandType.NORMAL;
    }

    /**
     * Reads the stage implied by the block itself, unlike getMoisture, which recomputes it from
     * nearby water. Vanilla sand, the dry layers and non-sand states all give DRY.
     */
    public static Moisture getStoredMoisture(BlockState state) {
        Block block = state.m_60734_();

        if (block == ModBlocks.SOAKED_SAND.get()
                || block == ModBlocks.SOAKED_RED_SAND.get()
                || block == ModBlocks.SOAKED_SAND_LAYER.get()
                || block == ModBlocks.SOAKED_RED_SAND_LAYER.get()) {
            return Moisture.SOAKED;
        }

        if (block == ModBlocks.WET_SAND.get()
                || block == ModBlocks.WET_RED_SAND.get()
                || block == ModBlocks.WET_SAND_LAYER.get()
                || block == ModBlocks.WET_RED_SAND_LAYER.get()) {
            return Moisture.WET;
        }

        if (block == ModBlocks.MOIST_SAND.get()
                || block == ModBlocks.MOIST_RED_SAND.get()
                || block == ModBlocks.MOIST_SAND_LAYER.get()
                || block == ModBlocks.MOIST_RED_SAND_LAYER.get()) {
            return Moisture.MOIST;
        }

        return Moisture.DRY;
    }

    /**
     * Example: sand with water beside it scores 0 and gives SOAKED. Sand two sand blocks away from
     * such a block scores 2 and gives MOIST. Three or more steps give -1 from the search and so
     * DRY.
     */
    public static Moisture getMoisture(LevelReader level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);

        if (!isAnySandFamily(state)) {
            return Moisture.DRY;
        }

        int distance = getConnectedWaterDistance(level, pos, MAX_CONNECTION_DISTANCE);
        if (distance < 0) {
            return Moisture.DRY;
        }

        return switch (distance) {
            case 0 -> Moisture.SOAKED;
            case 1 -> Moisture.WET;
            case 2 -> Moisture.MOIST;
            default -> Moisture.DRY;
        };
    }

    public static MoistureLevel getMoistureLevel(LevelReader level, BlockPos pos) {
        return toMoistureLevel(getMoisture(level, pos));
    }

    /**
     * Jumps straight to the derived stage in either direction. Stored SOAKED sand now out of range
     * becomes DRY in one call, and dry sand beside water becomes SOAKED.
     */
    public static void hydrateAt(LevelAccessor level, BlockPos pos) {
        BlockState current = level.m_8055_(pos);
        if (!isAnySandFamily(current)) {
            return;
        }

        Moisture moisture = getMoisture(level, pos);
        setMoisture(level, pos, moisture);
    }

    /**
     * Drying is gradual only for sand out of range: SOAKED to WET to MOIST to DRY, one stage per
     * call. Sand still in range is instead set to its derived stage, even when that is wetter or
     * drier than what it stores.
     */
    public static void dryOneStepAt(LevelAccessor level, BlockPos pos) {
        BlockState current = level.m_8055_(pos);
        if (!isAnySandFamily(current)) {
            return;
        }

        // Still connected to water: take the moisture from the water instead of drying
        if (getMoisture(level, pos) != Moisture.DRY) {
            hydrateAt(level, pos);
            return;
        }

        Moisture stored = getStoredMoisture(current);
        Moisture next = switch (stored) {
            case SOAKED -> Moisture.WET;
            case WET -> Moisture.MOIST;
            case MOIST -> Moisture.DRY;
            case DRY -> Moisture.DRY;
        };

        setMoisture(level, pos, next);
    }

    /**
     * Keeps the sand type and the full or layer form. The layer count comes from LAYERS when the
     * state has it, otherwise 1.
     */
    private static void setMoisture(LevelAccessor level, BlockPos pos, Moisture moisture) {
        BlockState current = level.m_8055_(pos);
        if (!isAnySandFamily(current)) {
            return;
        }

        SandType type = getSandType(current);
        BlockState newState;

        if (isAnyLayer(current)) {
            int layers = 1;
            if (current.m_61138_(HydratedSandLayerBlock.LAYERS)) {
                layers = current.m_61143_(HydratedSandLayerBlock.LAYERS);
            }
            newState = getLayerState(type, moisture, layers);
        } else {
            newState = getFullState(type, moisture);
        }

        // Writes only on a real change, so repeated calls with an unchanged stage leave the block
        // alone.
        if (!current.equals(newState)) {
            level.m_7731_(pos, newState, 18);
        }
    }

    /**
     * The nested switches cover every pairing: eight results, with DRY mapping back to the vanilla
     * sand blocks.
     */
    public static BlockState getFullState(SandType type, Moisture moisture) {
        return switch (type) {
            case NORMAL -> switch (moisture) {
                case SOAKED -> ModBlocks.SOAKED_SAND.get().m_49966_();
                case WET -> ModBlocks.WET_SAND.get().m_49966_();
                case MOIST -> ModBlocks.MOIST_SAND.get().m_49966_();
                case DRY -> Blocks.f_49992_.m_49966_();
            };
            case RED -> switch (moisture) {
                case SOAKED -> ModBlocks.SOAKED_RED_SAND.get().m_49966_();
                case WET -> ModBlocks.WET_RED_SAND.get().m_49966_();
                case MOIST -> ModBlocks.MOIST_RED_SAND.get().m_49966_();
                case DRY -> Blocks.f_49993_.m_49966_();
            };
        };
    }

    public static BlockState getFullState(SandType type, MoistureLevel moisture) {
        return getFullState(type, fromMoistureLevel(moisture));
    }

    /**
     * The count is clamped to 1..8, so 0 becomes 1 and 12 becomes 8. It is applied only when the
     * chosen block has LAYERS.
     */
    public static BlockState getLayerState(SandType type, Moisture moisture, int layers) {
        layers = Math.max(1, Math.min(8, layers));
        BlockState layerState = switch (type) {
            case NORMAL -> switch (moisture) {
                case SOAKED -> ModBlocks.SOAKED_SAND_LAYER.get().m_49966_();
                case WET -> ModBlocks.WET_SAND_LAYER.get().m_49966_();
                case MOIST -> ModBlocks.MOIST_SAND_LAYER.get().m_49966_();
                case DRY -> ModBlocks.SAND_LAYER.get().m_49966_();
            };
            case RED -> switch (moisture) {
                case SOAKED -> ModBlocks.SOAKED_RED_SAND_LAYER.get().m_49966_();
                case WET -> ModBlocks.WET_RED_SAND_LAYER.get().m_49966_();
                case MOIST -> ModBlocks.MOIST_RED_SAND_LAYER.get().m_49966_();
                case DRY -> ModBlocks.RED_SAND_LAYER.get().m_49966_();
            };
        };

        if (layerState.m_61138_(HydratedSandLayerBlock.LAYERS)) {
            layerState = layerState.m_61124_(HydratedSandLayerBlock.LAYERS, layers);
        }

        return layerState;
    }

    public static BlockState getLayerState(SandType type, MoistureLevel moisture, int layers) {
        return getLayerState(type, fromMoistureLevel(moisture), layers);
    }

    /**
     * A null oldState, or one without LAYERS, yields a single layer.
     */
    public static BlockState getLayerState(SandType type, Moisture moisture, BlockState oldState) {
        int layers = 1;
        if (oldState != null && oldState.m_61138_(HydratedSandLayerBlock.LAYERS)) {
            layers = oldState.m_61143_(HydratedSandLayerBlock.LAYERS);
        }
        return getLayerState(type, moisture, layers);
    }

    public static BlockState getLayerState(SandType type, MoistureLevel moisture, BlockState oldState) {
        return getLayerState(type, fromMoistureLevel(moisture), oldState);
    }

    public static BlockState getDryLayerState(SandType type) {
        return getLayerState(type, Moisture.DRY, 1);
    }

    /**
     * True exactly when the search would stop at distance 0: water in the cell itself or in any of
     * its six face neighbours.
     */
    public static boolean shouldForceFullBlock(LevelReader level, BlockPos pos) {
        return hasDirectWaterContact(level, pos);
    }

    private static Moisture fromMoistureLevel(MoistureLevel moistureLevel) {
        return switch (moistureLevel) {
            case DRY -> Moisture.DRY;
            case MOIST -> Moisture.MOIST;
            case WET -> Moisture.WET;
            case SOAKED -> Moisture.SOAKED;
        };
    }

    private static MoistureLevel toMoistureLevel(Moisture moisture) {
        return switch (moisture) {
            case SOAKED -> MoistureLevel.SOAKED;
            case WET -> MoistureLevel.WET;
            case MOIST -> MoistureLevel.MOIST;
            case DRY -> MoistureLevel.DRY;
        };
    }

    // Breadth-first search through connected sand; returns the step count to a water-touching block or -1
    private static int getConnectedWaterDistance(LevelReader level, BlockPos start, int maxDistance) {
        ArrayDeque<SearchNode> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();

        BlockPos startPos = start.m_7949_();
        queue.add(new SearchNode(startPos, 0));
        visited.add(startPos);

        while (!queue.isEmpty()) {
            SearchNode node = queue.poll();

            // Tested before the depth check, so nodes sitting exactly at maxDistance still count
            // as a match.
            if (hasDirectWaterContact(level, node.pos)) {
                return node.distance;
            }

            if (node.distance >= maxDistance) {
                continue;
            }

            for (Direction direction : CONNECT_DIRECTIONS) {
                BlockPos next = node.pos.m_121945_(direction).m_7949_();
                // add returns false for positions already seen. Non-sand neighbours are recorded
                // too but never queued, so they cannot be reached again through another path.
                if (!visited.add(next)) {
                    continue;
                }

                BlockState nextState = level.m_8055_(next);
                if (isAnySandFamily(nextState)) {
                    queue.add(new SearchNode(next, node.distance + 1));
                }
            }
        }

        return -1;
    }

    /**
     * Tests the cell and its six face neighbours for a fluid in the FluidTags.f_13131_ tag. Up and
     * down are checked first, then the horizontal plane.
     */
    private static boolean hasDirectWaterContact(LevelReader level, BlockPos pos) {
        if (level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            return true;
        }

        if (level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)) {
            return true;
        }

        if (level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_)) {
            return true;
        }

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (level.m_6425_(pos.m_121945_(direction)).m_205070_(FluidTags.f_13131_)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pairs a position with its step count from the search start; both are fixed at creation.
     */
    private static class SearchNode {
        private final BlockPos pos;
        private final int distance;

        private SearchNode(BlockPos pos, int distance) {
            this.pos = pos;
            this.distance = distance;
        }
    }
}
