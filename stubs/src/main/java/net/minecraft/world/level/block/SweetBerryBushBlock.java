// Stand-in for Minecraft's SweetBerryBushBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Ages 0..3; a random tick advances the age with a 1 in 5 chance. */
public class SweetBerryBushBlock extends BushBlock {
    public static final IntegerProperty f_57244_ = IntegerProperty.m_61631_("age", 0, 3);

    public SweetBerryBushBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57244_);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(f_57244_) < 3;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(f_57244_);
        // Minecraft also needs a raw brightness of at least 9 above the bush before it grows; this
        // stub ignores light.
        if (age < 3 && random.m_188503_(5) == 0) {
            level.m_7731_(pos, state.m_61124_(f_57244_, age + 1), 2);
        }
    }
}
