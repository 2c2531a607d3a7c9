/*
 * A sapling block that keeps the growth of the given tree grower and limits where it can be
 * placed: m_6266_ accepts a floor that matches any one of six listed blocks.
 */
package net.zaldetra.blocks.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class PalmSeedlingBlock extends SaplingBlock {
    public PalmSeedlingBlock(AbstractTreeGrower generator, BlockBehaviour.Properties settings) {
        super(generator, settings);
    }

    @Override
    protected boolean m_6266_(BlockState floor, BlockGetter world, BlockPos pos) {
        // Any floor state not in this list is rejected.
        return floor.m_60713_(Blocks.f_49992_)
                || floor.m_60713_(Blocks.f_49993_)
                || floor.m_60713_(Blocks.f_50440_)
                || floor.m_60713_(Blocks.f_50493_)
                || floor.m_60713_(Blocks.f_50546_)
                || floor.m_60713_(Blocks.f_50599_);
    }
}
