// Stand-in for Minecraft's FallingBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * A block that falls when nothing holds it: two ticks after it is placed or its neighbour changes,
 * it drops straight down onto the first block that is not free.
 */
public class FallingBlock extends Block {
    public FallingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        level.m_186460_(pos, this, 2);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        level.m_186460_(pos, this, 2);
        return state;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!level.m_8055_(pos).m_60713_(this) || !m_53241_(level.m_8055_(pos.m_7495_()))
                || pos.m_123342_() <= level.m_141937_()) {
            return;
        }
        BlockPos landing = pos.m_7495_();
        while (landing.m_123342_() > level.m_141937_() && m_53241_(level.m_8055_(landing.m_7495_()))) {
            landing = landing.m_7495_();
        }
        level.m_7471_(pos, false);
        level.m_7731_(landing, state, 3);
    }

    /** Air, fire, fluids and replaceable plants let a falling block through. */
    public static boolean m_53241_(BlockState state) {
        return state.m_60795_() || state.m_60734_() instanceof FireBlock || state.m_60734_() instanceof SoulFireBlock
                || !state.m_60819_().m_76178_() || state.m_247087_();
    }

    public int m_6248_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0xFF000000;
    }
}
