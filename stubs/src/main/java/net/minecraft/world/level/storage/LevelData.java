// Stand-in for Minecraft's LevelData: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.storage;

public interface LevelData {
}
