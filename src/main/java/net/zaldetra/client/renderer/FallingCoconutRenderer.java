/*
 * Renders the falling coconut entity as the coconut block model at MAX_AGE with PLACED false,
 * shifted so the corner-based block box is centred on the entity, and then lets the base renderer
 * draw its extras. The texture reported is the block atlas that the block model samples.
 */
package net.zaldetra.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.CoconutCropBlock;
import net.zaldetra.entity.custom.FallingCoconutEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class FallingCoconutRenderer extends EntityRenderer<FallingCoconutEntity> {

    private final BlockRenderDispatcher blockRenderer;

    public FallingCoconutRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();

        // Rayon de l'ombre.
        this.f_114477_ = 0.35F;
    }

    @Override
    public void m_7392_(
            FallingCoconutEntity entity,
            float entityYaw,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight
    ) {
        // The push and pop pair keeps the recentring shift out of the super call below.
        poseStack.m_85836_();

        // La boîte rendue part du coin du cube. On recentre pour que la noix tombe au centre de l’entité.
        poseStack.m_85837_(-0.5, 0.0, -0.5);

        // The state is built on every frame and never reads the entity, so every falling coconut
        // looks fully grown.
        BlockState state = ModBlocks.COCONUT.get()
                .m_49966_()
                .m_61124_(CoconutCropBlock.AGE, CoconutCropBlock.MAX_AGE)
                .m_61124_(CoconutCropBlock.PLACED, false);

        this.blockRenderer.m_110912_(
                state,
                poseStack,
                buffer,
                packedLight,
                OverlayTexture.f_118083_
        );

        poseStack.m_85849_();

        // This runs after the pop, so the base renderer works from the untranslated pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(FallingCoconutEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
