// Stand-in for Minecraft's HangingSignItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class HangingSignItem extends BlockItem {
    public HangingSignItem(Block hangingBlock, Block wallBlock, Properties properties) {
        // Unlike Minecraft, wallBlock is ignored.
        super(hangingBlock, properties);
    }
}
