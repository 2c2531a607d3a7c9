// Stand-in for Minecraft's GlowLichenBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class GlowLichenBlock extends Block {
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
    public static final BooleanProperty DOWN = BooleanProperty.m_61465_("down");

    public GlowLichenBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Unlike Minecraft's lichen, this stub has no placement, survival or bonemeal spreading
        // logic.
        builder.m_61104_(UP, DOWN, BlockStateProperties.f_61368_, BlockStateProperties.f_61369_, BlockStateProperties.f_61370_,
                BlockStateProperties.f_61371_, BlockStateProperties.f_61362_);
    }
}
