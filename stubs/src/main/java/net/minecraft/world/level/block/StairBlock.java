// Stand-in for Minecraft's StairBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import java.util.function.Supplier;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class StairBlock extends Block {
    private final Supplier<BlockState> baseState;

    public StairBlock(Supplier<BlockState> baseState, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseState = baseState;
    }

    public BlockState baseState() {
        return baseState.get();
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Minecraft's stairs also carry half and shape properties; states here have neither.
        builder.m_61104_(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.f_61362_);
    }
}
