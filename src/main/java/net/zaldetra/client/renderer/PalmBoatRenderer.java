/*
 * Renders a plain or chest boat using the oak boat geometry with a texture chosen at construction.
 * Each frame pushes the pose, then lifts and yaws it, adds the hurt wobble and bubble tilt, flips
 * and turns it into model space, draws the model, and masks water inside the hull when allowed. It
 * then pops the pose and lets the base renderer finish.
 */
package net.zaldetra.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.WaterPatchModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.vehicle.Boat;

import org.joml.Quaternionf;

public class PalmBoatRenderer<T extends Boat> extends EntityRenderer<T> {

    private final ResourceLocation texture;
    private final ListModel<Boat> model;

    /**
     * chest selects ChestBoatModel on the oak chest-boat layer, otherwise BoatModel on the oak
     * boat layer; only the texture tells palm boats apart.
     */
    public PalmBoatRenderer(EntityRendererProvider.Context context, boolean chest, ResourceLocation texture) {
        super(context);
        this.f_114477_ = 0.8F;
        this.texture = texture;

        if (chest) {
            this.model = new ChestBoatModel(
                    context.m_174023_(ModelLayers.m_233550_(Boat.Type.OAK))
            );
        } else {
            this.model = new BoatModel(
                    context.m_174023_(ModelLayers.m_171289_(Boat.Type.OAK))
            );
        }
    }

    @Override
    public void m_7392_(
            T boat,
            float entityYaw,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight
    ) {
        poseStack.m_85836_();

        // The model is lifted by 0.375 and yawed by 180 − entityYaw before any tilt, so the tilts
        // happen around the boat's own heading.
        poseStack.m_252880_(0.0F, 0.375F, 0.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entityYaw));

        // partialTicks is subtracted to smooth between ticks; damage is clamped at zero so it
        // cannot flip the wobble's sign.
        float hurtTime = (float) boat.m_38385_() - partialTicks;
        float damage = boat.m_38384_() - partialTicks;

        if (damage < 0.0F) {
            damage = 0.0F;
        }

        // The wobble angle in degrees is m_14031_(hurtTime) × hurtTime × damage / 10 × m_38386_,
        // applied only while hurtTime is above zero.
        if (hurtTime > 0.0F) {
            poseStack.m_252781_(
                    Axis.f_252529_.m_252977_(
                            Mth.m_14031_(hurtTime) * hurtTime * damage / 10.0F * boat.m_38386_()
                    )
            );
        }

        float bubbleAngle = boat.m_38352_(partialTicks);

        // The bubble tilt is in degrees, converted to radians with π/180, and is skipped when
        // m_14033_ reports it equal to zero.
        if (!Mth.m_14033_(bubbleAngle, 0.0F)) {
            poseStack.m_252781_(new Quaternionf().setAngleAxis(
                    bubbleAngle * ((float) Math.PI / 180F),
                    1.0F,
                    0.0F,
                    1.0F
            ));
        }

        // The flip of X and Y plus the 90° turn map the pose into the model's own axes; rotations
        // added after this would act in model space.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));

        this.model.m_6973_(boat, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F);

        VertexConsumer vertexConsumer = buffer.m_6299_(
                this.model.m_103119_(this.texture)
        );

        this.model.m_7695_(
                poseStack,
                vertexConsumer,
                packedLight,
                OverlayTexture.f_118083_,
                1.0F,
                1.0F,
                1.0F,
                1.0F
        );

        // The water mask is drawn only when m_5842_ is false and the model implements
        // WaterPatchModel, using its m_102282_ part.
        if (!boat.m_5842_() && this.model instanceof WaterPatchModel waterPatchModel) {
            VertexConsumer waterMask = buffer.m_6299_(RenderType.m_110478_());
            waterPatchModel.m_102282_().m_104301_(
                    poseStack,
                    waterMask,
                    packedLight,
                    OverlayTexture.f_118083_
            );
        }

        poseStack.m_85849_();

        // The base renderer runs after the pop, with the untransformed pose.
        super.m_7392_(boat, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return this.texture;
    }
}
