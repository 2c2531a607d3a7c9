// Stand-in for Minecraft's ParticleEngine: written from this mod's calls, not the real implementation.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/**
 * Keeps every particle request made on the client ({@link #getSpawned()}) and, for types with a
 * registered provider, the live particles it made ({@link #getParticles()}), ticking them each tick.
 */
public class ParticleEngine {
    public record Spawn(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107405_(SpriteSet sprites);
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Spawn> spawned = new ArrayList<>();
    /**
     * Unbounded; Minecraft keeps at most 16384 per render type, dropping the oldest.
     */
    private final List<Particle> particles = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    public ParticleProvider<?> getProvider(ParticleType<?> type) {
        return providers.get(type);
    }

    /** Records the request and adds the particle its type's provider makes, if any. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Particle createParticle(ClientLevel level, ParticleOptions options, double x, double y, double z,
                                   double xd, double yd, double zd) {
        spawned.add(new Spawn(options, x, y, z, xd, yd, zd));
        ParticleProvider provider = providers.get(options.getType());
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void add(Particle particle) {
        // Added at once; Minecraft queues it for the next tick.
        particles.add(particle);
    }

    /** Ticks every live particle once and drops the ones that were removed. */
    public void tick() {
        for (Particle particle : List.copyOf(particles)) particle.m_5989_();
        particles.removeIf(p -> !p.isAlive());
    }

    public List<Spawn> getSpawned() { return spawned; }
    public List<Particle> getParticles() { return particles; }

    public void clear() {
        spawned.clear();
        particles.clear();
    }
}
