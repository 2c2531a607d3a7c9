// Stand-in for Minecraft's WorldGenLevel: written from this mod's calls, not the real implementation.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {
}
