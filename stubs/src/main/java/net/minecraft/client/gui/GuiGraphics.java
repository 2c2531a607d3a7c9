// Stand-in for Minecraft's GuiGraphics: written from this mod's calls, not the real implementation.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Draws nothing: every element is recorded in order in {@link #getElements()}. */
public class GuiGraphics {
    public enum Kind { BLIT, FILL, STRING, ITEM }

    /** One drawn element; fields that do not apply to its kind are 0 or null. */
    public record Element(Kind kind, int x, int y, int width, int height, float u, float v,
                          int textureWidth, int textureHeight, int color,
                          ResourceLocation texture, String text, ItemStack stack) {
    }

    private final List<Element> elements = new ArrayList<>();

    public List<Element> getElements() { return elements; }

    public List<Element> getElements(Kind kind) {
        return elements.stream().filter(e -> e.kind() == kind).toList();
    }

    /** Blit from a 256x256 texture. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        elements.add(new Element(Kind.BLIT, x, y, width, height, u, v, 256, 256, 0, texture, null, null));
    }

    /** Blit from a texture of the given size. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        elements.add(new Element(Kind.BLIT, x, y, width, height, u, v, textureWidth, textureHeight, 0, texture, null, null));
    }

    /** Fills the rectangle from (x1, y1) to (x2, y2) with an ARGB colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int minX = Math.min(x1, x2), minY = Math.min(y1, y2);
        elements.add(new Element(Kind.FILL, minX, minY, Math.abs(x2 - x1), Math.abs(y2 - y1), 0, 0, 0, 0, color, null, null, null));
    }

    /** Draws an item icon (16x16). */
    public void m_280480_(ItemStack stack, int x, int y) {
        elements.add(new Element(Kind.ITEM, x, y, 16, 16, 0, 0, 0, 0, 0, null, null, stack));
    }

    /** Plain helper used by the stand-in widgets and screens to record text. */
    public void drawString(String text, int x, int y, int color) {
        // Takes no Font and returns nothing, unlike the game's drawString.
        elements.add(new Element(Kind.STRING, x, y, 0, 0, 0, 0, 0, 0, color, null, text, null));
    }
}
