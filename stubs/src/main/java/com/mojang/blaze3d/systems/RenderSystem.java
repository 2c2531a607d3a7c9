// Stand-in for Mojang's RenderSystem: written from this mod's calls, not the real implementation.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

/** Keeps the shader texture bound to each slot; nothing is drawn. */
public class RenderSystem {
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    public static void setShaderTexture(int slot, ResourceLocation texture) {
        // Bad slots throw; Mojang's ignores them.
        SHADER_TEXTURES[slot] = texture;
    }

    public static ResourceLocation getShaderTexture(int slot) {
        return SHADER_TEXTURES[slot];
    }
}
