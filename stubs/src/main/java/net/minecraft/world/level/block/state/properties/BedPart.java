// Stand-in for Minecraft's BedPart: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.state.properties;

public enum BedPart {
    HEAD, FOOT
}
