// Stand-in for Minecraft's CactusBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Cactus: grows on random ticks; needs sand or cactus below and nothing solid beside it. */
public class CactusBlock extends ColumnPlantBlock {
    public static final IntegerProperty f_51131_ = IntegerProperty.m_61631_("age", 0, 15);

    public CactusBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    IntegerProperty ageProperty() {
        return f_51131_;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        for (Direction side : Direction.Plane.HORIZONTAL) {
            BlockState beside = level.m_8055_(pos.m_121945_(side));
            // Any fluid beside the block stops it here, while Minecraft stops it only for lava.
            if (beside.m_280555_() || !level.m_6425_(pos.m_121945_(side)).m_76178_()) {
                return false;
            }
        }
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_60713_(this) || below.m_60713_(Blocks.f_49992_) || below.m_60713_(Blocks.f_49993_);
    }
}
