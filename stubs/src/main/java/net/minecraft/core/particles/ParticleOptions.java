// Stand-in for Minecraft's ParticleOptions: written from this mod's calls, not the real implementation.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
