// Stand-in for Minecraft's ClientLevel: written from this mod's calls, not the real implementation.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;

/**
 * The client's copy of a level (client side, its own level data for time and weather). Particles
 * added to it are recorded like on any level and handed to the client's particle engine.
 */
public class ClientLevel extends Level {
    private final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft, ResourceKey<Level> dimension, long seed, PrimaryLevelData levelData) {
        super(dimension, true, seed, levelData);
        this.minecraft = minecraft;
    }

    public void m_104746_(long dayTime) {
        levelData.dayTime = dayTime;
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        super.m_7106_(options, x, y, z, xd, yd, zd);
        minecraft.particleEngine.createParticle(this, options, x, y, z, xd, yd, zd);
    }
}
