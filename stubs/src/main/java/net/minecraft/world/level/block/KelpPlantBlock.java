// Stand-in for Minecraft's KelpPlantBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/** An underwater plant: its block always holds a water source. */
public class KelpPlantBlock extends Block {
    public KelpPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76193_.m_76145_();
    }
}
