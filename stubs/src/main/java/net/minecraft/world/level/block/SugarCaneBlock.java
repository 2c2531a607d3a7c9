// Stand-in for Minecraft's SugarCaneBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Sugar cane: grows on random ticks and needs water beside the block under it. */
public class SugarCaneBlock extends ColumnPlantBlock {
    public static final IntegerProperty f_57164_ = IntegerProperty.m_61631_("age", 0, 15);

    public SugarCaneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    IntegerProperty ageProperty() {
        return f_57164_;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return canSurvive(state, level, pos);
    }

    /** On sugar cane, or on grass, dirt or sand with water beside that block. */
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos belowPos = pos.m_7495_();
        BlockState below = level.m_8055_(belowPos);
        if (below.m_60713_(this)) {
            return true;
        }
        boolean soil = below.m_60713_(Blocks.f_50440_) || below.m_60713_(Blocks.f_50493_) || below.m_60713_(Blocks.f_50546_)
                || below.m_60713_(Blocks.f_50599_) || below.m_60713_(Blocks.f_152549_) || below.m_60713_(Blocks.f_50195_)
                || below.m_60713_(Blocks.f_49992_) || below.m_60713_(Blocks.f_49993_);
        if (!soil) {
            return false;
        }
        // Only water counts here; Minecraft also accepts frosted ice beside the soil.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            if (level.m_6425_(belowPos.m_121945_(side)).m_205070_(net.minecraft.tags.FluidTags.f_13131_)) {
                return true;
            }
        }
        return false;
    }
}
