// Stand-in for Minecraft's EntityRenderer: written from this mod's calls, not the real implementation.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws nothing; subclasses take the render calls. */
public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /**
     * Minecraft also draws the name tag here.
     */
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
                        int packedLight) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    public float getShadowRadius() { return f_114477_; }
}
