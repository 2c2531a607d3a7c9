// Stand-in for Minecraft's BambooStalkBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Unlike Minecraft's bamboo, this stub has no age, leaves or stage properties.
 */
public class BambooStalkBlock extends Block {
    public BambooStalkBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
