// Stand-in for Minecraft's Gui: written from this mod's calls, not the real implementation.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

/** The in-game HUD: draws each vanilla overlay unless its RenderGuiOverlayEvent.Pre is cancelled. */
public class Gui {
    private final List<ResourceLocation> lastDrawn = new ArrayList<>();

    /** Renders one frame of overlays and returns the ids drawn (also kept until the next frame). */
    public List<ResourceLocation> render(GuiGraphics graphics, float partialTick) {
        lastDrawn.clear();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, partialTick, overlay.type()))) continue;
            lastDrawn.add(overlay.id());
            // Records the overlay id as text; the game draws the overlay itself.
            graphics.drawString(overlay.id().toString(), 0, 0, 0xFFFFFFFF);
        }
        return lastDrawn;
    }

    public List<ResourceLocation> getLastDrawnOverlays() { return lastDrawn; }
}
