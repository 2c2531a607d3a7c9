// Stand-in for Forge's RegisterParticleProvidersEvent: written from this mod's calls, not the real implementation.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine particleEngine;

    public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {
        this.particleEngine = particleEngine;
    }

    /** Registers the provider the registration builds from the type's sprite set (no textures are loaded: one frame). */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
                                                            ParticleEngine.SpriteParticleRegistration<T> registration) {
        SpriteSet sprites = () -> 1;
        particleEngine.register(type, registration.m_107405_(sprites));
    }
}
