// Stand-in for Minecraft's SpriteSet: written from this mod's calls, not the real implementation.
package net.minecraft.client.particle;

/** The frames of a particle's texture; with no textures loaded it only knows how many frames it has. */
public interface SpriteSet {
    int frameCount();

    default int frameFor(int age, int lifetime) {
        if (lifetime <= 0) return 0;
        return Math.min(frameCount() - 1, Math.max(0, age * (frameCount() - 1) / lifetime));
    }
}
