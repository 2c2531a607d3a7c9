// Stand-in for Minecraft's EntityRendererProvider: written from this mod's calls, not the real implementation.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    /** What a renderer is built from: the block renderer and baked model layers. */
    class Context {
        private final BlockRenderDispatcher blockRenderDispatcher = new BlockRenderDispatcher();

        public BlockRenderDispatcher m_234597_() {
            return blockRenderDispatcher;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            // Fresh empty part; Minecraft throws for unknown layers.
            return new ModelPart(layer);
        }
    }
}
