// Stand-in for Minecraft's Tag: written from this mod's calls, not the real implementation.
package net.minecraft.nbt;

public interface Tag {
    /** Type ids as the game numbers them: 9 = list, 10 = compound. */
    byte getId();

    Tag m_6426_();
}
