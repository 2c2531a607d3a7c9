// Stand-in for Minecraft's SignItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class SignItem extends BlockItem {
    /**
     * The wall block is ignored here; in the game a sign placed on a wall uses it.
     */
    public SignItem(Properties properties, Block standingBlock, Block wallBlock) {
        super(standingBlock, properties);
    }
}
