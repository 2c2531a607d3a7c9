// Stand-in for Minecraft's ParticleRenderType: written from this mod's calls, not the real implementation.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107431_ = () -> "PARTICLE_SHEET_TRANSLUCENT";

    String name();
}
