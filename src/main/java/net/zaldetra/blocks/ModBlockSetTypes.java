/*
 * Defines the palm block set type named bmc:palm and passes it through m_272115_.
 */
package net.zaldetra.blocks;

import net.zaldetra.BMC;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class ModBlockSetTypes {
    public static final BlockSetType PALM = BlockSetType.m_272115_(new BlockSetType(BMC.MODID + ":palm"));
}
