// Stand-in for Minecraft's BambooSaplingBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BambooSaplingBlock extends Block {
    public BambooSaplingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
