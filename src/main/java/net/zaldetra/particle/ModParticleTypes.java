/*
 * Declares a deferred registry of particle types under the "bmc" namespace, with one simple
 * particle type named "furnace_smoke". register(eventBus) attaches that registry to the given bus.
 */
package net.zaldetra.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "bmc");

    public static final RegistryObject<SimpleParticleType> FURNACE_SMOKE =
            PARTICLE_TYPES.register("furnace_smoke",
                    () -> new SimpleParticleType(false));

    /**
     * FURNACE_SMOKE only holds a value after this has been called with the mod event bus and the
     * registry event has fired.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
