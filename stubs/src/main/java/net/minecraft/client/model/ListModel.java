// Stand-in for Minecraft's ListModel: written from this mod's calls, not the real implementation.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** A model that is a flat list of parts, rendered one after another. */
public abstract class ListModel<E extends Entity> extends EntityModel<E> {
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Unlike Minecraft, drops the colour arguments.
        for (ModelPart part : parts()) part.m_104301_(poseStack, consumer, packedLight, packedOverlay);
    }

    public abstract Iterable<ModelPart> parts();
}
