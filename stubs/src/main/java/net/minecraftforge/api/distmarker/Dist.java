// Stand-in for Forge's Dist: written from this mod's calls, not the real implementation.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
