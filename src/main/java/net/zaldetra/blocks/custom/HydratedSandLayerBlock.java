/*
 * Defines a layered block whose state holds only a layer count, with a collision shape that grows
 * with that count and a survival check that replaces the block when the face beneath stops
 * supporting it. The sand type given to the constructor only chooses which of two vanilla blocks
 * the properties are built from; neither enum argument is kept in a field. The static helpers
 * forward to HydratedSandBlock and convert this class's enums to that class's enums by constant
 * name.
 */
package net.zaldetra.blocks.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Sand layer block: 1 to 8 layers of sand, normal or red, at one moisture level. Each moisture
 * level is its own block; the state lookups are shared with HydratedSandBlock.
 */
public class HydratedSandLayerBlock extends Block {
    /**
     * getLayerStateFor converts these constants by name, so a constant renamed here but not in
     * HydratedSandBlock.SandType makes valueOf throw IllegalArgumentException.
     */
    public enum SandType {
        NORMAL,
        RED
    }

    /**
     * The same by-name conversion applies here, so the four names must stay identical to
     * HydratedSandBlock.MoistureLevel.
     */
    public enum MoistureLevel {
        DRY,
        MOIST,
        WET,
        SOAKED
    }

    // The vanilla layer property, so code reading BlockStateProperties sees the same object.
    public static final IntegerProperty LAYERS = BlockStateProperties.f_61417_;

    // One shape per layer count; index 0 is unused.
    private static final VoxelShape[] SHAPES = new VoxelShape[9];

    static {
        // Upper bounds run 2, 4, … 16 units, so 8 layers reach a full block; for example, 3 layers
        // give a shape 6 units tall.
        for (int layers = 1; layers <= 8; layers++) {
            SHAPES[layers] = Block.m_49796_(0.0, 0.0, 0.0, 16.0, layers * 2.0, 16.0);
        }
    }

    public HydratedSandLayerBlock(SandType sandType, MoistureLevel moistureLevel) {
        super(BlockBehaviour.Properties.m_60926_(sandType == SandType.RED ? Blocks.f_49993_ : Blocks.f_49992_));
        // The starting state has LAYERS set to 1, so a fresh block always indexes a filled slot of
        // SHAPES.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LAYERS, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // LAYERS must be added here, or the default state set in the constructor and the lookup in
        // the shape method would have no such property.
        builder.m_61104_(LAYERS);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The shape is looked up by the state's layer count, so no shape is built per call.
        return SHAPES[state.m_61143_(LAYERS)];
    }

    // Layers rest on a full face below, like snow.
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        // Survival is re-checked on every neighbour update. If the check fails, the default state
        // of another block is returned in place of this one.
        return state.m_60710_(level, pos) ? state : Blocks.f_50016_.m_49966_();
    }

    public static boolean isAnySandLayer(BlockState state) {
        // This delegates entirely to HydratedSandBlock.isAnyLayer, so the layer test is kept in
        // that class.
        return HydratedSandBlock.isAnyLayer(state);
    }

    /**
     * Each enum is mapped through name(); for example, RED and WET become
     * HydratedSandBlock.SandType.RED and MoistureLevel.WET. The layer count is passed through
     * without a range check.
     */
    public static BlockState getLayerStateFor(SandType sandType, MoistureLevel moistureLevel, int layers) {
        return HydratedSandBlock.getLayerState(
                HydratedSandBlock.SandType.valueOf(sandType.name()),
                HydratedSandBlock.MoistureLevel.valueOf(moistureLevel.name()),
                layers);
    }
}
