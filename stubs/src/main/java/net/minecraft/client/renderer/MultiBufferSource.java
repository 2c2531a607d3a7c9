// Stand-in for Minecraft's MultiBufferSource: written from this mod's calls, not the real implementation.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);
}
