// Stand-in for Minecraft's SoulFireBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SoulFireBlock extends Block {
    public SoulFireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
