// Stand-in for Minecraft's IronBarsBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class IronBarsBlock extends Block {
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Unlike Minecraft's bars, nothing here connects these sides on placement or neighbour
        // change.
        builder.m_61104_(BlockStateProperties.f_61368_, BlockStateProperties.f_61369_, BlockStateProperties.f_61370_,
                BlockStateProperties.f_61371_, BlockStateProperties.f_61362_);
    }

    public IronBarsBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
