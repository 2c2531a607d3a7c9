/*
 * Cancels the pre-render event of the chat panel overlay while the current screen is the vanilla
 * in-bed chat screen, so that overlay is not drawn under it. All other overlays, and every overlay
 * on other screens, are left alone.
 */
package net.zaldetra.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SleepOverlayCleanerEvents {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        Minecraft minecraft = Minecraft.m_91087_();

        if (!(minecraft.f_91080_ instanceof InBedChatScreen)) {
            return;
        }

        String overlayId = event.getOverlay().id().toString();

        // Matching uses the overlay's full namespaced id string, so only the vanilla chat panel
        // entry is cancelled.
        if (overlayId.equals("minecraft:chat_panel")) {
            event.setCanceled(true);
        }
    }
}
