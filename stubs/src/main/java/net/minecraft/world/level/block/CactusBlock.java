// Stand-in for Minecraft's CactusBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Cactus: grows on random ticks; needs sand or cactus below and nothing solid beside it. */
public class CactusBlock extends Block {
    public static final IntegerProperty f_51131_ = IntegerProperty.m_61631_("age", 0, 15);

    public CactusBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51131_);
    }

    @Override
    public boolean m_7320_(BlockState state) {
        return true;
    }

    /** Each random tick ages the top block; at age 15 a new block grows above, up to three tall. */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!level.m_46859_(pos.m_7494_())) {
            return;
        }
        int height = 1;
        while (level.m_8055_(pos.m_6625_(height)).m_60713_(this)) {
            height++;
        }
        if (height >= 3) {
            return;
        }
        int age = state.m_61143_(f_51131_);
        if (age == 15) {
            level.m_46597_(pos.m_7494_(), m_49966_());
            level.m_7731_(pos, state.m_61124_(f_51131_, 0), 4);
        } else {
            level.m_7731_(pos, state.m_61124_(f_51131_, age + 1), 4);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!m_7898_(state, level, pos)) {
            level.m_46961_(pos, true);
        }
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        if (!m_7898_(state, level, pos)) {
            level.m_186460_(pos, this, 1);
        }
        return state;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        for (Direction side : Direction.Plane.HORIZONTAL) {
            BlockState beside = level.m_8055_(pos.m_121945_(side));
            if (beside.m_280555_() || !level.m_6425_(pos.m_121945_(side)).m_76178_()) {
                return false;
            }
        }
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_60713_(this) || below.m_60713_(Blocks.f_49992_) || below.m_60713_(Blocks.f_49993_);
    }
}
