// Stand-in for Minecraft's ShulkerBoxBlockEntity: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ShulkerBoxBlockEntity extends BaseContainerBlockEntity {
    private final DyeColor color;

    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
        this(state.m_60734_() instanceof ShulkerBoxBlock box ? box.m_56261_() : null, pos, state);
    }

    public ShulkerBoxBlockEntity(DyeColor color, BlockPos pos, BlockState state) {
        super(BlockEntityType.SHULKER_BOX, pos, state, 27);
        this.color = color;
    }

    public DyeColor m_59701_() {
        return color;
    }
}
