// Stand-in for Minecraft's BeetrootBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BeetrootBlock extends CropBlock {
    public static final IntegerProperty f_49657_ = IntegerProperty.m_61631_("age", 0, 3);

    public BeetrootBlock(BlockBehaviour.Properties properties) {
        super(properties, "beetroot");
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_49657_);
    }

    @Override
    public IntegerProperty m_7959_() {
        return f_49657_;
    }

    /**
     * Bone meal here adds two to five ages, as in CropBlock, whereas Minecraft's beetroot divides
     * that increase by three.
     */
    @Override
    public int m_7419_() {
        return 3;
    }
}
