// Stand-in for Minecraft's SignBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Unlike Minecraft's sign, this defines no interaction for applying dyes or glow ink.
 */
public abstract class SignBlock extends Block implements EntityBlock {
    private final WoodType type;

    protected SignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties);
        this.type = type;
    }

    public WoodType m_247329_() {
        return type;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SignBlockEntity(pos, state);
    }
}
