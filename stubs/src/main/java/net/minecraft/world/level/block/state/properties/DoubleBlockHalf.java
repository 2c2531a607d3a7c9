// Stand-in for Minecraft's DoubleBlockHalf: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER
}
