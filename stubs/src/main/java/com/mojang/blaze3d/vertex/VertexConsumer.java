// Stand-in for Mojang's VertexConsumer: written from this mod's calls, not the real implementation.
package com.mojang.blaze3d.vertex;

/** Where vertices would go; nothing is drawn, so it takes no calls. */
public interface VertexConsumer {
}
