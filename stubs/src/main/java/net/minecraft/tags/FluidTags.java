// Stand-in for Minecraft's FluidTags: written from this mod's calls, not the real implementation.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    private static final ResourceKey<Registry<Fluid>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("fluid"));

    /**
     * No LAVA tag here, unlike the game.
     */
    public static final TagKey<Fluid> f_13131_ = TagKey.m_203882_(REGISTRY, new ResourceLocation("minecraft", "water"));

    private FluidTags() {
    }
}
