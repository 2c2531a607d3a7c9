// Stand-in for Minecraft's ShulkerBoxBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class ShulkerBoxBlock extends Block implements EntityBlock {
    public static final DirectionProperty f_56183_ = BlockStateProperties.FACING;

    private final DyeColor color;

    public ShulkerBoxBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
        // This stub has no placement override, so nothing here turns the box to the clicked face
        // as Minecraft does.
        m_49959_(f_49792_.m_61090_().m_61124_(f_56183_, net.minecraft.core.Direction.UP));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56183_);
    }

    public DyeColor m_56261_() {
        return color;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ShulkerBoxBlockEntity(color, pos, state);
    }
}
