// Stand-in for Minecraft's StainedGlassPaneBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.item.DyeColor;

public class StainedGlassPaneBlock extends IronBarsBlock {
    private final DyeColor color;

    public DyeColor getColor() {
        return color;
    }

    public StainedGlassPaneBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
    }
}
