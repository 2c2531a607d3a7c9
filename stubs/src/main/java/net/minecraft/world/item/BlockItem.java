// Stand-in for Minecraft's BlockItem: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        Item.registerBlockItem(block, this);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockState state = this.block.m_5573_(place);
        // Unlike Minecraft, this checks only replaceability, not survival or entity collision.
        if (state == null || !place.m_43725_().m_8055_(place.m_8083_()).m_60629_(place)) {
            return InteractionResult.FAIL;
        }
        place.m_43725_().m_7731_(place.m_8083_(), state, 11);
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(place.m_43725_().f_46443_);
    }
}
