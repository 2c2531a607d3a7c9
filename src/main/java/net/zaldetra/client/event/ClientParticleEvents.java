/*
 * Registers on the client mod bus the provider for the mod's furnace smoke particle type.
 * registerSpriteSet passes a sprite set to the provider constructor, so
 * FurnaceSmokeParticle.Provider must accept one.
 */
package net.zaldetra.client.event;

import net.zaldetra.client.particle.FurnaceSmokeParticle;
import net.zaldetra.particle.ModParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientParticleEvents {

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(
                ModParticleTypes.FURNACE_SMOKE.get(),
                FurnaceSmokeParticle.Provider::new
        );
    }
}
