// Stand-in for Minecraft's Tier: written from this mod's calls, not the real implementation.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_();

    int m_6604_();
}
