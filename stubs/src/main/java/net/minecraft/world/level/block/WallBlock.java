// Stand-in for Minecraft's WallBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class WallBlock extends Block {
    // Connections are not modelled; the mod only checks the class.

    public WallBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
