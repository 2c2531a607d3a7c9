// Stand-in for Minecraft's RenderType: written from this mod's calls, not the real implementation.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A named render layer, with the texture it draws from where it has one. */
public class RenderType {
    private static final RenderType SOLID = new RenderType("solid", null);
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final RenderType WATER_MASK = new RenderType("water_mask", null);

    private final String name;
    private final ResourceLocation texture;

    public RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_110478_() {
        return WATER_MASK;
    }

    public static RenderType solid() {
        return SOLID;
    }

    public String getName() { return name; }
    public ResourceLocation getTexture() { return texture; }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
