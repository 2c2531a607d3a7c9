// Stand-in for Minecraft's ModelPart: written from this mod's calls, not the real implementation.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** A named model part with named children; rendering draws nothing. */
public class ModelPart {
    private final String name;
    private final Map<String, ModelPart> children = new LinkedHashMap<>();

    public ModelPart(ModelLayerLocation layer) {
        this(layer.toString());
    }

    public ModelPart(String name) {
        this.name = name;
    }

    /** The child part of that name, made on first request (no geometry is loaded). */
    public ModelPart getChild(String name) {
        // Minecraft throws for an unknown child; this makes one.
        return children.computeIfAbsent(name, ModelPart::new);
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
    }

    public String getName() { return name; }
}
