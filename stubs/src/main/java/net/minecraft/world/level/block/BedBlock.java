// Stand-in for Minecraft's BedBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** One half of a bed; the head lies one block from the foot in the facing direction. */
public class BedBlock extends Block {
    /**
     * Unlike Minecraft, this stub keeps no block entity, and a half survives losing its partner.
     */
    public static final DirectionProperty f_54117_ = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<BedPart> f_49440_ = EnumProperty.create("part", BedPart.class);
    public static final BooleanProperty f_49441_ = BooleanProperty.m_61465_("occupied");

    private final DyeColor color;

    public BedBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
        m_49959_(f_49792_.m_61090_().m_61124_(f_49440_, BedPart.FOOT).m_61124_(f_49441_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_49440_, f_49441_);
    }

    public DyeColor m_49554_() {
        return color;
    }
}
