// Stand-in for Minecraft's WorldBorder: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** A square border centred on 0,0. */
public class WorldBorder {
    /**
     * Fixed here; Minecraft's border can be resized.
     */
    private final double size = 5.9999968E7;

    public boolean m_61937_(BlockPos pos) {
        double half = size / 2.0;
        return pos.m_123341_() + 1 > -half && pos.m_123341_() < half && pos.m_123343_() + 1 > -half && pos.m_123343_() < half;
    }
}
