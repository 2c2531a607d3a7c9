// Stand-in for Minecraft's EntityBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A block that keeps a block entity; the level creates it when the block is placed. */
public interface EntityBlock {
    BlockEntity m_142194_(BlockPos pos, BlockState state);
}
