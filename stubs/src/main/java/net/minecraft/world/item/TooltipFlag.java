// Stand-in for Minecraft's TooltipFlag: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_();
}
