// Stand-in for Minecraft's WallBannerBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class WallBannerBlock extends Block implements EntityBlock {
    public static final DirectionProperty f_57916_ = BlockStateProperties.HORIZONTAL_FACING;

    private final DyeColor color;

    public WallBannerBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57916_);
    }

    public DyeColor m_48674_() {
        return color;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Minecraft hands the banner's base colour to the new block entity; this stub does not.
        return new BannerBlockEntity(pos, state);
    }
}
