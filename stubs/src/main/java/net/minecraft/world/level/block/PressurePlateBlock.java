// Stand-in for Minecraft's PressurePlateBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class PressurePlateBlock extends Block {
    public enum Sensitivity {
        EVERYTHING, MOBS
    }

    private final Sensitivity sensitivity;
    private final BlockSetType type;

    public PressurePlateBlock(Sensitivity sensitivity, BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.sensitivity = sensitivity;
        this.type = type;
    }

    public Sensitivity sensitivity() {
        return sensitivity;
    }

    public BlockSetType type() {
        return type;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Nothing in this stub presses the plate: unlike Minecraft's, entities on it never set
        // powered.
        builder.m_61104_(BlockStateProperties.POWERED);
    }
}
