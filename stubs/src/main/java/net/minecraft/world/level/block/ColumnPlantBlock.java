// Stand-in helper for Minecraft's sugar cane and cactus blocks: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A plant that grows as a column up to three tall on random ticks and breaks when it cannot survive. */
abstract class ColumnPlantBlock extends Block {
    ColumnPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    abstract IntegerProperty ageProperty();

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ageProperty());
    }

    @Override
    public boolean m_6724_(BlockState state) {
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
        int age = state.m_61143_(ageProperty());
        if (age == 15) {
            level.m_46597_(pos.m_7494_(), m_49966_());
            level.m_7731_(pos, state.m_61124_(ageProperty(), 0), 4);
        } else {
            level.m_7731_(pos, state.m_61124_(ageProperty(), age + 1), 4);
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
}
