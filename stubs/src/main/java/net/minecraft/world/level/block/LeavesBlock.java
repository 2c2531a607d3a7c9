// Stand-in for Minecraft's LeavesBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Leaves keep their distance (1..7) to the nearest log through connected leaves, recomputed on a
 * tick scheduled when a neighbour changes; non-persistent leaves at distance 7 decay on a random tick.
 */
public class LeavesBlock extends Block {
    public static final IntegerProperty f_54418_ = IntegerProperty.m_61631_("distance", 1, 7);
    public static final BooleanProperty f_54419_ = BlockStateProperties.f_61447_;
    public static final BooleanProperty f_221367_ = BlockStateProperties.f_61362_;

    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54418_, 7).m_61124_(f_54419_, false).m_61124_(f_221367_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54418_, f_54419_, f_221367_);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(f_54418_) == 7 && !state.m_61143_(f_54419_);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (m_6724_(state)) {
            Block.m_49950_(state, level, pos);
            level.m_7471_(pos, false);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, updateDistance(state, level, pos), 3);
    }

    /** A neighbour change leaves the state as it is and schedules the recompute for the next tick. */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        // Minecraft's leaves also schedule a fluid tick here when waterlogged, which this stub
        // does not.
        int distance = distanceAt(neighborState) + 1;
        if (distance != 1 || state.m_61143_(f_54418_) != distance) {
            level.m_186460_(pos, this, 1);
        }
        return state;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Minecraft also sets waterlogged from the fluid already at the spot; this stub only marks
        // placed leaves persistent and sets their distance.
        return updateDistance(m_49966_().m_61124_(f_54419_, true), context.m_43725_(), context.m_8083_());
    }

    private static BlockState updateDistance(BlockState state, LevelAccessor level, BlockPos pos) {
        int distance = 7;
        for (Direction direction : Direction.values()) {
            distance = Math.min(distance, distanceAt(level.m_8055_(pos.m_121945_(direction))) + 1);
            if (distance == 1) {
                break;
            }
        }
        return state.m_61124_(f_54418_, distance);
    }

    private static int distanceAt(BlockState neighbour) {
        if (neighbour.m_204336_(BlockTags.f_13106_)) {
            return 0;
        }
        return neighbour.m_61138_(f_54418_) ? neighbour.m_61143_(f_54418_) : 7;
    }
}
