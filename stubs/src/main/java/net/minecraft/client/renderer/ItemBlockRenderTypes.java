// Stand-in for Minecraft's ItemBlockRenderTypes: written from this mod's calls, not the real implementation.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/** Render layer per block; blocks not set draw in the solid layer. */
public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, type);
    }

    public static RenderType getRenderLayer(Block block) {
        return LAYERS.getOrDefault(block, RenderType.solid());
    }
}
