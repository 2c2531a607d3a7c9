/*
 * Defines the palm wood type from ModBlockSetTypes.PALM; all four palm sign blocks use it.
 */
package net.zaldetra.blocks;

import net.zaldetra.BMC;
import net.minecraft.world.level.block.state.properties.WoodType;

public class ModWoodTypes {
    public static final WoodType PALM = WoodType.m_61844_(new WoodType(BMC.MODID + ":palm", ModBlockSetTypes.PALM));
}
