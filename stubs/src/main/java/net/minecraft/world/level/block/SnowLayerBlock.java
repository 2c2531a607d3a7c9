// Stand-in for Minecraft's SnowLayerBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** 1..8 snow layers, each two pixels high; one layer can be replaced, layers need a sturdy floor. */
public class SnowLayerBlock extends Block {
    public static final IntegerProperty f_56581_ = BlockStateProperties.f_61417_;

    public SnowLayerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_56581_, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56581_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Block.m_49796_(0, 0, 0, 16, state.m_61143_(f_56581_) * 2, 16);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        int layers = state.m_61143_(f_56581_);
        return layers == 1 ? Shapes.m_83040_() : Block.m_49796_(0, 0, 0, 16, (layers - 1) * 2, 16);
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        // Minecraft also lets more snow be added to a stack under eight layers; this stub only
        // lets a single layer be replaced.
        return state.m_61143_(f_56581_) == 1;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Unlike Minecraft, ice, packed ice and barriers below are not refused here, and honey or
        // soul sand get no special pass.
        BlockState below = level.m_8055_(pos.m_7495_());
        if (below.m_60713_(this)) {
            return below.m_61143_(f_56581_) == 8;
        }
        return below.m_60783_(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        return m_7898_(state, level, pos) ? state : Blocks.f_50016_.m_49966_();
    }
}
