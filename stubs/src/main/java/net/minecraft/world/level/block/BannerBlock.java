// Stand-in for Minecraft's BannerBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike Minecraft, this stub has no survival check, so losing the support below never breaks it.
 */
public class BannerBlock extends Block implements EntityBlock {
    public static final IntegerProperty f_49007_ = IntegerProperty.m_61631_("rotation", 0, 15);

    private final DyeColor color;

    public BannerBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_49007_);
    }

    public DyeColor m_48674_() {
        return color;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BannerBlockEntity(pos, state);
    }
}
