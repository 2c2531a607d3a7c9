// Stand-in for Minecraft's FeatureConfiguration: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
