// Stand-in for Minecraft's DoorHingeSide: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.state.properties;

public enum DoorHingeSide {
    LEFT, RIGHT
}
