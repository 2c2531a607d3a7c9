// Stand-in for Forge's NamedGuiOverlay: written from this mod's calls, not the real implementation.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the id; Forge's record also carries the overlay.
 */
public record NamedGuiOverlay(ResourceLocation id) {
}
