// Stand-in for Minecraft's CocoaBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Ages 0..2 on the side of a jungle log; a random tick advances the age with a 1 in 5 chance. */
public class CocoaBlock extends Block {
    public static final IntegerProperty f_51736_ = IntegerProperty.m_61631_("age", 0, 2);

    public CocoaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.HORIZONTAL_FACING, f_51736_);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(f_51736_) < 2;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(f_51736_);
        if (age < 2 && random.m_188503_(5) == 0) {
            level.m_7731_(pos, state.m_61124_(f_51736_, age + 1), 2);
        }
    }
}
