// Stand-in for Minecraft's TallSeagrassBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** The two-block-high underwater plant; like seagrass, its block always holds a water source. */
public class TallSeagrassBlock extends SeagrassBlock {
    public TallSeagrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
