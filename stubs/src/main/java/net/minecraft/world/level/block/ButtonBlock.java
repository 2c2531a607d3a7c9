// Stand-in for Minecraft's ButtonBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class ButtonBlock extends Block {
    private final BlockSetType type;
    private final int ticksToStayPressed;
    private final boolean arrowsCanPress;

    public ButtonBlock(BlockBehaviour.Properties properties, BlockSetType type, int ticksToStayPressed, boolean arrowsCanPress) {
        super(properties);
        this.type = type;
        this.ticksToStayPressed = ticksToStayPressed;
        this.arrowsCanPress = arrowsCanPress;
    }

    public BlockSetType type() {
        return type;
    }

    public int ticksToStayPressed() {
        return ticksToStayPressed;
    }

    public boolean arrowsCanPress() {
        return arrowsCanPress;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // There is no attach-face property here; Minecraft's button also records whether it sits
        // on a floor, wall or ceiling.
        builder.m_61104_(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.POWERED);
    }
}
