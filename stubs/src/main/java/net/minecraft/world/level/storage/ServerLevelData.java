// Stand-in for Minecraft's ServerLevelData: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.storage;

public interface ServerLevelData extends LevelData {
    int m_6531_();

    void m_6399_(int rainTime);

    int m_6558_();

    void m_6398_(int thunderTime);
}
