// Stand-in for Minecraft's StemBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Ages 0..7; a random tick advances the age with a 1 in 3 chance. */
public class StemBlock extends BushBlock {
    public static final IntegerProperty f_57013_ = IntegerProperty.m_61631_("age", 0, 7);

    public StemBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57013_);
    }

    @Override
    protected boolean m_6266_(BlockState floor, BlockGetter level, BlockPos pos) {
        return floor.m_60713_(Blocks.f_50093_);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(f_57013_) < 7;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(f_57013_);
        // A flat 1 in 3 chance with no light or growth-speed check, and a full stem never grows a
        // fruit, unlike Minecraft.
        if (age < 7 && random.m_188503_(3) == 0) {
            level.m_7731_(pos, state.m_61124_(f_57013_, age + 1), 2);
        }
    }
}
