/*
 * Registers vanilla's ThrownItemRenderer on the client mod bus for the mod's thrown brick entity,
 * so that entity is drawn as a flat item sprite. The method reference resolves to the constructor
 * that takes only the renderer context.
 */
package net.zaldetra.client.event;

import net.zaldetra.entity.ModEntityTypes;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "bmc",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public class ClientEntityRenderEvents {

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(
                ModEntityTypes.THROWN_BRICK.get(),
                ThrownItemRenderer::new
        );
    }
}
